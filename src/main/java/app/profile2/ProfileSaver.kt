/*
 * Saves the edited profile and writes the server's reply back into the view model's shared state.
 * The form is read from a fixed snapshot, so later edits to the live state are not sent. The
 * request is built from the snapshot plus the stored profile, sent through the view model's
 * profile API, and the reply is stored in the session. Each state write is a compare-and-set retry
 * loop, so concurrent changes to other fields survive. A bad birthday or any exception returns the
 * phase to Form with an error.
 */
package app.profile2

import android.util.Log
import app.animation.BirthdayParser
import app.profile.ProfilePatchMapper
import app.profile2.EditorTab as ProfileEditMode
import ru.valrarel.app.core.network.model.PromptAnswerPatch
import ru.valrarel.app.core.network.model.UserProfileDto

internal class ProfileSaver(
	private val viewModel: ProfileEditViewModel,
	private val useDraft: Boolean,
	private val initialState: ProfileEditUiState,
	private val profile: UserProfileDto,
) {
	suspend fun save() {
		val vm = viewModel
		val state = vm.state
		// Enter Saving and clear any earlier error before the network call.
		do {
			val value = state.value
			val updated = value.copy(phase = ProfileEditMode.Saving, error = null)
		} while (!state.compareAndSet(value, updated))
		try {
			val st = initialState
			val answers = st.answers
			val bd = st.birthday
			// Draft answers are used only when drafting is on and some exist; otherwise survey
			// patches come from the stored profile.
			val surveyFromForm = if (useDraft && answers.isNotEmpty()) {
				vm.buildAnswerPatches(answers)
			} else {
				ProfilePatchMapper.toSurveyPatches(profile)
			}
			// A blank form field falls back to the birthday already stored in the profile
			val parsedBirthday = if (bd.isBlank()) {
				// Keeps the first ten characters, e.g. "1990-05-17T00:00:00" becomes "1990-05-17".
				profile.personalInfo?.birthday?.take(10)
			} else {
				BirthdayParser.toIsoDate(bd)
			}
			// Only a typed but unparsable date stops the save; a blank field with no stored
			// birthday goes on with a null birthday.
			if (parsedBirthday == null && bd.isNotBlank()) {
				do {
					val value3 = state.value
					val updated2 = value3.copy(
						phase = ProfileEditMode.Form,
						error = "Дата в формате ДД.ММ.ГГГГ",
					)
				} while (!state.compareAndSet(value3, updated2)
				)
				return
			} else {
				// If the draft answers produced no patches, fall back to the stored profile's.
				val survey = surveyFromForm.ifEmpty {
					ProfilePatchMapper.toSurveyPatches(profile)
				}
				val firstName = st.firstName.trim()
				val lastName = st.lastName.trim().ifBlank { "—" }
				// Not trimmed, so "175 " or an empty field gives null.
				val heightRaw = st.height.toIntOrNull()
				val syncedBio = st.bio.trim().ifBlank { "Пока без описания" }
				val syncedJob = st.job.trim().ifBlank { "Не указано" }
				val promptPatches = st.promptAnswers.map { answer ->
					PromptAnswerPatch(answer.promptId, answer.value)
				}
				val request = ProfilePatchMapper.toPatchRequest(
					dto = profile,
					firstName = firstName,
					lastName = lastName,
					gender = st.gender,
					birthday = parsedBirthday,
					height = heightRaw,
					bio = syncedBio,
					job = syncedJob,
					greenFlags = st.greenFlags,
					redFlags = st.redFlags,
					promptPatches = promptPatches,
					surveyPatches = survey,
				)
				val api = vm.profileApi
				val updated2 = api.updateProfile(request)
				// The server's reply, not the request, becomes the session profile.
				vm.session.updateProfile(updated2)
				do {
					val value4 = state.value
					// Missing additional info becomes empty strings, and a missing survey
					// percentage becomes 0.
					val updatedAfter = value4.copy(
						phase = ProfileEditMode.Form,
						bio = updated2.additionalInfo ?.bio.orEmpty(),
						job = updated2.additionalInfo ?.job.orEmpty(),
						greenFlags = updated2.additionalInfo ?.greenFlags.orEmpty(),
						redFlags = updated2.additionalInfo ?.redFlags.orEmpty(),
						photos = updated2.getSortedPhotos(),
						surveyPct = updated2.profileInfo ?.surveyPercentage ?: 0,
						saved = true,
						profile = updated2,
					)
				} while (!state.compareAndSet(value4, updatedAfter)
				)
			}
		} catch (e: Exception) {
			Log.e("ProfileEditVM", "save profile", e)
			// Also catches failures from building patches. The loop repeats until the error state
			// is written.
			while (true) {
				val value2 = state.value
				val updated3 = value2.copy(
					phase = ProfileEditMode.Form,
					error = e.message ?: "Не удалось сохранить",
				)
				if (state.compareAndSet(value2, updated3)) {
					break
				}
			}
		}
	}
}
