/*
 * Marks loading only when both lists are empty, clears the old error and runs the full load; an
 * exception escaping the load becomes the error text.
 */
package app.chat

import kotlinx.coroutines.flow.update

internal suspend fun refreshChatsSuspend(viewModel: ChatsViewModel) {
    val showLoading = viewModel._state.value.chats.isEmpty() && viewModel._state.value.newPairs.isEmpty()
    viewModel._state.update {
        it.copy(
            isLoading = showLoading,
            error = null,
            isInitialLoading = showLoading,
        )
    }
    try {
        loadChatsSuspend(viewModel)
    } catch (e: Exception) {
        viewModel._state.update { it.copy(isLoading = false, error = e.message ?: "Ошибка") }
    }
}
