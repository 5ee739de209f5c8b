package app.api

import app.network.ApiClient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.valrarel.app.core.network.api.VoiceStartRequest
import ru.valrarel.app.core.network.api.VoiceStartResponseDto
import ru.valrarel.app.core.network.api.VoiceTurnRequest
import ru.valrarel.app.core.network.api.VoiceTurnResponseDto

/** The voice interview's sessions on the server; the draft is applied through [client] by its caller. */
class VoiceApi(val client: ApiClient) {
    private val bodyJson = Json { encodeDefaults = true }

    /** A new session (locale and mode as the request's defaults), with its first prompt. */
    suspend fun startVoice(): VoiceStartResponseDto =
        client.requestAndDecode("POST", "/voice/sessions", VoiceStartResponseDto.serializer(), bodyJson.encodeToString(VoiceStartRequest()))

    /** The user's answer [text] in session [sessionId]; the reply says what the assistant asks next. */
    suspend fun sendTurn(sessionId: String, text: String): VoiceTurnResponseDto =
        client.requestAndDecode("POST", "/voice/sessions/$sessionId/turns", VoiceTurnResponseDto.serializer(),
            bodyJson.encodeToString(VoiceTurnRequest(sessionId, text)))
}
