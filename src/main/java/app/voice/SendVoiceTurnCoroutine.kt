/*
 * Sends one user answer in the voice interview, run as a coroutine body. It first adds the user's
 * line to the chat and clears the input. In offline mode it then hands the answer to
 * onAnswerSubmitted; otherwise it posts the answer to the server session whose id is in
 * draftState. A server reply adds the assistant's line, updates the survey notes and may complete
 * the session. If the request fails while online, offlineState is switched on and the answer is
 * replayed locally, so the interview goes on. sendingState is raised for the whole run.
 */
package app.voice

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.di.AppContainer as AppServices
import kotlinx.coroutines.CoroutineScope
import ru.valrarel.app.core.network.api.VoiceTurnResponseDto

class SendVoiceTurnCoroutine(
    val userText: String,
    val services: AppServices,
    val messages: MutableList<String>,
    val sendingState: MutableState<Boolean>,
    val errorState: MutableState<String?>,
    val chatLinesState: MutableState<List<ChatLine>>,
    val inputState: MutableState<String>,
    val offlineState: MutableState<Boolean>,
    val history: MutableIntState,
    val notesTextState: MutableState<String?>,
    val notesMapState: MutableState<Map<String, Any?>?>,
    val sessionState: MutableState<VoiceStage>,
    val draftState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        sendingState.value = true
        errorState.value = null
        // The user's line appears before any network call, so both the local path and the fallback
        // see a chat that already contains it.
        val newLine = ChatLine(fromAssistant = false, text = userText)
        val lines = chatLinesState.value
        val appended = lines + newLine
        chatLinesState.value = appended
        inputState.value = ""
        try {
            if (isLocalMode(offlineState)) {
                onAnswerSubmitted(
                    messages,
                    history,
                    chatLinesState,
                    services,
                    notesTextState,
                    notesMapState,
                    sessionState,
                    offlineState,
                    userText,
                )
                return
            }
            val sid = draftState.value
            // With no session id the send ends quietly: the user's line stays in the chat, and
            // finally resets sendingState.
            if (sid == null) {
                return
            }
            val resp = services.voiceApi.sendTurn(sid, userText)
            handleResponse(resp)
        } catch (ex: Exception) {
            val exMessage = ex.message
            // If the app is already offline there is nothing to fall back to, so the error is
            // shown instead.
            if (isLocalMode(offlineState)) {
                errorState.value = exMessage ?: "Не удалось отправить ответ"
                return
            }
            // The server failed: continue the interview locally.
            offlineState.value = true
            onAnswerSubmitted(
                messages,
                history,
                chatLinesState,
                services,
                notesTextState,
                notesMapState,
                sessionState,
                offlineState,
                userText,
            )
            // Cleared because the local fallback has handled the answer.
            errorState.value = null
        } finally {
            sendingState.value = false
        }
    }

    private fun handleResponse(resp: VoiceTurnResponseDto) {
        // The text is recorded in messages only after a successful server reply; the local path
        // passes messages on to onAnswerSubmitted.
        messages.add(userText)
        val text = resp.assistantText
        // A null or blank assistant reply is replaced with a fixed prompt to add more or finish.
        val reply = if (text == null || text.isBlank()) {
            "Спасибо. Можешь добавить ещё или завершить."
        } else {
            text
        }
        val prev = chatLinesState.value
        val incoming = ChatLine(fromAssistant = true, text = reply)
        chatLinesState.value = prev + incoming
        val survey = resp.surveyDraft
        // Notes change only when the response carries a survey draft; otherwise the earlier notes
        // stay.
        if (survey != null) {
            notesMapState.value = survey
            val notes = buildNotes(survey)
            notesTextState.value = notes
        }
        val complete = resp.isComplete
        // isComplete is nullable, so only an explicit true completes the session.
        if (complete == true) {
            completeSession(
                services,
                notesTextState,
                notesMapState,
                messages,
                sessionState,
                offlineState,
                false,
            )
        }
    }
}
