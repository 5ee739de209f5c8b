package app.onboarding

import app.profile.SurveyOption as SurveyOptionDto
import ru.valrarel.app.core.network.model.SurveyQuestionDto

/**
 * Вопрос анкеты вместе с данными его шага
 *
 * @property step номер шага
 * @property stepTitle название шага
 * @property question Вопрос
 * @property options варианты ответа на вопрос
 * @property multiSelect пользователь может выбрать несколько ответов
 * @property required ответ на вопрос обязателен
 */
public data class FlatQuestion (
    val step: Int,
    val stepTitle: String,
    val question: SurveyQuestionDto,
    val options: List<SurveyOptionDto>,
    val multiSelect: Boolean,
    val required: Boolean,
)
