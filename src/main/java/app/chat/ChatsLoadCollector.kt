package app.chat

import kotlinx.coroutines.CoroutineScope

/**
 * Passes every session event to a ChatThreadCollector created with kind 1.
 */
class ChatsLoadCollector(
    val owner: ChatThreadViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The shared flow never completes, so collection runs until the scope is cancelled.
        owner.socket.eventBus.collect(ChatSocketListener(owner, 1))
    }
}
