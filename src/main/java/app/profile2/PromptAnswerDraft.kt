/*
 * Immutable holder for one prompt's id, optional title and answer text.
 */
package app.profile2

data class PromptAnswerDraft(
    val promptId: String,
    val promptTitle: String?,
    val value: String,
)
