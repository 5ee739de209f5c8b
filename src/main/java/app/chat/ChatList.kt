package app.chat

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.feed.PlaceholderRect
import app.render.ButtonStyle
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.AppButton
import app.ui.components.AvatarModel
import app.ui.components.SkeletonBlock
import app.ui.components.pulseAnimation
import app.ui.components.renderMediaThumbnail
import app.ui.text.drawMultilineText
import ru.valrarel.app.core.network.model.ChatDto
import ru.valrarel.app.core.network.model.NewPairDto

/**
 * The taps of the chats tab: a chat or a new pair to open, the community rules, a chat's options
 * (long press), closing the rules banner, and the way to the feed when there is nobody yet.
 */
data class ChatListCallbacks(
    val onChat: (OpenChat) -> Unit,
    val onPair: (OpenChat) -> Unit,
    val onRules: () -> Unit,
    val onChatLong: (ChatDto) -> Unit,
    val onBannerClose: () -> Unit,
    val onFeed: () -> Unit,
)

/** What the chats list draws: the chats, the new pairs, the divider between both lists, and the first load. */
data class ChatsTabState(
    val chats: List<ChatDto>,
    val newPairs: List<NewPairDto>,
    val showDivider: Boolean,
    val isLoading: Boolean,
)

/**
 * The chats tab's list: the new pairs (with the rules banner when [showBanner]) above the chats,
 * then the [nearby] section. [initialPair] is the pair selected first, [topPadding] the space above the list.
 */
@Composable
fun ChatList(state: ChatsUiState, callbacks: ChatListCallbacks, showBanner: Boolean, initialPair: Int, topPadding: Dp, nearby: LazyListScope.() -> Unit) {
    val selectedIndex = remember { mutableIntStateOf(initialPair) }
    val dragOffset = remember { mutableFloatStateOf(0f) }
    val bannerShown = rememberUpdatedState(showBanner)
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    val tab = ChatsTabState(state.chats, state.newPairs, state.chats.isNotEmpty() && state.newPairs.isNotEmpty(), state.isInitialLoading)
    // Nobody yet: the pairs strip grows and offers the way to the feed.
    val empty = !state.isLoading && state.chats.isEmpty() && state.newPairs.isEmpty()
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(top = topPadding)) {
        // Loading failed and nothing is shown: the reason, over the (empty) lists.
        state.error?.let { error ->
            item { drawMultilineText(error, Typography.caption, ColorTokens.background, 18f, Modifier.fillMaxWidth().padding(16.dp), TextAlign.Center) }
        }
        ChatListContent(tab, callbacks, state.isInitialLoading, showBanner, empty, density, textMeasurer, selectedIndex, bannerShown, dragOffset)
        nearby()
    }
}

/** The chat to open for a row of the list; a chat without a last message has no id yet. */
internal fun ChatDto.toOpenChat(): OpenChat {
    val latest = lastMessage
    return OpenChat(latest?.chatId.orEmpty(), user.firstName.ifBlank { "Чат" }, user.userId, latest?.batchId?.takeIf { it.isNotBlank() }, latest?.number ?: 0)
}

/** The chat of a new pair: nothing is written in it yet. */
internal fun NewPairDto.toOpenChat(): OpenChat =
    OpenChat(chatId.orEmpty(), user?.firstName ?: firstName ?: "Пара", user?.userId ?: userId.orEmpty(), null, 0)

/** One chat: the partner's photo and name and the last message; a long press opens its options. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ChatListItem(uiState: ChatsTabState, callbacks: ChatListCallbacks, index: Int) {
    val chat = uiState.chats[index]
    Row(
        Modifier.fillMaxWidth()
            .combinedClickable(onLongClick = { callbacks.onChatLong(chat) }) { callbacks.onChat(chat.toOpenChat()) }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box {
            renderMediaThumbnail(AvatarModel(chat.user.photo), 56.dp)
            if (chat.user.isOnline == true) {
                Box(Modifier.align(Alignment.BottomEnd).size(12.dp).padding(1.dp).background(ColorTokens.highlight, CircleShape))
            }
        }
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            drawMultilineText(chat.user.firstName.ifBlank { "Чат" }, Typography.labelSmall, ColorTokens.onyx, 20f, maxLines = 1)
            drawMultilineText(chat.lastMessage?.text.orEmpty(), Typography.caption, ColorTokens.accent, 18f, maxLines = 1)
        }
    }
}

/** A grey chat row while the chats load. */
@Composable
internal fun ChatListItemPlaceholder() {
    ChatListRow(ChatRowState(0), true)
}

/** Which grey row to draw: the bar widths change with [index]. */
data class ChatRowState(val index: Int)

/** A grey chat row: a round photo and two bars; [pulse] lets it pulse while something loads. */
@Composable
internal fun ChatListRow(row: ChatRowState, pulse: Boolean) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp).then(if (pulse) Modifier.pulseAnimation() else Modifier),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SkeletonBlock(Modifier.size(56.dp), CircleShape)
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SkeletonBlock(Modifier.width((120 + 24 * (row.index % 3)).dp).height(16.dp), RoundedCornerShape(4.dp))
            SkeletonBlock(Modifier.width((200 - 32 * (row.index % 3)).dp).height(14.dp), RoundedCornerShape(4.dp))
        }
    }
}

/** Space below the last chat. */
val Padding = 24.dp

/** The end of the chats list: room for the tab bar's edge. */
@Composable
internal fun ChatListFooter() {
    Spacer(Modifier.fillMaxWidth().height(Padding))
}

/** Under the empty pairs strip: the way to the feed, where pairs come from. */
@Composable
internal fun ChatsLoadingFooter(onRefresh: () -> Unit) {
    Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp), contentAlignment = Alignment.Center) {
        AppButton("Перейти в ленту", Modifier.fillMaxWidth(), style = ButtonStyle.Secondary, onClick = onRefresh)
    }
}

/** A line from (x1, y1) to (x2, y2). */
data class LineSegment(val x1: Dp, val y1: Dp, val x2: Dp, val y2: Dp)

/**
 * The new pairs strip: the title at [titleY], the [hint] at [hintY], the pairs' bubbles, the
 * divider, the rules [banner] and the grey bars while loading. [onDrag] gets horizontal drags in px.
 */
internal data class PairsStackSpec(
    val titleY: Dp,
    val hint: String?,
    val hintY: Dp,
    val bubbles: List<MatchItemState>,
    val stackWidth: Dp?,
    val contentHeight: Dp,
    val hintWidth: Dp?,
    val divider: LineSegment?,
    val banner: ChatsBannerParams?,
    val placeholders: List<PlaceholderRect>,
    val containerHeight: Dp,
    val onDrag: (Any?) -> Unit,
    val onShowAll: () -> Unit,
)

// Heights of the pairs strip: while loading, with the rules banner, without it, and empty with
// its grey rows and the way to the feed below.
val CompactPairsHeight = 358.dp
val SelectedPairsHeight = 546.dp
val DefaultPairsHeight = 372.dp
val LoadingPairsHeight = 358.dp + 76.dp * 3 + 104.dp

/** How far a drag moves the pairs by one. */
val PairSlotWidth = 100.dp

/**
 * Left edge of pair [index] when pair [selected] is the big one in the middle (128 wide at 131):
 * small pairs (80 wide) sit 100 apart, 20 from the big one.
 */
fun pairOffsetX(index: Int, selected: Int): Dp = when {
    index < selected -> 131.dp - PairSlotWidth * (selected - index)
    index == selected -> 131.dp
    else -> 131.dp + 148.dp + PairSlotWidth * (index - selected - 1)
}

/** The width [text] takes in [style]. */
fun widthOf(density: Density, text: String, measurer: TextMeasurer, style: TextStyle): Dp =
    with(density) { measurer.measure(text, style, softWrap = false).size.width.toDp() }

/**
 * The drag of the pairs strip, as PairsListCallback kind 0 has it (that class waits for the
 * invites): deltas add up, and each half slot passed moves the selection by one pair.
 */
internal fun dragPairs(density: Density, pairs: ChatsTabState, offset: MutableState<Float>, index: MutableState<Int>): (Any?) -> Unit = { delta ->
    offset.value = offset.value + (delta as Float)
    val maxOffset = with(density) { PairSlotWidth.toPx() }
    while (offset.value > maxOffset / 2 && index.value > 0) {
        index.value = index.value - 1
        offset.value = offset.value - maxOffset
    }
    while (offset.value < -maxOffset / 2 && index.value < pairs.newPairs.lastIndex) {
        index.value = index.value + 1
        offset.value = offset.value + maxOffset
    }
}

/** Shares the partner's profile link through the system chooser. */
fun shareProfile(context: Context, chat: ChatDto) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, "https://app.example/u/" + chat.user.userId)
    context.startActivity(Intent.createChooser(intent, "Поделиться профилем"))
}
