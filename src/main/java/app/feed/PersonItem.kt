package app.feed

import ru.valrarel.app.core.network.model.UserCardDto

data class PersonItem(val card: UserCardDto) : FeedItem() {
    /**
     * The "p-" prefix keeps person keys apart from event keys sharing an id.
     */
    override val key: String
        get() = "p-" + card.userId

    override fun toString(): String = "Person(card=" + card + ")"
}
