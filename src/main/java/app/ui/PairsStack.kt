/*
 * Draws the chats tab's head from one precomputed PairsStackSpec. Every position and size comes
 * from the spec, and the composables here only place things at those offsets. PairsStack clips a
 * full-width box to the container height and draws, in order, the title, an inner draggable box,
 * the divider line and the banner. The inner box holds the hint, the pulsing placeholders and one
 * PairBubble per bubble. Horizontal drag deltas go straight to spec.onDrag, so moving the bubbles
 * means the caller must supply a new spec. Taps call the lambdas the spec carries, and a null
 * lambda leaves that element untappable.
 */
package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chat.ChatsBannerParams
import app.chat.MatchItemState
import app.chat.PairsStackSpec
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.AvatarModel
import app.ui.components.SkeletonBlock
import app.ui.components.pulseAnimation
import app.ui.components.renderMediaThumbnail
import app.ui.text.drawMultilineText
import ru.valrarel.app.R

/**
 * The chats tab's head: the title, the new pairs in a row (the selected one big in the middle,
 * dragged sideways), the hint, the divider to the chats and the rules banner.
 */
@Composable
internal fun PairsStack(spec: PairsStackSpec) {
    // rememberDraggableState keeps the newest lambda, so each delta reaches the onDrag of the spec
    // now shown.
    val drag = rememberDraggableState { delta -> spec.onDrag(delta) }
    // clipToBounds hides bubbles dragged past the container's edges; every child below is placed
    // by offsets from this box's top-left corner.
    Box(Modifier.fillMaxWidth().height(spec.containerHeight).clipToBounds()) {
        drawMultilineText("Чаты", Typography.displayMedium, ColorTokens.onyx, 32f, Modifier.offset(16.dp, spec.titleY))
        // This box is the only drag surface. It is stackWidth wide when given, else full width,
        // and never shorter than hintY: contentHeight 120 dp with hintY 140 dp gives 140 dp.
        Box(
            Modifier.then(if (spec.stackWidth != null) Modifier.width(spec.stackWidth) else Modifier.fillMaxWidth())
                .height(spec.contentHeight.coerceAtLeast(spec.hintY))
                .draggable(drag, Orientation.Horizontal),
        ) {
            // The hint is centred, either at hintWidth starting 19 dp from the left, or across the
            // whole box when no width is given.
            spec.hint?.let {
                drawMultilineText(
                    it, Typography.caption, ColorTokens.accent, 18f,
                    Modifier.offset(y = spec.hintY).then(if (spec.hintWidth != null) Modifier.offset(x = 19.dp).width(spec.hintWidth) else Modifier.fillMaxWidth()),
                    TextAlign.Center,
                )
            }
            // While pairs load, each placeholder rectangle pulses at its own offset and size.
            spec.placeholders.forEach {
                SkeletonBlock(Modifier.offset(it.left, it.top).size(it.width, it.height).pulseAnimation(), RoundedCornerShape(4.dp))
            }
            // Bubbles come after the hint and placeholders, so they draw on top of them.
            spec.bubbles.forEach { PairBubble(it) }
        }
        // The canvas is as tall as the container, so the line's ends are in the outer box's
        // coordinates; the stroke is 2 dp.
        spec.divider?.let { line ->
            Canvas(Modifier.fillMaxWidth().height(spec.containerHeight)) {
                drawLine(ColorTokens.highlight, Offset(line.x1.toPx(), line.y1.toPx()), Offset(line.x2.toPx(), line.y2.toPx()), 2.dp.toPx())
            }
        }
        spec.banner?.let { renderChatsBanner(it) }
    }
}

/** One new pair: the photo (grey while loading), the online dot and the name under it. */
@Composable
internal fun PairBubble(pair: MatchItemState) {
    Box(Modifier.offset(pair.x, pair.y)) {
        // A null name marks a bubble still loading: it gets a pulsing grey circle, and neither
        // name nor online dot.
        if (pair.name == null) {
            SkeletonBlock(Modifier.size(pair.size).pulseAnimation(), CircleShape)
        } else {
            // Only the big, selected bubble gets a 2 dp accent ring; a tap on the photo goes to
            // pair.onClick.
            renderMediaThumbnail(
                AvatarModel(pair.photoUrl, pair.onClick, borderWidth = if (pair.big) 2.dp else 0.dp, borderColor = ColorTokens.accent),
                pair.size,
            )
        }
    }
    // The dot needs online true and both coordinates; it sits outside the photo's box, so dotX and
    // dotY are in the same space as x and y.
    if (pair.online == true && pair.dotX != null && pair.dotY != null) {
        Box(Modifier.offset(pair.dotX, pair.dotY).size(12.dp).background(ColorTokens.highlight, CircleShape))
    }
    // The name box is centred under the photo at x + (size − nameWidth) / 2: x 100 dp, size 64 dp
    // and nameWidth 80 dp put it at 92 dp. It shows one unwrapped line, and tapping it acts like
    // tapping the photo.
    pair.name?.let {
        drawMultilineText(
            it, if (pair.big) Typography.labelSmall else Typography.caption, ColorTokens.onyx, 20f,
            Modifier.offset(pair.x + (pair.size - pair.nameWidth) / 2, pair.nameY).width(pair.nameWidth)
                .then(if (pair.onClick != null) Modifier.clickable(onClick = pair.onClick) else Modifier),
            TextAlign.Center, softWrap = false, maxLines = 1,
        )
    }
}

/** The rules banner: its text, a close cross, and "Правила сообщества" that opens the rules. */
@Composable
fun renderChatsBanner(banner: ChatsBannerParams) {
    Box(Modifier.offset(banner.x, banner.y).size(banner.w, banner.h).background(ColorTokens.neutral300, RoundedCornerShape(20.dp)))
    drawMultilineText(banner.title, Typography.emphasis, ColorTokens.onyx, 20f, Modifier.offset(banner.textX, banner.textY).width(banner.textW))
    // Copying to a local lets the null check smart-cast it for clickable.
    val onClose = banner.onClose
    Image(
        painterResource(2131230947), "Закрыть",
        Modifier.offset(banner.eraseX, banner.eraseY).size(24.dp).then(if (onClose != null) Modifier.clickable(onClick = onClose) else Modifier),
        colorFilter = ColorFilter.tint(ColorTokens.accent),
    )
    val onRules = banner.onRules
    // One modifier goes on both the icon and the text, so either of them opens the rules.
    val rulesClick = if (onRules != null) Modifier.clickable(onClick = onRules) else Modifier
    Image(painterResource(R.drawable.ic_message), null, Modifier.offset(banner.buttonIconX, banner.buttonIconY).size(24.dp).then(rulesClick))
    drawMultilineText(banner.button, Typography.labelSmall, ColorTokens.neutral100, 20f, Modifier.offset(banner.buttonTextX, banner.buttonTextY).then(rulesClick))
}
