package app.profile2

import callback.Action
import app.profile2.PlEditPromptCard as PromptCard

/**
 * Only title has a default; onPromptClick and onAnswerClick may be null.
 */
data class PlEditPrompts(
    val title: String = "Открывашки",
    val prompts: List<PromptCard>,
    val hint: String?,
    val creating: Boolean,
    val retryLabel: String?,
    val onPromptClick: Action?,
    val onAnswerClick: Action?,
)
