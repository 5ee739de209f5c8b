/*
 * Sends a support message with a trimmed subject and text, holding isActing while the request runs
 * and clearing any old error.
 */
package app.profile2

import kotlinx.coroutines.flow.update

internal val sendMessageAction: suspend ProfileViewModel.(String, String, () -> Unit) -> Unit = { subject, message, onSent ->
    state.update { it.copy(isActing = true, error = null) }
    try {
        profileApi.sendMessage(subject.trim(), message.trim())
        state.update { it.copy(isActing = false, toast = "Получили твоё обращение") }
        // Skipped when the request throws.
        onSent()
    } catch (e: Exception) {
        state.update { it.copy(isActing = false, error = e.message ?: "Не удалось отправить") }
    }
}
