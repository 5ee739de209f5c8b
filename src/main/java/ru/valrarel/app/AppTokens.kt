package ru.valrarel.app

import androidx.compose.ui.graphics.Color

/** Colours of the app's root surface. */
object AppTokens {
    class Colors(val colorBg: Color, val colorInk: Color)

    val colors = Colors(colorBg = Color(0xFFFFFFFF), colorInk = Color(0xFF1C1C1E))
}
