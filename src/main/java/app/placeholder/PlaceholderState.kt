package app.placeholder

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * An empty or error placeholder as renderItemCard draws it: a picture at [imageOffsetY], title and
 * subtitle at [contentOffsetY], and a button when [buttonText] is set. The feed calls it FeedEmptyState.
 */
data class PlaceholderState(
    val imageRes: Int,
    val imageOffsetY: Dp,
    val title: String,
    val subtitle: String,
    val subtitleLineHeight: Float,
    val contentOffsetY: Dp,
    val buttonText: String? = null,
    val buttonOffsetX: Dp = 0.dp,
    val buttonOffsetY: Dp = 0.dp,
    val buttonWidth: Dp = 0.dp,
    val buttonIconRes: Int? = null,
)
