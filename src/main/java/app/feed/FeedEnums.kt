package app.feed

/** Why the deck shows no card: no connection, another load error, or no one left to show. */
enum class EmptyFeedReason { NoProfiles, NoNetwork, Error }

/** The training hint over the top card: the swipe sides first, then the swipe up. */
enum class TrainingHint { Swipe, Scroll }

/** A filter switch: on, off, or not offered (the value already spans the whole range). */
enum class ToggleState { Disabled, On, Off }

/** Sizes of the feed screen's scrolling content, in dp. */
object FeedDimens {
    /** The card with its navbar and action row, above the details. */
    const val contentHeight: Float = 761f

    /** Past this scroll offset the navbar collapses. */
    val collapseThreshold = androidx.compose.ui.unit.Dp(54f)

    /** The navbar's offset once collapsed. */
    const val collapsedOffset: Float = 54f
}
