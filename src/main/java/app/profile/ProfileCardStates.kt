package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.feed.PlVideoLive
import app.feed.ProfileCardHeader
import app.feed.ProfileCardState
import feedstate.rememberFeedState
import ru.valrarel.app.core.network.model.UserCardDto

/** The card of [card] at photo [photoIndex], laid out as the feed lays it out, with an empty header. */
@Composable
fun rememberProfileCardState(card: UserCardDto, photoIndex: Int, video: PlVideoLive?): ProfileCardState {
    val feed = rememberFeedState(card, photoIndex, video)
    return remember(feed) { ProfileCardState(feed.card!!, ProfileCardHeader(null, null, false)) }
}
