/*
 * Sends a chat-type pair report for the partner, logs any failure, then always reloads the chats.
 */
package app.chat

import android.util.Log
import app.api.ProfileApi

internal suspend fun sendReportSuspend(
    viewModel: ChatsViewModel,
    reportApi: ProfileApi,
    pairId: String,
    pairKey: String,
) {
    runCatching { reportApi.reportPair(pairId, "chat", pairKey) }
        .onFailure { Log.e("ChatsVM", "report", it) }
    viewModel.loadChats()
}
