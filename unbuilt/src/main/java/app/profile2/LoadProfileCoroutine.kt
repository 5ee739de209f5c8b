package app.profile2

import kotlinx.coroutines.CoroutineScope
import app.media.UrlNormalizer
import app.animation.BirthdayParser
import ru.valrarel.app.core.network.model.PromptsResponseDto
import ru.valrarel.app.core.network.model.extractOptions
import ru.valrarel.app.core.network.model.isMultipleChoice

/**
 * Loads the profile, survey and prompt catalog and fills the edit form state from them.
 */
class LoadProfileCoroutine internal constructor(private val viewModel: ProfileEditViewModel) {
    internal suspend operator fun invoke(scope: CoroutineScope) {
        // Clears any earlier error and saved flag before loading starts.
        viewModel.state.update {
            it.copy(
                screen = EditScreen.Form,
                loading = true,
                promptCatalogLoading = true,
                error = null,
                saved = false
            )
        }
        try {
            // Only a failure here or in the mapping below reaches the catch; survey and prompt
            // failures are absorbed.
            val profile = viewModel.profileApi.getProfile()
            viewModel.session.save(profile)
            // A failed survey request leaves no steps, so no survey questions are shown.
            val survey = runCatching { viewModel.surveyApi.getSurvey() }.getOrNull()
            viewModel.surveySteps = survey?.steps ?: emptyList()
            // Questions without options are dropped; a question counts as required only when its
            // step is shown.
            val surveyQuestions = viewModel.surveySteps.flatMap { step ->
                step.questions.map { question ->
                    EditFlatQuestion(
                        step = step.step,
                        stepTitle = step.title,
                        stepSubtitle = step.subtitle.orEmpty(),
                        question = question,
                        options = question.extractOptions(),
                        isMultiple = question.isMultipleChoice(),
                        required = step.show && question.required
                    )
                }
            }.filter { flat -> flat.options.isNotEmpty() }
            // Maps question id to chosen option ids; answers with no option ids are skipped, and a
            // repeated question id keeps the last entry.
            val originalFlatAnswers = profile.survey
                .flatMap { step ->
                    step.questions.mapNotNull { ans ->
                        val optionIds = ans.answer?.options?.mapNotNull { option ->
                            option.optionId
                        } ?: emptyList()
                        optionIds.takeIf { ids -> ids.isNotEmpty() }
                            ?.let { ids -> ans.questionId to ids }
                    }
                }
                .toMap()

            val personal = profile.personalInfo
            val extra = profile.additionalInfo
            val promptsResponse: PromptsResponseDto? = runCatching {
                viewModel.surveyApi.getPrompts()
            }.getOrNull()
            val promptCategories = promptsResponse?.categories ?: emptyList()
            // A repeated prompt id keeps the last title.
            val openEndedPrompts = promptCategories
                .flatMap { category -> category.prompts }
                .associate { dto -> dto.promptId to dto.title }

            // Answers missing an id or a value are skipped.
            val draftAnswers = buildList {
                extra?.promptAnswers.orEmpty().forEach { answer ->
                    val id = answer.answerId ?: return@forEach
                    val value = answer.answerValue ?: return@forEach
                    add(
                        PromptAnswerDraft(
                            answerId = id,
                            promptTitle = answer.answerText ?: openEndedPrompts[id] ?: "Открывашка",
                            answerValue = value
                        )
                    )
                }
            }

            viewModel.state.update {
                it.copy(
                    screen = EditScreen.Form,
                    loading = false,
                    firstName = personal?.firstName.orEmpty(),
                    lastName = personal?.lastName.orEmpty(),
                    gender = personal?.gender ?: "male",
                    age = personal?.birthday?.let { birthday -> BirthdayParser.parseAge(birthday) }.orEmpty(),
                    height = personal?.height?.toString().orEmpty(),
                    bio = extra?.bio.orEmpty(),
                    job = extra?.job.orEmpty(),
                    greenFlags = extra?.greenFlags.orEmpty(),
                    redFlags = extra?.redFlags.orEmpty(),
                    promptAnswers = draftAnswers,
                    promptCategories = promptCategories,
                    promptCatalogLoading = false,
                    promptCatalogError = if (promptsResponse == null) {
                        "Не удалось загрузить открывашки"
                    } else {
                        null
                    },
                    photos = profile.getSortedPhotos(),
                    videoUrl = profile.media?.video?.videoUrl?.let { url -> UrlNormalizer.normalizeUrl(url) },
                    surveyPercent = profile.profileInfo?.surveyPercentage ?: 0,
                    surveyQuestions = surveyQuestions,
                    originalSurveyAnswerIds = originalFlatAnswers,
                    profileLoaded = profile
                )
            }
        } catch (e: Exception) {
            // Form fields keep their previous values; only the loading flags and error change.
            viewModel.state.update {
                it.copy(
                    loading = false,
                    promptCatalogLoading = false,
                    error = e.message ?: "Ошибка загрузки"
                )
            }
        }
    }
}
