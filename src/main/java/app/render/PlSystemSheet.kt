/*
 * Sheet layout data: vertical position and height, an optional title, icon and text with default
 * heights, the buttons, and an optional scrim callback.
 */
package app.render

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class PlSystemSheet(
    val y: Dp,
    val height: Dp,
    val title: String?,
    val titleHeight: Dp = 24.dp,
    val icon: Int? = null,
    val text: String? = null,
    val textHeight: Dp = 40.dp,
    val buttons: List<PlSheetButton>,
    val onScrim: (() -> Unit)? = null,
)
