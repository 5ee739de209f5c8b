/*
 * Builds a complete profile patch request from a stored profile, so every field is filled even
 * when only some of them change. Each field takes the explicit argument when it is non-null,
 * otherwise the stored value, otherwise a fixed default. toPatchRequest falls back to
 * toSurveyPatches when no survey patches are passed.
 */
package app.profile

import ru.valrarel.app.core.network.model.AdditionalInfoPatch
import ru.valrarel.app.core.network.model.PersonalInfoPatch
import ru.valrarel.app.core.network.model.ProfilePatchRequest
import ru.valrarel.app.core.network.model.PromptAnswerPatch
import ru.valrarel.app.core.network.model.SurveyAnswerPatch
import ru.valrarel.app.core.network.model.SurveyStepAnswersPatch
import ru.valrarel.app.core.network.model.UserProfileDto

object ProfilePatchMapper {
    fun toPatchRequest(
        dto: UserProfileDto,
        isVisible: Boolean? = null,
        marketingIsOn: Boolean? = null,
        email: String? = null,
        firstName: String? = null,
        lastName: String? = null,
        gender: String? = null,
        birthday: String? = null,
        height: Int? = null,
        bio: String? = null,
        job: String? = null,
        greenFlags: List<String>? = null,
        redFlags: List<String>? = null,
        promptPatches: List<PromptAnswerPatch>? = null,
        surveyPatches: List<SurveyStepAnswersPatch>? = null,
    ): ProfilePatchRequest {
        val personal = dto.personalInfo
        // A non-null argument is used as given, even if blank; only a missing or blank stored name
        // turns into the placeholder.
        val safeFirstName = firstName ?: personal?.firstName.orEmpty().ifBlank { "Пользователь" }
        val safeLastName = lastName ?: personal?.lastName.orEmpty().ifBlank { "—" }
        val additional = dto.additionalInfo
        // Stored prompt answers with no id, no value or a blank value are dropped, and the rest
        // are used only when promptPatches is null.
        val basePromptPatches = (additional?.promptAnswers ?: emptyList()).mapNotNull { prompt ->
            val answerId = prompt.id ?: return@mapNotNull null
            val answerValue = prompt.value ?: return@mapNotNull null
            if (answerValue.isBlank()) null else PromptAnswerPatch(answerId, answerValue)
        }
        val profileInfo = dto.profileInfo

        return ProfilePatchRequest(
            isVisible = isVisible ?: profileInfo?.isVisible ?: true,
            marketingIsOn = marketingIsOn ?: profileInfo?.marketingIsOn ?: true,
            // An explicitly passed blank email clears it instead of keeping the stored one.
            email = if (email != null) {
                // The argument is trimmed before the blank check, while a stored email is kept
                // untrimmed.
                email.trim().takeIf { it.isNotBlank() }
            } else {
                profileInfo?.email?.takeIf { it.isNotBlank() }
            },
            personalInfo = PersonalInfoPatch(
                height = height ?: personal?.height ?: 170,
                firstName = safeFirstName,
                lastName = safeLastName,
                gender = gender ?: personal?.gender ?: "male",
                birthday = (birthday ?: personal?.birthday)?.take(10) ?: "1995-01-01",
            ),
            additionalInfo = AdditionalInfoPatch(
                bio = bio ?: additional?.bio?.takeIf { it.isNotBlank() } ?: "Пока без описания",
                job = job ?: additional?.job?.takeIf { it.isNotBlank() } ?: "Не указано",
                greenFlags = greenFlags ?: additional?.greenFlags ?: emptyList(),
                redFlags = redFlags ?: additional?.redFlags ?: emptyList(),
                promptAnswers = promptPatches ?: basePromptPatches,
            ),
            survey = surveyPatches ?: toSurveyPatches(dto),
        )
    }

    /**
     * Turns each step's selected options into one answer patch per option, keyed by question id;
     * options without an id are skipped.
     */
    fun toSurveyPatches(profile: UserProfileDto): ArrayList<SurveyStepAnswersPatch> {
        return profile.survey.mapNotNullTo(ArrayList()) { step ->
            val answers = step.questions.flatMap { question ->
                question.answer?.options.orEmpty().mapNotNull { option ->
                    option.id?.let { SurveyAnswerPatch(question.id, it) }
                }
            }
            // A step with no selected options is left out entirely, for example a step whose
            // questions are all unanswered.
            if (answers.isEmpty()) null else SurveyStepAnswersPatch(step.step, step.show, answers)
        }
    }
}
