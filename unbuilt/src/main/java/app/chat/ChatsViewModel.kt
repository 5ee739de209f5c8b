package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ChatApi
import app.network.ProfileApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChatsViewModel(
    val chatApi: ChatApi,
    val reportApi: ProfileApi?,
) : ViewModel() {
    /**
     * The package's suspend helpers write here directly. Outside callers only read state.
     */
    internal val _state = MutableStateFlow(ChatsUiState())
    val state: StateFlow<ChatsUiState> = _state.asStateFlow()

    init {
        // Data loads once on creation. Later loadChats calls refresh it.
        loadChats()
    }

    fun loadChats() {
        viewModelScope.launch {
            refreshChatsSuspend(this@ChatsViewModel)
        }
    }

    companion object
}
