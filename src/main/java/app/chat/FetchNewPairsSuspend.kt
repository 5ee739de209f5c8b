/*
 * Fetches new pairs with a GET to the new-pairs path under user-chats; a thrown error is logged
 * and handed back as a failed Result rather than thrown.
 */
package app.chat

import android.util.Log
import kotlinx.serialization.KSerializer
import ru.valrarel.app.core.network.model.NewPairsResponseDto

internal suspend fun fetchNewPairsSuspend(viewModel: ChatsViewModel): Result<NewPairsResponseDto> {
    val result = runCatching {
        val serializer: KSerializer<NewPairsResponseDto> = NewPairsResponseDto.serializer()
        viewModel.chatApi.client.requestAndDecode("GET", "/user-chats/new-pairs", serializer)
    }
    result.onFailure { Log.e("ChatsVM", "fetchNewPairs", it) }
    return result
}
