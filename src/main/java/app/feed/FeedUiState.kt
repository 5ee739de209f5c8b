package app.feed

import ru.valrarel.app.core.network.model.UserCardDto
import ru.valrarel.app.core.network.model.UserMatchInfoDto

/** UI state of the feed screen. */
data class FeedUiState(
    val isLoading: Boolean,
    val deck: List<FeedItem>,
    val error: String?,
    val actionError: String?,
    val isActing: Boolean,
    val match: UserMatchInfoDto?,
    val awaitingLikeResult: Boolean,
    val showSuperLike: Boolean,
    val superLikeMessage: String,
    val feedSource: FeedSource,
    val eventToast: String?,
    val reportToast: String?,
    val noteToast: String?,
    val undo: UserCardDto?,
)
