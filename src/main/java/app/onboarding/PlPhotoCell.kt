/*
 * Holds one photo cell's load state, its optional image and crop, and a width that defaults to
 * CellW.
 */
package app.onboarding

import androidx.compose.ui.unit.Dp
import app.render.StaticCrop

data class PlPhotoCell(
    val state: MediaLoadState,
    val image: Int? = null,
    val imageWidth: Dp = CellW,
    val crop: StaticCrop? = null,
)
