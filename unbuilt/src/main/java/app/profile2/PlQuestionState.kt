/*
 * Groups a question card's texts, their heights and option rows; titleHeight defaults to 32.dp,
 * toggle to null, and button to a fixed label.
 */
package app.profile2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.delegate.AppUtilsKt

data class PlQuestionState(
    val title: String,
    val titleHeight: Dp = 32.dp,
    val subtitle: String,
    val subtitleHeight: Dp,
    val cells: List<PlQuestionOption>,
    val toggle: AppUtilsKt? = null,
    val button: String = "Сохранить ответ",
    val canSave: Boolean,
)
