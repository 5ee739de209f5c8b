/*
 * Describes one question cell: its text, the text's height and padding, an optional hint, and the
 * answer options, with a flag for horizontal layout.
 */
package app.profile2

import androidx.compose.ui.unit.Dp
import app.profile2.PlQuestionOption as QuestionOptionState

/**
 * The secondary constructor takes an ArrayList and passes it straight through as the options List.
 */
data class PlQuestionCell(
    val text: String,
    val textHeight: Dp,
    val hint: String?,
    val textPad: Dp,
    val options: List<QuestionOptionState>,
    val horizontal: Boolean,
) {
    // A cell without a hint.
    constructor(
        text: String,
        textHeight: Dp,
        textPad: Dp,
        options: ArrayList<QuestionOptionState>,
        horizontal: Boolean,
    ) : this(text, textHeight, null, textPad, options, horizontal)
}
