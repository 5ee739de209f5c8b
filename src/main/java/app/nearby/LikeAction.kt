/*
 * Sends a like for one user and mirrors the outcome in Compose state: loading is raised for the
 * whole call, the error is cleared beforehand and set on failure, and a match carrying a chat id
 * is published instead of calling onDone.
 */
package app.nearby

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import ru.valrarel.app.core.network.model.UserMatchInfoDto

internal class LikeAction(
    private val scope: AppContainer,
    private val userId: String,
    private val onDone: () -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val matchedUserState: MutableState<UserMatchInfoDto?>,
) {
    suspend operator fun invoke() {
        loadingState.value = true
        errorState.value = null
        try {
            val response = scope.userService.like(userId)
            // The logged match flag is true whenever userMatchInfo is present, even if its chatId
            // is blank.
            scope.eventLogger.track(
                "geo_like",
                mapOf(
                    "user_id" to userId,
                    "match" to (response.userMatchInfo != null).toString(),
                ),
            )
            val chatDeep = response.userMatchInfo
            // A match with a blank chatId is handled like no match, so onDone runs and
            // matchedUserState stays unchanged.
            if (chatDeep != null && !chatDeep.chatId.isBlank()) {
                matchedUserState.value = chatDeep
                return
            }
            onDone()
        } catch (e: Exception) {
            // An exception without a message falls back to a fixed text.
            errorState.value = e.message ?: "Не удалось лайкнуть"
        } finally {
            loadingState.value = false
        }
    }
}
