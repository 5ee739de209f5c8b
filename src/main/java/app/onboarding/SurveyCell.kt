/*
 * Display data for one survey question: text, sizing, answer widget, optional subtitle.
 */
package app.onboarding

import androidx.compose.ui.unit.Dp

data class PlSurveyCell(
    val question: String,
    val questionHeight: Dp,
    val answer: SurveyAnswer,
    val optional: Boolean,
    val subtitle: String?,
    val textPadBottom: Dp
)
