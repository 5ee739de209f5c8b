package app.feed

import ru.valrarel.app.core.network.api.EventCardDto

data class EventItem(val event: EventCardDto) : FeedItem() {
    /**
     * The "e-" prefix keeps event titles apart from person titles sharing an id.
     */
    override val title: String
        get() = "e-" + event.eventId

    override fun toString(): String = "Event(event=" + event + ")"
}
