package V0

import androidx.compose.ui.graphics.Color

typealias x_2 = Color

fun x_2(color: Color): Color = color
