package app.api

import app.network.ApiClient
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Actions on an open chat session: end the pair, complain about it. */
class SessionApi(val apiClient: ApiClient) {
    /** Deletes the chat: the pair ends for both partners. */
    suspend fun deleteChat(chatId: String) {
        apiClient.send("DELETE", "/user-chats/$chatId")
    }

    /** A complaint from the chat about [targetId] (the partner) in [scope] ("chat"). */
    suspend fun sendComplaint(chatId: String, scope: String, targetId: String) {
        apiClient.send("POST", "/user-chats/$chatId/complaints",
            buildJsonObject { put("scope", scope); put("target_id", targetId) }.toString())
    }
}
