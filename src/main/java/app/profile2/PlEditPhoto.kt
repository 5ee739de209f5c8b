/*
 * Pairs an optional photo URL with a flag marking it as under moderation.
 */
package app.profile2

data class PlEditPhoto(
    val url: String?,
    val moderating: Boolean
)
