/*
 * Holds a prompt's question and answer text with the display height of each.
 */
package app.profile2

import androidx.compose.ui.unit.Dp

data class PlEditPromptCard(
    val question: String,
    val answer: String,
    val questionHeight: Dp,
    val answerHeight: Dp,
)
