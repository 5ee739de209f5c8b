/*
 * Lays out a profile card that scrolls by a clamped offset the caller owns instead of by scrolling
 * the content itself. Scroll gestures write the offset, the card view reports its measured header
 * height back, and photo taps cycle the photo index. Each change recomposes the card with a copied
 * state. A header-height spacer is drawn last, so it sits on top of the card.
 */
package app.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.onboarding.HeaderBarHeight
import app.profile.card.ProfileCardView
import app.ui.components.LocalBottomBarHeight
import app.theme.ColorTokens.white as BackgroundColor

@Composable
internal fun BoxWithConstraintsScope.ProfileCardContent(
    density: Density,
    scrollOffset: MutableFloatState,
    headerHeight: MutableState<Dp>,
    cardState: ProfileCardState,
    onPrevious: (() -> Unit)?,
    heading: String?,
    contentDescription: String?,
    label: String?,
    highlighted: Boolean,
    onBack: () -> Unit,
    onNext: (() -> Unit)?,
    onSkip: (() -> Unit)?,
    photos: ArrayList<String>,
    photoIndex: MutableState<Int>,
) {
    // How far the header, card spacing and bottom bar overflow the available height.
    val overflow = (headerHeight.value + cardSize + LocalBottomBarHeight.current - maxHeight).coerceAtLeast(0.dp)
    // Maximum scroll in pixels. When nothing overflows it is zero. For example, a header of 100dp,
    // plus cardSize of 114dp, plus a bottom bar of 56dp gives 270dp; inside 600dp of height that
    // leaves no scroll range.
    val maxScroll = with(density) { overflow.toPx() }
    val consumeScroll = remember(scrollOffset, maxScroll) {
        { delta: Float ->
            val previous = scrollOffset.floatValue
            // The offset moves against the gesture delta and is clamped to 0..maxScroll. The
            // return value is the part actually consumed. With maxScroll 120, previous 100 and
            // delta -30, next becomes 120 and -20 is reported, so the remaining -10 is left
            // unconsumed.
            val next = (previous - delta).coerceIn(0f, maxScroll)
            scrollOffset.floatValue = next
            previous - next
        }
    }
    val scrollableState = rememberScrollableState(consumeScroll)
    Box(modifier = Modifier.fillMaxSize().scrollable(scrollableState, Orientation.Vertical)) {
        // The header is replaced only when cardState has one. The badge exists only when a heading
        // is given, and the header action follows whether onPrevious exists.
        val header = cardState.header?.let {
            it.copy(
                badge = heading?.let { text -> ProfileHeaderBadge(144, 48, text) },
                caption = contentDescription,
                hasAction = onPrevious != null,
            )
        }
        // Converts the pixel offset back to dp for the card state.
        val offset = with(density) { scrollOffset.floatValue.toDp() }
        // bottomPadding uses the same cardSize that the overflow adds, so the padding and the
        // scroll range stay in step.
        val state = cardState.copy(
            header = header,
            bottomPadding = cardSize,
            scrollOffset = offset,
            title = "Моя анкета",
            subtitle = label,
            highlighted = highlighted,
            overlay = null,
            isOwnProfile = true,
        )
        // With fewer than two photos there is no tap handler. This also keeps an empty list out of
        // the modulo below, where a count of zero would divide by zero.
        val onPhotoTap = if (photos.size < 2) {
            null
        } else {
            remember(photoIndex, photos) {
                { forward: Boolean ->
                    val count = photos.size
                    // Adding count - 1 steps backward without going negative. With 3 photos, going
                    // back from 0 gives (0 + 2) % 3 = 2, and going forward from 2 gives 3 % 3 = 0.
                    photoIndex.value = (photoIndex.value + if (forward) 1 else count - 1) % count
                }
            }
        }
        val actions = ProfileCardActions(onBack, onNext, onPrevious, onSkip, onPhotoTap)
        // The measured header height feeds the overflow. Updating it changes maxScroll, and
        // because consumeScroll is keyed on maxScroll, a new handler is built.
        val onHeaderMeasured = remember(headerHeight) { { height: Dp -> headerHeight.value = height } }
        ProfileCardView(state, actions, onHeaderMeasured)
        Spacer(
            modifier = Modifier.fillMaxWidth().height(HeaderBarHeight).background(BackgroundColor),
        )
    }
}
