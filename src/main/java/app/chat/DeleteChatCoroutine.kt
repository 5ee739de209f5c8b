/*
 * Deletes the chat through the session service, then calls onDeleted. If deletion throws,
 * onDeleted is never called, and the exception message or a fallback text goes into errorState.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope

class DeleteChatCoroutine(
    val api: AppContainer,
    val chatId: String,
    val onDeleted: () -> Unit,
    val errorState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            api.sessionService.deleteChat(chatId)
            onDeleted()
        } catch (error: Exception) {
            errorState.value = error.message ?: "Не удалось удалить пару"
        }
    }
}
