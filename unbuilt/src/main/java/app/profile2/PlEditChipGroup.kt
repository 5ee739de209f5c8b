package app.profile2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * header defaults to null and gap to 8 dp when omitted.
 */
data class PlEditChipGroup(
    val chips: ArrayList<PlEditChip>,
    val header: String? = null,
    val gap: Dp = 8.dp,
)
