package app.feed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The community rows of the filters screen; the inset is always 0, so equality varies only with
 * the rows, compared element by element in order.
 */
data class CommunitiesLayout(val rows: List<PlCommunityRow>) {
    val inset: Dp = 0.dp
}
