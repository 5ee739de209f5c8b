package app.feed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.feed.PlFeedEmpty as FeedEmptyState

/**
 * Every field has a default, so PlFiltersState() is a complete state: no cells, nothing locked,
 * content at 98dp, communities at 666dp, bottom bar at 738dp.
 */
data class PlFiltersState(
    val cells: PlFilterCells? = null,
    val contentY: Dp = 98.dp,
    val scroll: Dp = 0.dp,
    /** "Done"/"Apply" is active (not greyed). */
    val doneActive: Boolean = false,
    val navbarPinned: Boolean = false,
    val dimmed: Boolean = false,
    /** The spinner over the filters area. */
    val loaderY: Dp? = null,
    /** The foot-snack text. */
    val snack: String? = null,
    val snackNegative: Boolean = true,
    val more: List<Any> = emptyList(),
    val locked: Boolean = false,
    /** Community cards for the "Communities" block. */
    val communities: CommunitiesLayout? = null,
    val communitiesY: Dp = 666.dp,
    val premiumOfferY: Dp? = null,
    val bottomBar: String? = null,
    val bottomBarY: Dp = 738.dp,
    val bottomBarMain: Boolean = false,
    val empty: FeedEmptyState? = null,
)
