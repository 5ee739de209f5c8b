package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ChatApi
import app.api.ProfileApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.valrarel.app.core.network.model.ChatDto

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

    /** Reports the partner ("other"), which blocks them, and reloads. Without a report API nothing is sent. */
    fun reportAndBlock(chat: ChatDto) {
        val api = reportApi ?: return
        viewModelScope.launch { sendReportSuspend(this@ChatsViewModel, api, chat.user.userId, "other") }
    }

    /** Ends the mutual match with the partner, with a report when a [reason] is given, and reloads. */
    fun endChat(chat: ChatDto, reason: String?) {
        val api = reportApi ?: return
        viewModelScope.launch { reportPairSuspend(this@ChatsViewModel, api, chat.user.userId, reason) }
    }

    companion object
}
