/*
 * Builds a lazy-list item lambda that draws the offer at each index as a card in a fixed-size box,
 * selected when the index equals content.selectedIndex.
 */
package app.payment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.payment.PaywallContent as PlPaywallContent
import app.payment.PaywallOffer as PlOffer
import app.payment.PaywallTaps as PlPaywallTaps
import app.payment.gapSmall as SmallGap
import app.payment.widthCard as cardWidth

fun offerItemsContent(
    offers: ArrayList<PlOffer>,
    content: PlPaywallContent,
    taps: PlPaywallTaps,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    Box(Modifier.size(cardWidth + 2.dp, 140.dp + SmallGap + 2.dp)) {
        // Index must lie within offers, the argument rather than content.offers.
        val offer = offers[index]
        val selected = content.selectedIndex == index
        val onOffer = taps.onOffer
        // The tap lambda is remembered per index and onOffer; a null onOffer leaves the card
        // without one.
        drawItemCard(
            offer,
            1.dp,
            SmallGap + 1.dp,
            selected,
            if (onOffer == null) null else remember(index, onOffer) { { onOffer(index) } },
            cardWidth,
        )
    }
}
