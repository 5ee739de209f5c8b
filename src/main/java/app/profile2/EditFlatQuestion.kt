package app.profile2

import app.profile.SurveyOption
import ru.valrarel.app.core.network.model.SurveyQuestionDto

/** Render-модель варианта multi-step-редактирования: плоский вопрос + его шаг. */
data class EditFlatQuestion(
    val step: Int,
    val stepTitle: String,
    val stepSubtitle: String,
    val question: SurveyQuestionDto,
    val options: List<SurveyOption>,
    val multiSelect: Boolean,
    val required: Boolean,
)
