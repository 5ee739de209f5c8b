package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How far a card must be dragged before it flies out on release. */
val LocalSwipeThreshold = staticCompositionLocalOf<Dp> { 100.dp }
