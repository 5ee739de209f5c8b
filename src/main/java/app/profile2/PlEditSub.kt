/*
 * Holds one question row: its text, display height, optional answer and action label.
 */
package app.profile2

import androidx.compose.ui.unit.Dp

data class PlEditSub(
    val question: String,
    val heightDp: Dp,
    val answer: String?,
    val action: String? = "Дополнить"
)
