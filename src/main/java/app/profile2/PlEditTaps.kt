/*
 * Bundles the editor's optional tap callbacks; the photo tap and delete handlers take an Int, and
 * any handler may be null.
 */
package app.profile2

data class PlEditTaps(
    val onBack: (() -> Unit)?,
    val onPreview: (() -> Unit)?,
    val onVideo: (() -> Unit)?,
    val onVideoDelete: (() -> Unit)?,
    val onPhotoAdd: (() -> Unit)?,
    val onPhotoTap: ((Int) -> Unit)?,
    val onPhotoDelete: ((Int) -> Unit)?
)
