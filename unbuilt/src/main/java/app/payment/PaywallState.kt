package app.payment

import androidx.compose.ui.unit.Dp
import app.feed.FeedEmptyState
import app.render.SystemSheet

/**
 * Here content, loaderY, empty and sheet may be null, and navbarPinned defaults to true.
 */
data class PlPaywallState(
    val content: PlPaywallContent?,
    val scroll: Dp,
    val navbarPinned: Boolean = true,
    val loaderY: Dp?,
    val empty: FeedEmptyState?,
    val sheet: SystemSheet?,
)
