package app.profile2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.ColorTokens

/**
 * A null onToggle means the switch has no toggle handler.
 */
data class PlSwitcherCell(
    val y: Dp,
    val label: String,
    val on: Boolean,
    val labelColor: Color = ColorTokens.accent,
    val onToggle: (() -> Unit)? = null,
)
