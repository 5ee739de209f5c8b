package app.chat2

import android.util.Log
import app.network.LikesApi
import app.network.http.requestAndDecode
import ru.valrarel.app.core.network.model.UserLikesResponseDto

/**
 * Any thrown error becomes a failed Result. It is logged, never rethrown.
 */
private suspend fun fetchLikes(likesApi: LikesApi): Result<UserLikesResponseDto> = runCatching {
    likesApi.apiClient.requestAndDecode("GET", "/users/likes", UserLikesResponseDto.serializer())
}.onFailure { Log.e("SympathyVM", "fetchLikes", it) }
