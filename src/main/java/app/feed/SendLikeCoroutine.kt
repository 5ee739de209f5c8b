/*
 * Sends a like through the matching API, stores any returned match in state, logs like and match
 * events, then flushes analytics.
 */
package app.feed

import kotlinx.coroutines.flow.update

/**
 * Отправляет лайк пользователю и обрабатывает ответ.
 */
suspend fun MatchingFeedViewModel.sendLike(userId: String) {
    try {
        val res = matchingApi.like(userId)
        val match = res.userMatchInfo
        val isMatch = match != null
        if (match != null) {
            state.update { it.copy(match = match) }
        }
        logEvent("like_sent", mapOf("user_id" to userId, "match" to isMatch.toString()))
        if (isMatch) {
            val chatId = match?.chatId.orEmpty()
            logEvent("match_shown", mapOf("user_id" to userId, "chat_id" to chatId))
        }
        analytics?.flush()
    } catch (t: Exception) {
        // Any exception becomes the actionError text, and the finally step clears this user's
        // pending mark whether or not the like succeeded.
        state.update { it.copy(actionError = t.message ?: "Не удалось лайкнуть") }
    } finally {
        pendingLikes.remove(userId)
    }
}
