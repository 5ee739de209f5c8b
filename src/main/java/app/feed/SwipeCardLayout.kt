@file:JvmName("SwipeCardLayout")

package app.feed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import feedstate.rememberFeedState
import ru.valrarel.app.core.network.model.UserCardDto

/*
 * Swipe card composable plus keyframe tables that turn a horizontal swipe offset into card, badge
 * and overlay geometry.
 */

val minOffset: Dp = 126.dp
val maxOffset: Dp = 669.dp
val resetOffset: Dp = 627.dp

// Right keyframes, first argument is the offset: 0, 60.64, 102.7. The lookup in SwipeCard
// needs absolute offsets in ascending order.
val rightPresets: List<SwipeKey> = listOf(
    SwipeKey(0.dp, 0.dp, 0f, 25.36.dp, 148.89.dp, 339.28.dp, 581.23.dp, 0f, 134.62.dp, (-44.99).dp, 137.19.dp, 27.66f, 0f),
    SwipeKey(60.64.dp, 19.3.dp, 3.0f, 25.36.dp, 148.89.dp, 339.28.dp, 581.23.dp, 0.8f, 134.62.dp, (-44.99).dp, 137.19.dp, 27.66f, 0.9f, 1.0f),
    SwipeKey(
        102.7.dp, 25.93.dp, 10.42f, 16.88.dp, 134.35.dp, 356.25.dp, 610.29.dp, 0.9f, (-53.38).dp, (-71.05).dp, 511.19.dp, 22.06f, 0.9f, 0f,
        PlaceholderRect(15.54.dp, 502.02.dp, 334.93.dp, 100.68.dp), PlaceholderRect((-12.2).dp, 462.98.dp, 400.68.dp, 164.38.dp),
    ),
)

// Left keyframes use offsets 0, -59.36, -323.36; lookup compares absolute values, so they
// must still grow in magnitude.
val leftPresets: List<SwipeKey> = listOf(
    SwipeKey(0.dp, 0.dp, 0f, 25.36.dp, 148.89.dp, 339.28.dp, 581.23.dp, 0f, 42.74.dp, 101.72.dp, 403.29.dp, 0f, 0f),
    SwipeKey((-59.36).dp, 19.3.dp, -4.75f, 25.36.dp, 148.89.dp, 339.28.dp, 581.23.dp, 0.85f, 42.74.dp, 101.72.dp, 403.29.dp, 0f, 0.9f),
    SwipeKey((-323.36).dp, 83.3.dp, -27.45f, 16.88.dp, 134.35.dp, 356.25.dp, 610.29.dp, 0.95f, (-243.28).dp, (-178.41).dp, 967.85.dp, 0f, 0.9f),
)

/** Called as lerp(start, end, fraction). */
fun lerp(start: Float, end: Float, fraction: Float): Float = start + (end - start) * fraction

private fun lerp(start: Dp, end: Dp, fraction: Float): Dp = lerp(start.value, end.value, fraction).dp

private fun lerp(start: PlaceholderRect, end: PlaceholderRect, fraction: Float) = PlaceholderRect(
    lerp(start.left, end.left, fraction), lerp(start.top, end.top, fraction),
    lerp(start.width, end.width, fraction), lerp(start.height, end.height, fraction),
)

/**
 * Composable for one feed card. Remembered state is keyed on the card's userId, so another
 * user resets offset, size, index and the three flags. [initialOffset], [offsetHint] and
 * [statusIcons] are not read.
 */
@Composable
fun SwipeCard(
    user: UserCardDto?,
    nextUser: UserCardDto?,
    dragOffset: Float,
    undoPhotoUrl: String?,
    state: FeedLiveState,
    taps: FeedLiveTaps,
    modifier: Modifier,
    initialOffset: Float = 0f,
    offsetHint: Dp? = null,
    statusIcons: Any? = null,
) {
    val density = LocalDensity.current
    val contentState = rememberTextMeasurer()
    val userId = user?.userId
    // The remembered states below are reset whenever the card's user changes. The offset always
    // starts from 0, whatever the caller passes.
    val offsetState = remember(userId) { mutableFloatStateOf(with(density) { 0.dp.toPx() }) }
    val sizeState = remember(userId) { mutableStateOf(0.dp) }
    val friendStatus = remember(userId) { mutableStateOf(0) }
    // A missing card or list falls back to an empty list, so UserCardContent never gets null
    // photos.
    val photoPairs = user?.photoPairs ?: emptyList()
    val insetOffset = with(density) { WindowInsets.ime.getBottom(density).toDp().value }
    val plainAlpha = remember(userId) { mutableStateOf(false) }
    val summaryAlpha = remember(userId) { mutableStateOf(true) }
    val gradientAlpha = remember(userId) { mutableStateOf(true) }
    BackHandler(plainAlpha.value) { plainAlpha.value = false }
    // Summary always shows while plain is off; with plain on it follows summaryAlpha.
    val showSummary = if (!plainAlpha.value) true else summaryAlpha.value
    val videoLiveState = PlVideoLive(
        plainAlpha.value, showSummary, gradientAlpha.value,
        { plainAlpha.value = true }, { plainAlpha.value = false },
        { summaryAlpha.value = !summaryAlpha.value }, { gradientAlpha.value = !gradientAlpha.value },
    )
    // Without a card no feed state is built and UserCardContent receives null.
    val feedState = if (user == null) null else rememberFeedState(user, friendStatus.value, videoLiveState)
    val swipeOffset = with(density) { dragOffset.toDp() }
    // dragged tests the raw offset, while the keyframe lookup uses swipeOffset in dp; any
    // |offset| up to 1.0 counts as not dragged.
    val dragged = Math.abs(dragOffset) > 1.0f
    // Zero and positive offsets use the right table, negative ones the left.
    val list = if (swipeOffset >= 0.dp) rightPresets else leftPresets
    val abs = Math.abs(swipeOffset.value)
    // Finds the first key whose absolute offset is at least abs; if none is, the last key is
    // used.
    var index = list.indexOfFirst { Math.abs(it.dx.value) >= abs }
    if (index < 0) {
        index = list.lastIndex
    }
    val swipeKey3: SwipeKey
    // Only offset 0 lands on index 0, since both tables start at 0; that key is used
    // unchanged.
    if (index == 0) {
        swipeKey3 = list[0]
    } else {
        val swipeKey = list[index - 1]
        val swipeKey2 = list[index]
        // A zero or negative gap gives fraction 1 instead of dividing by zero.
        val abs2 = Math.abs(swipeKey2.dx.value) - Math.abs(swipeKey.dx.value)
        // Example: right table at swipeOffset 80 sits between keys 60.64 and 102.7, giving
        // (80 - 60.64) / 42.06 ≈ 0.46, kept within 0 and 1.
        val fraction = if (abs2 <= 0.0f) 1.0f else ((abs - Math.abs(swipeKey.dx.value)) / abs2).coerceIn(0.0f, 1.0f)
        // The blended key carries the real swipeOffset; all other fields and both rects
        // interpolate between the two neighbours.
        swipeKey3 = SwipeKey(
            swipeOffset, lerp(swipeKey.dy, swipeKey2.dy, fraction), lerp(swipeKey.rot, swipeKey2.rot, fraction),
            lerp(swipeKey.backX, swipeKey2.backX, fraction), lerp(swipeKey.backY, swipeKey2.backY, fraction),
            lerp(swipeKey.backW, swipeKey2.backW, fraction), lerp(swipeKey.backH, swipeKey2.backH, fraction),
            lerp(swipeKey.backAlpha, swipeKey2.backAlpha, fraction), lerp(swipeKey.ovX, swipeKey2.ovX, fraction),
            lerp(swipeKey.ovY, swipeKey2.ovY, fraction), lerp(swipeKey.ovSide, swipeKey2.ovSide, fraction),
            lerp(swipeKey.ovRot, swipeKey2.ovRot, fraction), lerp(swipeKey.ovAlpha, swipeKey2.ovAlpha, fraction),
            lerp(swipeKey.plainAlpha, swipeKey2.plainAlpha, fraction),
            lerp(swipeKey.backSummary, swipeKey2.backSummary, fraction), lerp(swipeKey.backGradient, swipeKey2.backGradient, fraction),
        )
    }
    BoxWithConstraints(modifier.fillMaxSize().background(ColorTokens.white, RectangleShape)) {
        UserCardContent(
            density, offsetState, state, taps, feedState, undoPhotoUrl, dragged, swipeOffset.value, swipeKey3, nextUser,
            null, sizeState, contentState, insetOffset, photoPairs, friendStatus,
        ).invoke(this, currentComposer, 0)
    }
}
