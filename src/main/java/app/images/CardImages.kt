package app.images

import android.content.Context
import app.animation.preloadImages
import app.feed.EventItem
import app.feed.FeedItem
import app.feed.PersonItem

/**
 * Loads the images of the deck's first 8 entries ahead, all in one call: a person's first two
 * photos (each full, then preview), an event's cover.
 */
fun prefetchCardImages(context: Context, items: List<FeedItem>) {
    val urls = ArrayList<String>()
    for (item in items.take(8)) {
        when (item) {
            // Each slot adds its full URL before its preview, so two slots yield full, preview,
            // full, preview.
            is PersonItem -> item.card.photoPairs.take(2).forEach { slot -> urls += listOfNotNull(slot.full, slot.preview) }
            is EventItem -> urls += listOfNotNull(item.event.imageUrl)
        }
    }
    preloadImages(context, urls)
}
