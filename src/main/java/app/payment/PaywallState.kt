/*
 * Snapshot of the paywall screen: content, scroll offset, optional loader Y offset, empty state
 * and system sheet.
 */
package app.payment

import androidx.compose.ui.unit.Dp
import app.feed.PlFeedEmpty as FeedEmptyState
import app.render.PlSystemSheet as SystemSheet

data class PaywallState(
    val content: PaywallContent?,
    val scroll: Dp,
    val loaderY: Dp?,
    val empty: FeedEmptyState?,
    val sheet: SystemSheet?,
    val navbarPinned: Boolean = true,
)
