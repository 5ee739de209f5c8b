/*
 * Holds one interest category's title, its chip labels and spacing, with no bottom padding and
 * 8.dp gaps by default.
 */
package app.onboarding

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class PlInterestCategory(
    val title: String,
    val chips: ArrayList<String>,
    val padBottom: Dp = 0.dp,
    val gapX: Dp = 8.dp,
    val gapY: Dp = 8.dp,
)
