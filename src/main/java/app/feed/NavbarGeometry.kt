package app.feed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Navbar layout values; every field except filled keeps its default in the app, so instances
 * differ only in filled. The undo rect is built from 20, 58 and the value 56 twice.
 */
data class NavbarGeometry(
    val height: Dp = 68.dp,
    val undo: PlaceholderRect = PlaceholderRect(20.dp, 58.dp, 56.dp, 56.dp),
    val undoAlpha: Float = 1.0f,
    val filtersY: Dp = 66.dp,
    val filled: Boolean = true,
)
