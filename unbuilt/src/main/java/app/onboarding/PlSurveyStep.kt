package app.onboarding

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.render.ButtonState

/**
 * Данные для отрисовки очередного шага опроса онбординга: прогресс, заголовок, описание,
 * ячейки ответов и состояние кнопки.
 */
data class PlSurveyStep(
    val progress: List<Pair<ProfileSection, SectionStatus>>,
    val contentY: Dp,
    val title: String,
    val titleHeight: Dp,
    val description: String? = null,
    val descriptionHeight: Dp = 20.dp,
    val cells: List<AnswerCell>,
    val buttonState: ButtonState = ButtonState.Default,
    val tooltip: String? = null,
    val loading: Boolean = false,
    val caption: Boolean = true,
    val buttonY: Dp,
    val progressOpaque: Boolean = false,
)
