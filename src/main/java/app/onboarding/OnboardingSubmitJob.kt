/*
 * Validates the onboarding answers and birthday, then sends one profile PATCH, uploads any photos
 * and an optional video, and marks the session authenticated. Each validation failure rewrites the
 * view model's state to send the user back to the step that needs fixing, and returns before any
 * network call. Once the PATCH succeeds, a failed photo or video upload is logged and skipped, so
 * the flow can still reach Done. Any other exception is mapped to a step by matching its message,
 * and coroutine cancellation is rethrown rather than shown as an error.
 */
package app.onboarding

import android.util.Log
import app.animation.BirthdayParser
import app.auth.session.AuthState
import app.media.ImageFiles
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import ru.valrarel.app.core.network.model.AdditionalInfoPatch
import ru.valrarel.app.core.network.model.PersonalInfoPatch
import ru.valrarel.app.core.network.model.ProfilePatchRequest
import ru.valrarel.app.core.network.model.UserPhotoUploadDto
import ru.valrarel.app.core.network.model.UserProfileDto
import java.io.File

/**
 * Checks and the request read the state passed in here, while every result is written to vm.state,
 * so the two can differ if vm.state changed after construction.
 */
internal class OnboardingSubmitJob(
    private val state: OnboardingUiState,
    private val viewModel: OnboardingViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        val state = state
        val answers = state.answers
        // A required question counts as missing when its answer is null or empty.
        val firstMissing = state.questions.firstOrNull { it.required && answers[it.question.id].isNullOrEmpty() }
        if (firstMissing != null) {
            // Count and index take separate passes over the same predicate. For example, with
            // required questions at positions 0, 2 and 3 and only 2 answered, missingCount is 2
            // and index is 0.
            val missingCount = state.questions.count { it.required && answers[it.question.id].isNullOrEmpty() }
            val index = state.questions.indexOfFirst { it.required && answers[it.question.id].isNullOrEmpty() }
                .coerceAtLeast(0)
            // The progress label uses the question count from the current vm.state, not from the
            // snapshot.
            vm.state.update {
                it.copy(
                    phase = OnboardingStep.SurveyQuestion,
                    questionIndex = index,
                    error = "Ответь на все обязательные вопросы анкеты ($missingCount пропущено)",
                    progressLabel = vm.formatSurveyProgress(index, it.questions.size),
                )
            }
            return
        }
        // A birthday string that toIsoDate cannot parse yields null and returns to the birthday
        // step.
        val birthday = BirthdayParser.toIsoDate(state.birthday)
            ?: run {
                vm.state.update {
                    it.copy(
                        phase = OnboardingStep.Birthday,
                        error = "Укажи дату рождения в формате ДД.ММ.ГГГГ",
                        progressLabel = "Дата рождения",
                    )
                }
                return
            }
        // A date that parses but fails isValidBirthday gets the age message instead of the format
        // message.
        if (!OnboardingViewModel.isValidBirthday(birthday)) {
            vm.state.update {
                it.copy(
                    phase = OnboardingStep.Birthday,
                    error = "Регистрация с 18 лет",
                    progressLabel = "Дата рождения",
                )
            }
            return
        }
        // Clearing error here keeps an earlier validation message from lingering during the
        // network calls.
        vm.state.update { it.copy(phase = OnboardingStep.Submitting, error = null) }
        try {
            val steps = vm.buildStepPatches(answers)
            // The message contains "анкет", so the catch below routes this failure to the survey
            // question step.
            if (steps.isEmpty()) error("Нет ответов анкеты")
            // Non-numeric height falls back to 170 before clamping: "abc" becomes 170, and "300"
            // becomes 250.
            val height = state.height.toIntOrNull() ?: 170
            // Each flag is cut to 30 characters and at most 7 are kept. Bio, job and prompt
            // answers are trimmed before being cut to their lengths.
            val request = ProfilePatchRequest(
                isVisible = true,
                personalInfo = PersonalInfoPatch(
                    firstName = state.firstName.trim().ifBlank { "Пользователь" },
                    lastName = state.lastName.trim().ifBlank { "—" },
                    birthday = birthday,
                    gender = state.gender.ifBlank { "male" },
                    height = height.coerceIn(50, 250),
                ),
                additionalInfo = AdditionalInfoPatch(
                    bio = state.bio.trim().take(2000).ifBlank { "Пока без описания" },
                    job = state.job.trim().take(50).ifBlank { "Не указано" },
                    greenFlags = state.greenFlags.map { it.take(30) }.take(7),
                    redFlags = state.redFlags.map { it.take(30) }.take(7),
                    promptAnswers = state.promptAnswers.map { it.copy(value = it.value.trim().take(500)) },
                ),
                survey = steps,
            )
            Log.i(
                "OnboardingVM",
                "PATCH profile steps=${steps.size} answers=${answers.size} prompts=${state.promptAnswers.size}",
            )
            // The returned profile is stored in the session before any upload, so later failures
            // keep the saved profile.
            val profile = vm.profileApi.updateProfile(request)
            vm.session.updateProfile(profile)
            if (state.photoPaths.isNotEmpty()) {
                vm.state.update { it.copy(photosUploading = true) }
                state.photoPaths.forEach { path ->
                    val file = File(path)
                    // A path whose file no longer exists is skipped without logging.
                    if (!file.exists()) return@forEach
                    // runCatching also catches CancellationException, so it is rethrown to keep
                    // cancellation working.
                    runCatching {
                        val converted = ImageFiles.renameToJpeg(file)
                        vm.profileApi.client.uploadAndDecode(
                            path = "/users/profile/photos",
                            fieldName = "photo",
                            file = converted,
                            mimeType = "image/jpeg",
                            serializer = UserPhotoUploadDto.serializer(),
                        )
                    }.onFailure { throwable ->
                        if (throwable is CancellationException) throw throwable
                        Log.w("OnboardingVM", "photo upload failed, continuing", throwable)
                    }
                }
                // Refresh the profile after uploads; failures are ignored
                runCatching { vm.session.updateProfile(vm.profileApi.getProfile()) }
                    .onFailure { if (it is CancellationException) throw it }
            }
            // Upload and refresh share one runCatching, so a failed upload skips the profile
            // refresh.
            if (!state.videoPath.isNullOrBlank()) {
                val video = File(state.videoPath!!)
                if (video.exists()) {
                    runCatching {
                        vm.profileApi.uploadVideo(video)
                        vm.session.updateProfile(vm.profileApi.getProfile())
                    }
                        .onFailure { throwable ->
                            if (throwable is CancellationException) throw throwable
                            Log.w("OnboardingVM", "video upload failed, continuing without video", throwable)
                        }
                }
            }
            // The session's backing flow is written directly, and only after all uploads have been
            // attempted.
            vm.session._state.value = AuthState.Authenticated
            // photosUploading is reset here and in the catch, so the flag does not stay set on
            // either path.
            vm.state.update { it.copy(phase = OnboardingStep.Done, photosUploading = false) }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("OnboardingVM", "onboarding submit failed", e)
            val phase = when {
                // Routing depends on substrings of the exception message: "18 лет" and birthday
                // keywords go to the birthday step, survey keywords go to the question step, and
                // everything else lands on the video step.
                e.message?.contains("18 лет") == true || e.message?.contains("Birthday", true) == true ||
                    e.message?.contains("дат", true) == true -> OnboardingStep.Birthday
                // Birthday keywords are tested first, so a message matching both groups goes to
                // Birthday. "Неверный запрос" is matched case-sensitively, unlike the other
                // keywords.
                e.message?.contains("анкет", true) == true || e.message?.contains("survey", true) == true ||
                    e.message?.contains("вопрос", true) == true || e.message?.contains("Неверный запрос", false) == true ->
                    OnboardingStep.SurveyQuestion
                else -> OnboardingStep.VideoPick
            }
            // A null message falls back to the generic save-failure text.
            vm.state.update {
                it.copy(
                    phase = phase,
                    error = e.message ?: "Не удалось сохранить анкету",
                    photosUploading = false,
                )
            }
        }
    }
}
