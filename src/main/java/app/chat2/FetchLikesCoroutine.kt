package app.chat2

import android.util.Log
import app.api.LikesApi
import ru.valrarel.app.core.network.model.UserLikesResponseDto

/**
 * Any thrown error becomes a failed Result. It is logged, never rethrown.
 */
internal suspend fun fetchLikes(likesApi: LikesApi): Result<UserLikesResponseDto> = runCatching {
    likesApi.client.requestAndDecode("GET", "/users/likes", UserLikesResponseDto.serializer())
}.onFailure { Log.e("SympathyVM", "fetchLikes", it) }
