/*
 * Ends a pair: sends a chat-type pair report only when a key is given, then calls reportChat; each
 * failure is only logged, and the chats reload regardless.
 */
package app.chat

import android.util.Log
import app.api.ProfileApi

internal suspend fun reportPairSuspend(
    viewModel: ChatsViewModel,
    reportApi: ProfileApi,
    pairId: String,
    pairKey: String?,
) {
    if (pairKey != null) {
        runCatching { reportApi.reportPair(pairId, "chat", pairKey) }
            .onFailure { Log.e("ChatsVM", "end pair report", it) }
    }
    runCatching { reportApi.reportChat(pairId) }
        .onFailure { Log.e("ChatsVM", "end pair", it) }
    viewModel.loadChats()
}
