package app.ui.components

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The height of the tab bar below a main tab's screen; none unless the root provides it. */
val LocalBottomBarHeight = staticCompositionLocalOf<Dp> { 0.dp }
