package app.profile2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * title defaults to null and gap to 8 dp when omitted.
 */
data class PlEditChipGroup(
    val chips: List<PlEditChip>,
    val title: String? = null,
    val gap: Dp = 8.dp,
)
