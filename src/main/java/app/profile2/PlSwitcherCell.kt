package app.profile2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.ColorTokens

/**
 * A null onSwitchToggle means the switch has no toggle handler.
 */
data class PlSwitcherCell(
    val y: Dp,
    val title: String,
    val isOn: Boolean,
    val highlightColor: Color = ColorTokens.accent,
    val onSwitchToggle: (() -> Unit)? = null,
)
