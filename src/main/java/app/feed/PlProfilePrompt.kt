/*
 * Holds a prompt's question and answer text together with three Dp heights.
 */
package app.feed

import androidx.compose.ui.unit.Dp

data class PlProfilePrompt(
    val question: String,
    val answer: String,
    val questionHeight: Dp,
    val answerHeight: Dp,
    val height: Dp
)
