/*
 * Builds the list of people that can be invited by merging the user's chats with the likes they
 * received, and reports progress, result and error through the three Compose states passed in.
 * load sets the loading flag, fetches chats and then likes, and wraps each request in runCatching
 * so a failed request gives an empty list instead of stopping the other. Entries are gathered in a
 * map keyed by user id, with chat partners added first and unblurred likes second. The loading
 * flag is cleared in finally whatever the outcome.
 */
package app.invites

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import ru.valrarel.app.core.network.model.ChatDto
import ru.valrarel.app.core.network.model.ChatsResponseDto
import ru.valrarel.app.core.network.model.LikeDetailsDto
import ru.valrarel.app.core.network.model.UserLikesResponseDto

class ChatsLoader(
    private val loadingState: MutableState<Boolean>,
    private val chatsState: MutableState<List<InviteCandidate>>,
    private val errorMessageState: MutableState<String?>,
    private val repository: AppContainer,
) {
    /**
     * Suspends, so it must run in a coroutine; the states are written from that coroutine.
     */
    suspend fun load() {
        loadingState.value = true
        try {
            val chatsResult = runCatching {
                repository.chatService.client.requestAndDecode("GET", "/user-chats", ChatsResponseDto.serializer(), null).chats
            }
            // A failed chats request becomes an empty list, so the likes can still fill the
            // result.
            val chats = chatsResult.getOrElse { emptyList() }
            val likesResult = runCatching {
                repository.settingsService.client.requestAndDecode("GET", "/users/likes", UserLikesResponseDto.serializer(), null).likes ?: emptyList()
            }
            val likes = likesResult.getOrElse { emptyList() }
            // Chat partners and unblurred likes, one entry per user id.
            val result = LinkedHashMap<String, InviteCandidate>()
            val iterator = chats.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                val user = element as ChatDto
                val userId = user.user.userId
                // A blank id is skipped because the id is the map key and would merge unrelated
                // users.
                if (!userId.isBlank()) {
                    var name = user.user.firstName
                    // A blank first name gets a fixed fallback label, so every entry has something
                    // to show.
                    if (name.isBlank()) {
                        name = "Чат"
                    }
                    result.put(userId, InviteCandidate(userId, name, user.user.photo))
                }
            }
            val iterator2 = likes.iterator()
            while (iterator2.hasNext()) {
                val element2 = iterator2.next()
                val like = element2 as LikeDetailsDto
                // isBlured is nullable, and only an explicit true skips the like, so null counts
                // as visible.
                if (like.isBlured != true) {
                    val userId2 = like.userInfo.userId
                    if (!userId2.isBlank()) {
                        // A like replaces a chat entry with the same id but keeps its place: chat
                        // "u1" named "Ann" followed by a like from "u1" with no first name gives
                        // one entry, first in order, with the fallback label and the like's
                        // preview photo.
                        result.put(userId2, InviteCandidate(userId2, like.userInfo.firstName?.takeIf { !it.isBlank() } ?: "Кто-то", like.userInfo.photoPreviewUrl))
                    }
                }
            }
            // Published once after both loops, so observers never see a half-built list; if both
            // requests failed this publishes an empty list, not an error.
            chatsState.value = result.values.toList()
        } catch (error: Exception) {
            errorMessageState.value = error.message
        } finally {
            loadingState.value = false
        }
    }
}
