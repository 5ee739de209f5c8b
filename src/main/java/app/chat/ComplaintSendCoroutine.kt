/*
 * Sends a complaint with scope "chat" against targetId through the session service and reports the
 * result through the Compose states passed in. Success sets the confirmation message and marks the
 * complaint as sent.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope

class ComplaintSendCoroutine(
    val api: AppContainer,
    val chatId: String,
    val targetId: String,
    val messageState: MutableState<String?>,
    val sentState: MutableState<Boolean>,
    val errorState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            api.sessionService.sendComplaint(
                chatId = chatId,
                scope = "chat",
                targetId = targetId,
            )
            messageState.value = "Жалоба отправлена. Можно удалить пару ниже в меню."
            sentState.value = true
        } catch (error: Exception) {
            // Any exception skips both success assignments, so sentState stays unchanged; a null
            // message falls back to the fixed text.
            errorState.value = error.message ?: "Не удалось отправить жалобу"
        }
    }
}
