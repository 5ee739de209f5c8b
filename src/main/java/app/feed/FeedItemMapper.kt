package app.feed

import ru.valrarel.app.core.network.api.FeedItemDto

/** При неизвестном типе берётся человек, а если его нет — событие. */
fun FeedItem.Companion.toFeedCard(item: FeedItemDto) = when (item.itemType.lowercase()) {
    "person" -> item.person?.let { PersonItem(it) }
    "event" -> item.event?.let { EventItem(it) }
    else -> item.person?.let { PersonItem(it) } ?: item.event?.let { EventItem(it) }
}
