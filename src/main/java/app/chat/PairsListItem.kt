/*
 * Draws the pairs carousel as a single lazy list item. It picks a height for compact, selected or
 * default mode and turns the new pairs into positioned bubbles, or into five skeleton bubbles and
 * placeholder rectangles while loading. Everything goes to PairsStack in one PairsStackSpec. The
 * selected index and drag offset are shared mutable state: they are read here and handed to the
 * drag handler that dragPairs builds. In expanded mode the item grows to LoadingPairsHeight, and
 * placeholder chat rows and a loading footer are added under the stack.
 */
package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.feed.PlaceholderRect
import app.theme.Typography.caption as PairNameStyle
import app.theme.Typography.labelSmall as PairNameSelectedStyle
import app.ui.PairsStack
import app.chat.MatchItemState as PairBubble
import app.chat.ChatsBannerParams as PromoBannerSpec

/**
 * The three flags choose the layout mode; for heights, isCompact takes precedence over isSelected.
 */
internal class PairsListItem(
    private val selectedIndex: MutableState<Int>,
    private val dragOffset: MutableState<Float>,
    private val selectedItems: State<Boolean>,
    private val density: Density,
    private val pairs: ChatsTabState,
    private val style: ChatListCallbacks,
    private val textMeasurer: TextMeasurer,
    private val isCompact: Boolean,
    private val isSelected: Boolean,
    private val isExpanded: Boolean,
) {

    @Composable
    fun invoke(p1: LazyItemScope) {
        val stackHeight = when {
            isCompact -> CompactPairsHeight
            isSelected -> SelectedPairsHeight
            else -> DefaultPairsHeight
        }
        // In expanded mode the outer box reserves LoadingPairsHeight so the rows below fit, while
        // the inner box always keeps the mode's stack height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (isExpanded) LoadingPairsHeight else stackHeight)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(stackHeight)
            ) {
                val newPairs = pairs.newPairs
                // The shared index is clamped into the list's range. coerceAtLeast(0) keeps the
                // upper bound from dropping below the lower one for an empty list, which would
                // make coerceIn throw. With 3 pairs an index of 5 becomes 2; with no pairs it
                // becomes 0.
                val selected = selectedIndex.value.coerceIn(0, (pairs.newPairs.size - 1).coerceAtLeast(0))
                // The measurer is rebuilt only when density or textMeasurer changes.
                val measureWidth: (String, TextStyle) -> Dp = remember(density, textMeasurer) {
                    TextWidthMeasurer(density, textMeasurer, 0)
                }
                // Compact mode never shows the divider, even when the state requests one.
                val showDivider = pairs.showDivider && !isCompact
                val selectionActive = selectedItems.value
                val onBannerClick = style.onBannerClose
                // The drag handler is rebuilt only when density or the pairs state changes.
                val onDrag: (Any?) -> Unit = remember(density, pairs) {
                    dragPairs(density, pairs, dragOffset, selectedIndex)
                }
                val isLoading = pairs.isLoading
                // There is no hint while loading; otherwise one of two fixed texts is used,
                // depending on whether any new pairs exist.
                val hint: String? = when {
                    isLoading -> null
                    newPairs.isEmpty() -> "\u0412\u0437\u0430\u0438\u043c\u043d\u044b\u0435 \u0441\u0438\u043c\u043f\u0430\u0442\u0438\u0438 \u043f\u043e\u044f\u0432\u044f\u0442\u0441\u044f \u0442\u0443\u0442"
                    else -> "\u0421\u0434\u0435\u043b\u0430\u0439 \u043f\u0435\u0440\u0432\u044b\u0439 \u0448\u0430\u0433 \u2014 \u043d\u0430\u043f\u0438\u0448\u0438 \u00ab\u041f\u0440\u0438\u0432\u0435\u0442\u00bb"
                }
                val placeholders: List<PlaceholderRect> = if (isLoading) {
                    listOf(
                        PlaceholderRect(51.dp, 120.dp, 288.dp, 16.dp),
                        PlaceholderRect((-57).dp, 277.dp, 56.dp, 14.dp),
                        PlaceholderRect(43.dp, 277.dp, 56.dp, 14.dp),
                        PlaceholderRect(151.dp, 300.dp, 88.dp, 16.dp),
                        PlaceholderRect(291.dp, 277.dp, 56.dp, 14.dp),
                        PlaceholderRect(391.dp, 277.dp, 56.dp, 14.dp),
                    )
                } else {
                    emptyList()
                }
                val bubbles: List<PairBubble> = if (isLoading) {
                    // Skeleton bubbles centred on the third slot
                    List(5) { index ->
                        val isCenter = index == 2
                        // The centre bubble reuses the dp values a selected pair gets below, so
                        // the skeleton matches the live layout. The name, online flag, label
                        // position and photo are null, and the selected flag is false.
                        PairBubble(
                            pairOffsetX(index, 2),
                            if (isCenter) 162.dp else 187.dp,
                            if (isCenter) 128.dp else 80.dp,
                            null,
                            null,
                            false,
                            null,
                            null,
                            if (isCenter) 128.dp else 80.dp,
                            if (isCenter) 298.dp else 275.dp,
                            null,
                            null,
                        )
                    }
                } else {
                    newPairs.mapIndexed { index, pair ->
                        val isSelectedPair = index == selected
                        // The name falls back from the user's first name to the pair's own and
                        // then to a fixed string, so it is never null when measured.
                        val name = pair.user?.firstName ?: pair.firstName ?: "\u041f\u0430\u0440\u0430"
                        val user = pair.user
                        // Although declared nullable, this is never null: a missing user and a
                        // null isOnline both give false.
                        val isOnline: Boolean? = user?.isOnline ?: false
                        // The label sits 4 dp left of the bubble. Its width is the measured name
                        // in the selected or normal style plus 2 dp. Tapping the bubble opens that
                        // pair's chat through style.onPair.
                        PairBubble(
                            pairOffsetX(index, selected),
                            if (isSelectedPair) 162.dp else 187.dp,
                            if (isSelectedPair) 128.dp else 80.dp,
                            name,
                            isOnline,
                            isSelectedPair,
                            pairOffsetX(index, selected) - 4.dp,
                            if (isSelectedPair) 222.dp else 224.dp,
                            measureWidth(name, if (isSelectedPair) PairNameSelectedStyle else PairNameStyle) + 2.dp,
                            if (isSelectedPair) 298.dp else 275.dp,
                            user?.photo ?: pair.photoPreviewUrl,
                        ) { style.onPair(pair.toOpenChat()) }
                    }
                }
                // The width is null while a selection is active, 352 dp in default mode and 360 dp
                // for compact or selected.
                val stackWidth: Dp? = when {
                    selectionActive -> null
                    !isCompact && !isSelected -> 352.dp
                    else -> 360.dp
                }
                // showDivider is already false in compact mode, so 164 dp applies only to
                // non-compact layouts.
                val contentHeight = if (isCompact) 358.dp else if (showDivider) 164.dp else 324.dp
                val hintWidth: Dp? = if (!isCompact && !selectionActive) 352.dp else null
                val divider = if (showDivider) LineSegment(196.dp, 355.dp, 220.dp, 355.dp) else null
                // This is the same choice as stackHeight, passed separately into the spec.
                val containerHeight = if (isCompact) CompactPairsHeight else if (isSelected) SelectedPairsHeight else DefaultPairsHeight
                val onShowAll = style.onRules
                // Only the selected layout gets the promo banner, which is wired to onBannerClose
                // and onRules.
                val banner = if (isSelected) {
                    PromoBannerSpec(
                        x = 12.dp, y = 402.dp, w = 366.dp, h = 132.dp, textX = 32.dp, textY = 422.dp, textW = 294.dp, eraseX = 338.dp, eraseY = 418.dp, buttonIconX = 32.dp, buttonIconY = 486.dp, buttonTextX = 64.dp,
                        buttonTextY = 488.dp, onClose = onBannerClick, onRules = onShowAll,
                    )
                } else {
                    null
                }
                PairsStack(
                    PairsStackSpec(
                        78.dp,
                        hint,
                        118.dp,
                        bubbles,
                        stackWidth,
                        contentHeight,
                        hintWidth,
                        divider,
                        banner,
                        placeholders,
                        containerHeight,
                        onDrag,
                        onShowAll,
                    )
                )
            }
            if (isExpanded) {
                // The three rows built from ChatRowState(0) are offset by CompactPairsHeight, and
                // the footer below them is wired to onFeed.
                Column(modifier = Modifier.padding(vertical = CompactPairsHeight)) {
                    repeat(3) {
                        ChatListRow(ChatRowState(0), true)
                    }
                }
                ChatsLoadingFooter(style.onFeed)
            }
        }
    }
}
