/*
 * Holds the positions, sizes and texts for drawing a reply preview, with a default resource id for
 * its icon.
 */
package app.chat

import androidx.compose.ui.unit.Dp

data class PlChatReply(
    val y: Dp,
    val height: Dp,
    /** Resource id of the reply icon. */
    val icon: Int = 2131231017,
    val iconX: Dp,
    val iconY: Dp,
    val barX: Dp,
    val barY: Dp,
    val barH: Dp,
    val name: String,
    val text: String,
    val textX: Dp,
    val textY: Dp,
)
