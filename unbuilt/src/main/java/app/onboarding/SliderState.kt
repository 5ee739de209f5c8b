/*
 * Slider answer for a survey question: manipulator position, dot and segment positions, colour,
 * and optional emoji or text labels at each end.
 */
package app.onboarding

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class Slider(
    val captions: Boolean,
    val tag: String,
    val manipulatorX: Dp,
    val dots: ArrayList<Float>,
    val segments: List<Float>,
    val manipulatorColor: Color = Color.g,
    val leftEmoji: Int? = null,
    val rightEmoji: Int? = null,
    val leftText: String?,
    val rightText: String?
) : SurveyAnswer
