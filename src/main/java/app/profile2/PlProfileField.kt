/*
 * Immutable description of one text input: Dp values, label, hint, optional counter text, and
 * current value.
 */
package app.profile2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A null onValueChange means the field has no change handler.
 */
data class PlProfileField(
    val x: Dp,
    val y: Dp,
    val w: Dp,
    val h: Dp,
    val label: String,
    val hint: String,
    val counter: String? = null,
    val value: String = "",
    val onValueChange: ((String) -> Unit)? = null,
    val autofocus: Boolean = false,
    val textHeight: Dp = 20.dp,
    val active: Boolean = true,
)
