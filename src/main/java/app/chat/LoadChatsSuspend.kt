/*
 * Loads chats and new pairs in parallel, filters both lists and publishes them, with at most one
 * error message, into the view model's state flow. Both fetches return a Result, so one failing
 * does not cancel the other; which of them failed decides the error text.
 */
package app.chat

import android.util.Log
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

internal suspend fun loadChatsSuspend(viewModel: ChatsViewModel) {
    coroutineScope {
        val chatsDeferred = async { fetchChatsSuspend(viewModel) }
        val pairsDeferred = async { fetchNewPairsSuspend(viewModel) }
        // Both awaits finish before any state changes, so the two lists are written together in
        // one update.
        val (chatsResult, pairsResult) = chatsDeferred.await() to pairsDeferred.await()
        viewModel._state.update { it.copy(isInitialLoading = false) }

        val chatsFailed = chatsResult.isFailure
        val pairsFailed = pairsResult.isFailure
        // Drop chats that have neither a last message nor a user id
        val chatsEmpty = chatsResult.getOrNull()?.chats.orEmpty().filter { chat ->
            chat.lastMessage?.chatId.orEmpty().isNotBlank() || chat.user.userId.isNotBlank()
        }
        val pairsDto = pairsResult.getOrNull()
        // New pairs are read from newPairs, falling back to pairs only when newPairs is null;
        // entries with a null or blank chatId are dropped.
        val pairsEmpty = (pairsDto?.newPairs ?: pairsDto?.pairs).orEmpty().filter { pair ->
            pair.chatId.orEmpty().isNotBlank()
        }
        val chatsError = chatsResult.exceptionOrNull()?.message
        val pairsError = pairsResult.exceptionOrNull()?.message

        if (Log.isLoggable("ChatsVM", Log.DEBUG)) {
            Log.d(
                "ChatsVM",
                "load chats=${chatsEmpty.size} pairs=${pairsEmpty.size} " +
                    "chatsOk=${!chatsFailed} pairsOk=${!pairsFailed}",
            )
        }
        // An error is shown when both fetches failed, or when one failed and nothing survived
        // filtering; for example, chats failing while two pairs load gives null, so the pairs
        // still show.
        val loadError = when {
            chatsFailed && pairsFailed ->
                chatsError ?: pairsError ?: "Чаты недоступны — проверьте API и сеть"
            chatsFailed && chatsEmpty.isEmpty() && pairsEmpty.isEmpty() ->
                chatsError ?: "Не удалось загрузить чаты"
            pairsFailed && chatsEmpty.isEmpty() && pairsEmpty.isEmpty() ->
                pairsError ?: "Не удалось загрузить пары"
            else -> null
        }
        viewModel._state.update { s ->
            s.copy(
                isLoading = false,
                chats = chatsEmpty,
                newPairs = pairsEmpty,
                error = loadError,
                isInitialLoading = false,
            )
        }
    }
}
