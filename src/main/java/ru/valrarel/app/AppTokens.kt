package ru.valrarel.app

import app.theme.ColorTokens

/** Colours of the app's root surface. */
object AppTokens {
    class Colors(val colorBg: androidx.compose.ui.graphics.Color, val colorInk: androidx.compose.ui.graphics.Color)

    val colors = Colors(colorBg = ColorTokens.white, colorInk = ColorTokens.onyx)
}
