package app.profile2

import androidx.compose.ui.unit.Dp

/**
 * subRows are the group's other questions with their answers.
 */
data class PlEditAnswerCard(
    val title: String,
    val answer: String,
    val answerWidth: Dp,
    val subRows: List<PlEditSub>,
    val onSub: (() -> Unit)?,
)
