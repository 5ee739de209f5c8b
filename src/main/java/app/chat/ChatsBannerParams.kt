/*
 * Describes the placement of a chats banner: the outer box, the text origin and width, an erase
 * control and a button's icon and text positions, each in Dp. Title and button strings have
 * defaults, while the close and rules callbacks may be null.
 */
package app.chat

import androidx.compose.ui.unit.Dp

data class ChatsBannerParams(
    val x: Dp,
    val y: Dp,
    val w: Dp,
    val h: Dp,
    val title: String = "Твои границы в твоих руках.\nВидишь нарушение — пиши нам",
    val textX: Dp,
    val textY: Dp,
    val textW: Dp,
    val eraseX: Dp,
    val eraseY: Dp,
    val button: String = "Правила сообщества",
    val buttonIconX: Dp,
    val buttonIconY: Dp,
    val buttonTextX: Dp,
    val buttonTextY: Dp,
    val onClose: (() -> Unit)?,
    val onRules: (() -> Unit)?,
) {
    /**
     * The printed label is PlChatsBanner rather than the class name, listing every field in
     * declaration order.
     */
    override fun toString(): String =
        "PlChatsBanner(x=$x, y=$y, w=$w, h=$h, title=$title, textX=$textX, textY=$textY, " +
            "textW=$textW, eraseX=$eraseX, eraseY=$eraseY, button=$button, buttonIconX=$buttonIconX, " +
            "buttonIconY=$buttonIconY, buttonTextX=$buttonTextX, buttonTextY=$buttonTextY, " +
            "onClose=$onClose, onRules=$onRules)"
}
