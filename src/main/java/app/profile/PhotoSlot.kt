/*
 * Holds one photo as a full reference and optional preview.
 */
package app.profile

data class PhotoSlot(
    val full: String,
    val preview: String?,
)
