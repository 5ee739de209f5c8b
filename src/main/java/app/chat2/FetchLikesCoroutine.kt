package app.chat2

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import app.api.LikesApi
import ru.valrarel.app.core.network.model.UserLikesResponseDto

/**
 * Any thrown error other than cancellation becomes a failed Result. It is logged, never rethrown.
 */
internal suspend fun fetchLikes(likesApi: LikesApi): Result<UserLikesResponseDto> = runCatching {
    likesApi.client.requestAndDecode("GET", "/users/likes", UserLikesResponseDto.serializer())
}.onFailure { if (it is CancellationException) throw it; Log.e("SympathyVM", "fetchLikes", it) }
