/*
 * Loads the profile for the edit form in one pass. It first marks the form as loading, then
 * fetches the profile and hands it to the session. It then fetches the survey and the prompt
 * catalogue and maps everything into form fields with a single state update. The survey and prompt
 * requests are wrapped in runCatching, so if they fail the form gets empty lists and a prompts
 * error text instead of aborting. Only a failure in getProfile, or in code after it, reaches the
 * catch, which clears both loading flags and records an error message.
 */
package app.profile2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.media.UrlNormalizer
import app.animation.BirthdayParser
import app.profile2.EditorTab as EditScreen
import ru.valrarel.app.core.network.model.PromptsResponseDto
import ru.valrarel.app.core.network.model.extractOptions
import ru.valrarel.app.core.network.model.isMultipleChoice

class LoadProfileCoroutine internal constructor(private val viewModel: ProfileEditViewModel) {
    internal suspend operator fun invoke(scope: CoroutineScope) {
        // Clearing error and saved here drops the outcome of any earlier load or save before the
        // new request starts.
        viewModel.state.update {
            it.copy(
                phase = EditScreen.Form,
                isLoading = true,
                promptsLoading = true,
                error = null,
                saved = false
            )
        }
        try {
            val profile = viewModel.profileApi.getProfile()
            viewModel.session.applyProfile(profile)
            // A failed survey request gives null, which leaves surveySteps and the question list
            // empty while the profile itself still loads.
            val survey = runCatching { viewModel.surveyApi.loadSurvey() }.getOrNull()
            viewModel.surveySteps = survey?.steps ?: emptyList()
            // Flattens every step's questions into one list and copies step metadata onto each. A
            // question counts as required only when its step is not hidden and the question is
            // required. Questions whose extractOptions result is empty are filtered out.
            val surveyQuestions = viewModel.surveySteps.flatMap { step ->
                step.questions.map { question ->
                    EditFlatQuestion(
                        step = step.step,
                        stepTitle = step.title,
                        stepSubtitle = step.description.orEmpty(),
                        question = question,
                        options = question.extractOptions(),
                        multiSelect = question.isMultipleChoice(),
                        required = !step.hidden && question.required
                    )
                }
            }.filter { flat -> flat.options.isNotEmpty() }
            // Maps each saved question id to its chosen option ids. Options with a null id are
            // skipped, and a question left with no ids gets no entry. If two steps share a
            // question id, toMap keeps the later one.
            val originalFlatAnswers = profile.survey
                .flatMap { step ->
                    step.questions.mapNotNull { ans ->
                        val optionIds = ans.answer?.options?.mapNotNull { option ->
                            option.id
                        } ?: emptyList()
                        optionIds.takeIf { ids -> ids.isNotEmpty() }
                            ?.let { ids -> ans.id to ids }
                    }
                }
                .toMap()

            val personal = profile.personalInfo
            val extra = profile.additionalInfo
            val promptsResponse: PromptsResponseDto? = runCatching {
                viewModel.surveyApi.fetchPrompts()
            }.getOrNull()
            val promptCategories = promptsResponse?.categories ?: emptyList()
            // Prompt id to title across all categories; for a duplicate id, the title from the
            // last category wins.
            val openEndedPrompts = promptCategories
                .flatMap { category -> category.prompts }
                .associate { dto -> dto.id to dto.title }

            // Answers missing an id or a value are skipped. The title falls back from the answer's
            // own text, to the catalogue title for that id, to a fixed placeholder string.
            val draftAnswers = buildList {
                extra?.promptAnswers.orEmpty().forEach { answer ->
                    val id = answer.id ?: return@forEach
                    val value = answer.value ?: return@forEach
                    add(
                        PromptAnswerDraft(
                            promptId = id,
                            promptTitle = answer.text ?: openEndedPrompts[id] ?: "Открывашка",
                            value = value
                        )
                    )
                }
            }

            // Missing personal info becomes empty strings, gender defaults to "male" and surveyPct
            // to 0. promptsError is set whenever promptsResponse is null, which includes a failed
            // fetchPrompts.
            viewModel.state.update {
                it.copy(
                    phase = EditScreen.Form,
                    isLoading = false,
                    firstName = personal?.firstName.orEmpty(),
                    lastName = personal?.lastName.orEmpty(),
                    gender = personal?.gender ?: "male",
                    birthday = personal?.birthday?.let { birthday -> BirthdayParser.toDigitsDate(birthday) }.orEmpty(),
                    height = personal?.height?.toString().orEmpty(),
                    bio = extra?.bio.orEmpty(),
                    job = extra?.job.orEmpty(),
                    greenFlags = extra?.greenFlags.orEmpty(),
                    redFlags = extra?.redFlags.orEmpty(),
                    promptAnswers = draftAnswers,
                    promptCategories = promptCategories,
                    promptsLoading = false,
                    promptsError = if (promptsResponse == null) {
                        "Не удалось загрузить открывашки"
                    } else {
                        null
                    },
                    photos = profile.getSortedPhotos(),
                    videoUrl = profile.media?.video?.videoUrl?.let { url -> UrlNormalizer.normalizeUrl(url) },
                    surveyPct = profile.profileInfo?.surveyPercentage ?: 0,
                    questions = surveyQuestions,
                    answers = originalFlatAnswers,
                    profile = profile
                )
            }
        } catch (e: Exception) {
            // Phase and the fields from before the load are kept, so the form stays visible with
            // the exception message, or a fixed text when the message is null.
            viewModel.state.update {
                it.copy(
                    isLoading = false,
                    promptsLoading = false,
                    error = e.message ?: "Ошибка загрузки"
                )
            }
        }
    }
}
