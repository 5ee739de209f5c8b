package app.profile2

import callback.Action

/**
 * Only title has a default; onRetry and onEdit may be null.
 */
data class PlEditPrompts(
    val title: String = "Открывашки",
    val cards: List<PromptCard>,
    val hint: String?,
    val loading: Boolean,
    val error: String?,
    val onRetry: Action?,
    val onEdit: Action?,
)
