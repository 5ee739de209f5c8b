/*
 * Applies a voice interview's draft to the user's profile, run as a coroutine body. Outside local
 * mode it first asks the server to apply the session and takes the returned survey draft, keeping
 * the current draft if there is none. It then builds a bio from the draft's raw notes, or from the
 * user's own words, plus any hobby tags, and patches the profile. The Compose states are shared
 * with the UI: applyingState is raised for the whole run and lowered in finally, failures go to
 * errorState, and success sets appliedState and sends an analytics event.
 */
package app.voice

import androidx.compose.runtime.MutableState
import app.di.AppContainer as AppServices
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.profile.ProfilePatchMapper.toPatchRequest
import ru.valrarel.app.core.network.api.VoiceAppliedDto
import ru.valrarel.app.core.network.api.VoiceApplyResponseDto
import ru.valrarel.app.core.network.model.ProfilePatchRequest
import ru.valrarel.app.core.network.model.UserProfileDto

class ApplyVoiceDraftCoroutine(
    val messages: List<String>,
    val services: AppServices,
    val sessionId: String,
    val applyingState: MutableState<Boolean>,
    val errorState: MutableState<String?>,
    val localModeState: MutableState<Boolean>,
    val draftNotesState: MutableState<Map<String, Any?>?>,
    val notesTextState: MutableState<String?>,
    val chatLinesState: MutableState<List<ChatLine>>,
    val appliedState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        applyingState.value = true
        errorState.value = null
        try {
            if (!isLocalMode(localModeState)) {
                val api = services.voiceApi
                // A failed apply call is tolerated; the survey gathered so far is used instead.
                val dto = runCatching {
                    // The body is an empty JSON object. runCatching would also swallow
                    // cancellation, so onFailure rethrows CancellationException before getOrNull
                    // turns any other failure into null.
                    api.client.requestAndDecode(
                        "POST",
                        "/voice/sessions/$sessionId/apply",
                        VoiceApplyResponseDto.serializer(),
                        "{}",
                    )
                }.onFailure { if (it is CancellationException) throw it }.getOrNull()
                val applied: VoiceAppliedDto? = dto?.applied
                val survey = applied?.surveyDraft ?: draftNotesState.value
                draftNotesState.value = survey
                // Notes text is rebuilt only when some survey exists; otherwise the previous text
                // is kept.
                notesTextState.value = if (survey != null) buildNotes(survey) else notesTextState.value
            }
            // Without server notes, fall back to the user's own words.
            val notes: String? = draftNotesState.value?.let { extractText(it, "raw_notes") } ?: run {
                // Messages are joined with spaces, trimmed and capped at 500 characters. For
                // example, messages ["", " "] give a blank result, so the user's own chat lines
                // are used instead.
                var text = messages.joinToString(" ").trim().take(500)
                if (text.isBlank()) {
                    text = chatLinesState.value
                        .filter { !it.fromAssistant }
                        .joinToString(" ") { it.text }
                        .take(500)
                }
                // Null when both sources are blank, so empty text never becomes a bio.
                if (text.isBlank()) null else text
            }
            val tags = draftNotesState.value?.let { extractList(it, "hobby_tags") }.orEmpty()
            // The profile is fetched only when there is notes text or at least one tag to write.
            if (!notes.isNullOrBlank() || tags.isNotEmpty()) {
                val profile: UserProfileDto = services.profileRepository.getProfile()
                val lines = buildList {
                    if (notes != null && !notes.isBlank()) {
                        add(notes.take(500))
                    }
                    if (tags.isNotEmpty()) {
                        add("Интересы: " + tags.joinToString(", "))
                    }
                }
                val about = lines.joinToString("\n").takeIf { !it.isBlank() }
                if (about != null) {
                    // The patch is built from the current profile with only the new bio.
                    val patch: ProfilePatchRequest = toPatchRequest(profile, bio = about)
                    services.profileRepository.updateProfile(patch)
                }
            }
            // Set even when nothing was written to the profile.
            appliedState.value = true
            notesTextState.value = notes ?: notesTextState.value
            val mode = if (isLocalMode(localModeState)) "local" else "server"
            // Draft keys are joined with the default ", " separator. "local_notes" is sent when
            // there is no draft.
            val keys = draftNotesState.value?.keys?.joinToString() ?: "local_notes"
            val analytics = services.analyticsTracker
            analytics.track(
                "voice_draft_applied",
                mapOf("session_id" to sessionId, "mode" to mode, "keys" to keys),
            )
            analytics.flush()
        } catch (ex: CancellationException) {
            // Rethrown so the general Exception branch below does not turn cancellation into an
            // error message.
            throw ex
        } catch (ex: Exception) {
            val errorMessage = ex.message ?: "Не удалось записать в анкету"
            errorState.value = errorMessage
        } finally {
            // Runs on every exit, including errors and cancellation, so the applying flag is
            // always cleared.
            applyingState.value = false
        }
    }
}
