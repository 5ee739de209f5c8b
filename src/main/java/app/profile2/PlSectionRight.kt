/*
 * Pairs a text and a color with a nullable click callback.
 */
package app.profile2

import androidx.compose.ui.graphics.Color

data class PlSectionRight(
    val text: String,
    val color: Color,
    val onClick: (() -> Unit)?,
)
