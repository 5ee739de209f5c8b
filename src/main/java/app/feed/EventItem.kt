package app.feed

import ru.valrarel.app.core.network.api.EventCardDto

data class EventItem(val event: EventCardDto) : FeedItem() {
    /**
     * The "e-" prefix keeps event keys apart from person keys sharing an id.
     */
    override val key: String
        get() = "e-" + event.eventId

    override fun toString(): String = "Event(event=" + event + ")"
}
