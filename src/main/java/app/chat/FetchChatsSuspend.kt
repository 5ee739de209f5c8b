/*
 * Fetches the chat list with a GET to the user-chats path, decoded as ChatsResponseDto; any thrown
 * error is logged and returned inside the Result.
 */
package app.chat

import android.util.Log
import kotlinx.serialization.KSerializer
import ru.valrarel.app.core.network.model.ChatsResponseDto

internal suspend fun fetchChatsSuspend(viewModel: ChatsViewModel): Result<ChatsResponseDto> {
    val result = runCatching {
        val serializer: KSerializer<ChatsResponseDto> = ChatsResponseDto.serializer()
        viewModel.chatApi.client.requestAndDecode("GET", "/user-chats", serializer)
    }
    result.onFailure { Log.e("ChatsVM", "fetchChats", it) }
    return result
}
