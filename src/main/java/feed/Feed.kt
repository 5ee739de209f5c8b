package feed

import C0.call
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import app.feed.CardBackground
import app.feed.EventCardItem
import app.feed.EventItem
import app.feed.FeedItem
import app.feed.MatchingFeedViewModel

// The feed's names in its swipeable card stack (variant 2 of app/nearby/NearbyScreenContent.kt).

typealias FeedCard = FeedItem
typealias FeedController = MatchingFeedViewModel
typealias SpotlightCard = EventItem

object SwipeCards {
    /** The card under the top one, blurred and veiled ([CardBackground]). */
    fun backgroundCard(card: FeedItem, blurRadius: Float, dimAmount: Float, composer: Composer, changed: Int) =
        composer.call(changed) { CardBackground(card, blurRadius, dimAmount) }

    /** The top card's content ([EventCardItem]). */
    fun cardContent(card: FeedItem, modifier: Modifier, selected: Boolean, composer: Composer, changed: Int) =
        composer.call(changed) { EventCardItem(card, modifier, selected) }

    fun isOverlayShown(overlayState: MutableState<*>): Boolean = overlayState.value as Boolean
}

/**
 * The card stack's small lambdas, by [kind]: 3 adds a drag's delta to the offset [target]
 * (at most [value], the fly-out distance, either way); 7 is the card underneath's graphics layer,
 * clipped to the shape [target] and growing to full size as the top card leaves ([value] 0..1).
 */
class SwipeLambdas(private val value: Float, private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (kind == 3) {
            val offset = target as MutableFloatState
            offset.floatValue = (offset.floatValue + p1 as Float).coerceIn(-value, value)
        } else {
            val layer = p1 as GraphicsLayerScope
            layer.scaleX = 0.92f + 0.08f * value
            layer.scaleY = 0.92f + 0.08f * value
            layer.shape = target as Shape
            layer.clip = true
        }
    }
}

/** The like (kind 2, dragged right) or pass (kind 3, dragged left) stamp's layer: it shows as the card is dragged its way. */
class OverlayLayerLambda(private val offset: MutableFloatState, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val toward = if (kind == 2) offset.floatValue else -offset.floatValue
        (p1 as GraphicsLayerScope).alpha = (toward / 300f).coerceIn(0f, 1f)
    }
}
