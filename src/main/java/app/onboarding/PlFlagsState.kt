/*
 * Holds screen layout data: content and button offsets, button text and style, an optional nav
 * title, two chip lists with their own gaps (defaults 8 dp, 8 dp, 0 dp), and an optional
 * PlFlagSheet.
 */
package app.onboarding

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.render.ButtonStyle
import app.onboarding.PlChipItem as ChipPosition

data class PlFlagsState(
    val contentY: Dp,
    val buttonY: Dp,
    val buttonText: String,
    val buttonType: ButtonStyle,
    val navTitle: String?,
    val redChips: List<ChipPosition>,
    val redGapX: Dp = 8.dp,
    val redGapY: Dp = 8.dp,
    val redEmojiGap: Dp = 0.dp,
    val greenChips: List<ChipPosition>,
    val greenGapX: Dp = 8.dp,
    val greenGapY: Dp = 8.dp,
    val greenEmojiGap: Dp = 0.dp,
    val sheet: PlFlagSheet?,
)
