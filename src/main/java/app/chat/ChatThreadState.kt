/*
 * Holds one immutable snapshot of a chat thread screen: navbar geometry and callbacks, header,
 * person, messages, date items, loaders, input and reply, overlays such as highlight, menu,
 * snackbar, sheet and dim, plus scroll offset and frame flags. Most optional parts default to null
 * or an empty list, so a bare instance carries only sizes and flags. Copies with changed fields
 * come from the data class copy.
 */
package app.chat

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.render.PlSystemSheet as SystemSheet
import app.chat.PlChatPerson as ChatPerson
import app.chat.PlChatReply as ChatReply
import app.chat.ChatDateItem as ChatDate

/**
 * Unless overridden, navbarHeight is 44dp, iconY is 64dp, scroll is 0dp, and chrome and opaque are
 * both true.
 */
data class ChatThreadState(
    val navbarHeight: Dp = 44.dp,
    val backX: Dp? = null,
    val menuX: Dp? = null,
    val rulesX: Dp? = null,
    val onBack: (() -> Unit)? = null,
    val onMenu: (() -> Unit)? = null,
    val onRules: (() -> Unit)? = null,
    val iconY: Dp = 64.dp,
    val header: ChatHeader? = null,
    val person: ChatPerson? = null,
    val empty: ChatEmptyText? = null,
    val messages: List<ChatMessage> = emptyList(),
    val dates: List<ChatDate> = emptyList(),
    val loaders: List<ChatLoader> = emptyList(),
    val input: ChatInput? = null,
    val reply: ChatReply? = null,
    val blur: String? = null,
    val highlight: TargetHighlight? = null,
    val top: List<TopItem> = emptyList(),
    val menu: List<ChatMenuItem>? = null,
    val snack: MessageSnackbar? = null,
    val sheet: SystemSheet? = null,
    val dim: Float? = null,
    val scroll: Dp = 0.dp,
    val frameHeight: Dp? = null,
    val chrome: Boolean = true,
    val opaque: Boolean = true,
) {
    /**
     * The printed label is PlChatThread rather than the class name, and the fields appear in
     * declaration order.
     */
    override fun toString(): String =
        "PlChatThread(navbarHeight=$navbarHeight, backX=$backX, menuX=$menuX, rulesX=$rulesX, " +
            "onBack=$onBack, onMenu=$onMenu, onRules=$onRules, iconY=$iconY, header=$header, " +
            "person=$person, empty=$empty, messages=$messages, dates=$dates, loaders=$loaders, " +
            "input=$input, reply=$reply, blur=$blur, highlight=$highlight, top=$top, menu=$menu, " +
            "snack=$snack, sheet=$sheet, dim=$dim, scroll=$scroll, frameHeight=$frameHeight, " +
            "chrome=$chrome, opaque=$opaque)"
}
