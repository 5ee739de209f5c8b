package app.chat

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import app.coroutines.Action

class DeleteChatCoroutine(
    val api: AppContainer,
    val chatId: String,
    val onDeleted: Action,
    val errorState: MutableState<String?>,
) : SuspendFunction0 {
    override suspend fun run() {
        try {
            api.sessionService.deleteChat(chatId)
            // onDeleted runs only after deleteChat returns. On failure only errorState is set.
            onDeleted()
        } catch (error: Exception) {
            errorState.value = error.message ?: "Не удалось удалить пару"
        }
    }
}
