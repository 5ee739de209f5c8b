package app.feed

/** An entry of the feed deck: a person ([PersonItem]) or an event card ([EventItem]). */
sealed class FeedItem {
    /** Key of the entry in the deck, unique across persons and events. */
    abstract val key: String

    /** Holds the mapper from the server's feed item ([toFeedCard]). */
    companion object
}

/** Where the deck came from: the matching list of people, or the mixed feed of people and events. */
enum class FeedSource { MatchingFallback, MixedFeed }
