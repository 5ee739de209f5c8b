/*
 * Describes a form button: Dp values, label text, container and content colours, and an optional
 * click handler.
 */
package app.profile2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class PlProfileFormButton(
    val x: Dp,
    val y: Dp,
    val w: Dp,
    val h: Dp,
    val text: String,
    val container: Color,
    val content: Color,
    val onClick: (() -> Unit)? = null,
)
