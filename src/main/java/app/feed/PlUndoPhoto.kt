/*
 * Holds one photo for the undo card, with a resource id, crop, alpha and URL.
 */
package app.feed

import app.render.PlImageCrop

data class PlUndoPhoto(
    val res: Int = 0,
    val crop: PlImageCrop? = null,
    val alpha: Float = 1.0f,
    val photoUrl: String?,
)
