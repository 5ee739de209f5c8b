package app.components

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The height of the system bar below the screen's content; none unless a screen provides it. */
val LocalBottomInset = staticCompositionLocalOf<Dp> { 0.dp }
