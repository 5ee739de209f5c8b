/*
 * One selectable survey answer with its label, optional fixed width and checked flag.
 */
package app.onboarding

import androidx.compose.ui.unit.Dp

internal data class PlSurveyOption(
    val text: String,
    val width: Dp?,
    val checked: Boolean
)
