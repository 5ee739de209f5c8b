/*
 * Pairs an option's id and name with its survey questions.
 */
package app.profile

import ru.valrarel.app.core.network.model.SurveyQuestionDto

data class SurveyOption(val id: String, val name: String, val questions: List<SurveyQuestionDto>)
