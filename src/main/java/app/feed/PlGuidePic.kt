/*
 * Describes an image resource with position, size, rotation, optional tint and opacity.
 */
package app.feed

data class PlGuidePic(
    val res: Int,
    val x: I1.e_2, val y: I1.e_2,
    val w: I1.e_2, val h: I1.e_2,
    val rotation: Float = 0f,
    val tint: V0.x_2? = null,
    val alpha: Float = 1f
)
