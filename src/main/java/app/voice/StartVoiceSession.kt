/*
 * Opens a voice session and prefers the server. A non-blank session id switches to online chat,
 * with the server's prompt as the first line. A null or blank id, or any thrown exception, hands
 * off to startLocal instead. The loading flag is set first and cleared in finally on every path.
 */
package app.voice

import C0.f0_2
import C0.h0_2
import app.di.AppContainer

suspend fun startVoiceSession(
    environment: AppContainer,
    loading: h0_2<Boolean>,
    errorMessage: h0_2<String?>,
    prompts: List<String>,
    offlineMode: h0_2<Boolean>,
    sessionId: h0_2<String?>,
    localIndex: f0_2,
    messages: h0_2<List<ChatLine>>,
    stage: h0_2<VoiceStage>,
) {
    loading.value = true
    errorMessage.value = null

    try {
        val response = environment.voiceApi.startVoice()

        val id = response.sessionId?.takeIf { it.isNotBlank() }
        if (id == null) {
            // No usable server session: continue without the server
            startLocal(prompts, environment, offlineMode, sessionId, localIndex, messages, stage)
            return
        }

        offlineMode.value = false
        sessionId.value = id
        // A null or blank prompt falls back to questions[0], not to the passed prompts.
        val prompt = response.prompt?.takeIf { it.isNotBlank() } ?: questions[0]
        messages.value = listOf(ChatLine(true, prompt))
        stage.value = VoiceStage.Chat
        environment.analyticsTracker.track("voice_session_start", mapOf("mode" to "server"))
    } catch (error: Exception) {
        startLocal(prompts, environment, offlineMode, sessionId, localIndex, messages, stage)
    } finally {
        loading.value = false
    }
}
