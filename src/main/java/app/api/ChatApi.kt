package app.api

import app.network.ApiClient
import ru.valrarel.app.core.network.model.LastReadDto
import ru.valrarel.app.core.network.model.MessagesResponseDto
import ru.valrarel.app.core.network.model.UserProfileDto

/**
 * Chats: callers read GET /user-chats and GET /user-chats/new-pairs through [client] themselves;
 * messages go out and come in over the chat socket (app.network.ChatSocketClient).
 */
class ChatApi(val client: ApiClient) {
    /** The signed-in user's id; messages whose sender_id it is are the user's own. Set by [refresh]. */
    @Volatile
    var userId: String? = null

    /** Reads whose chats these are again (the signed-in user may have changed). */
    suspend fun refresh() {
        userId = client.requestAndDecode("GET", "/users/profile", UserProfileDto.serializer()).userId
    }

    /** The chat's messages, oldest first. */
    suspend fun messages(chatId: String): MessagesResponseDto =
        client.requestAndDecode("GET", "/user-chats/$chatId/messages", MessagesResponseDto.serializer())

    /** How far the partner has read the chat. */
    suspend fun lastRead(chatId: String): LastReadDto =
        client.requestAndDecode("GET", "/user-chats/$chatId/last-read", LastReadDto.serializer())
}
