/*
 * Supplies ChatThreadViewModel instances to ViewModelProvider, holding the chat id, peer name,
 * token, API, socket, cache key and mode until create runs. create passes these in constructor
 * order and casts the result to T whatever modelClass was requested.
 */
package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ChatApi
import app.network.ChatSocketClient

class ChatViewModelFactory(
    private val chatId: String,
    private val peerName: String,
    private val token: String?,
    private val chatApi: ChatApi,
    private val socket: ChatSocketClient,
    private val cacheKey: String?,
    private val mode: Int,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ChatThreadViewModel(
            chatId,
            peerName,
            token,
            chatApi,
            socket,
            cacheKey,
            mode,
        ) as T
    }
}
