/*
 * Pairs a Placed box with an opacity, defaulting to opaque.
 */
package app.chat2

data class PlHeart(
    val box: Placed,
    val alpha: Float = 1f,
)
