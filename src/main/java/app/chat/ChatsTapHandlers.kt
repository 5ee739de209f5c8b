/*
 * Bundles six tap callbacks (chat, pair, rules, long press, banner close, feed) into one value
 * whose toString uses a fixed label.
 */
package app.chat

internal data class ChatsTapHandlers(
    val onChat: (Int) -> Unit,
    val onPair: (String) -> Unit,
    val onRules: () -> Unit,
    val onChatLong: (Int) -> Unit,
    val onBannerClose: () -> Unit,
    val onFeed: () -> Unit,
) {
    override fun toString(): String =
        "PlChatsTaps(onChat=$onChat, onPair=$onPair, onRules=$onRules, onChatLong=$onChatLong, " +
            "onBannerClose=$onBannerClose, onFeed=$onFeed)"
}
