package app.feed

import ru.valrarel.app.core.network.model.UserCardDto

data class PersonItem(val card: UserCardDto) : FeedItem() {
    /**
     * The "p-" prefix keeps person titles apart from event titles sharing an id.
     */
    override val title: String
        get() = "p-" + card.userId

    override fun toString(): String = "Person(card=" + card + ")"
}
