/*
 * Draws the feed screen from a precomputed PlFeedState and sends touches to the lambdas in
 * PlFeedTaps; nothing here keeps state of its own. FeedSurface draws in a fixed order, so later
 * parts cover earlier ones. The back cards come first, then the top card with its photo, title
 * lines and swipe stamps, then the action buttons and details. Over them go the navbar, the empty
 * state or loader, the guide, the note sheet, a system sheet and the snack. The caller moves
 * things only by changing the state: scroll shifts cards and details up, and faceTransform moves
 * and turns the top card during a swipe. A null tap lambda either hides its control or, for
 * buttons that need one, becomes a no-op.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.render.LabelVariant
import app.feed.NoteSheetState
import app.feed.PlFeedGuide
import app.feed.PlFeedState
import app.feed.PlFeedTaps
import app.feed.PlProfileCardState
import app.feed.PlaceholderSwipeOverlay
import app.feed.ProfileActionButtons
import app.feed.gradientBrush
import app.render.ButtonStyle
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.kit.drawSystemSheet
import app.ui.text.drawMultilineText
import coil.compose.AsyncImage

/** The feed screen's frame: the whole space it is given, on white. */
@Composable
internal fun SurfaceBox(content: @Composable BoxScope.() -> Unit) {
    // The content runs in this box's scope, so the parts can use align.
    Box(Modifier.fillMaxSize().background(ColorTokens.white), content = content)
}

/**
 * The feed screen as [state] lays it out, in dp from the top of the screen: the navbar (undo,
 * title, filters), the back cards and the top card (at 98) moved by the swipe, the action buttons
 * and the card's details from [PlFeedState.contentY], all scrolled up by [PlFeedState.scroll]; over them the empty state or the
 * loader, the guide, the note sheet, a system sheet and the snack. The details' height goes to
 * [onEvent] (a Dp), so the caller knows how far the screen scrolls.
 */
@Composable
internal fun BoxScope.FeedSurface(state: PlFeedState, taps: PlFeedTaps, onEvent: (Any?) -> Unit) {
    // The density is used to turn the details' measured pixel height into dp.
    val density = LocalDensity.current
    // The top card sits at 98 dp minus the scroll: a scroll of 40 dp puts it at 58 dp.
    val top = CardTop - state.scroll
    val card = state.card
    // Without a card there are no cards, buttons or details, but the navbar and overlays still
    // draw.
    if (card != null) {
        for (back in state.backCards) {
            Box(
                Modifier.align(Alignment.TopCenter).offset(back.x + back.w / 2 - 195.dp, back.y - state.scroll).size(back.w, back.h)
                    .alpha(back.alpha).clip(RoundedCornerShape(24.dp)).background(ColorTokens.neutral300),
            ) { CardPhoto(back.card) }
        }
        // A null transform leaves the card unmoved and unturned.
        val face = state.faceTransform
        // The move and turn happen in the draw layer, so layout is untouched. Because the layer
        // comes before the clip, the rounded card moves as one with its photo, text and stamps.
        Box(
            Modifier.align(Alignment.TopCenter).offset(y = top).size(366.dp, 627.dp)
                .graphicsLayer {
                    translationX = (face?.dx ?: 0.dp).toPx()
                    translationY = (face?.dy ?: 0.dp).toPx()
                    rotationZ = face?.rotation ?: 0f
                }
                .clip(RoundedCornerShape(24.dp)).background(ColorTokens.neutral300),
        ) {
            // Only the top card gets photo taps; back cards get none.
            CardPhoto(card, taps.onPhoto)
            // The page indicator shows only when there is more than one photo.
            if (card.pagerCount > 1) {
                Box(Modifier.align(Alignment.TopCenter).padding(top = 16.dp)) { drawPageIndicator(card.pagerCount, card.pagerActive) }
            }
            Column(Modifier.align(Alignment.BottomStart).padding(24.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // With an empty age the title is the name alone; otherwise it is the name, a comma
                // and the age.
                val title = if (card.age.isEmpty()) card.name else card.name + ", " + card.age
                drawMultilineText(title, Typography.displaySmall, ColorTokens.white, 24f)
                if (card.place.isNotEmpty()) drawMultilineText(card.place, Typography.caption, ColorTokens.white, 18f)
                if (card.matchPercent.isNotEmpty()) drawMultilineText("Совпадение " + card.matchPercent, Typography.caption, ColorTokens.highlight, 18f)
            }
            // The under stamp draws first, so the face stamp covers it.
            state.underOverlay?.let { SwipeStamp(it) }
            state.faceOverlay?.let { SwipeStamp(it) }
        }
        // onSizeChanged reports the column's height in dp each time it changes: 1200 px at density
        // 3 gives 400 dp.
        Column(
            Modifier.align(Alignment.TopCenter).offset(y = state.contentY - state.scroll).width(366.dp)
                .onSizeChanged { onEvent(with(density) { it.height.toDp() }) },
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // A missing tap leaves its button shown but doing nothing.
            ProfileActionButtons(onSkip = taps.onDislike ?: {}, onNote = taps.onNote ?: {}, onLike = taps.onLike ?: {})
            renderDetails(card, taps)
        }
    }
    // The navbar draws after the card, so it covers the card as it scrolls under.
    FeedNavbar(state, taps)
    val empty = state.empty
    // The empty state wins over the loader and starts below the navbar's height.
    if (empty != null) {
        Box(Modifier.fillMaxSize().offset(y = state.navbar.height)) { renderItemCard(empty, taps.onEmptyAction ?: {}) }
    } else if (state.loader) {
        CircularProgressIndicator(Modifier.align(Alignment.Center).size(48.dp), color = ColorTokens.accent)
    }
    // The guide, note sheet and system sheet stack in this order, each over the ones before it.
    state.guide?.let { FeedGuide(it, taps) }
    state.note?.let { NoteSheet(it, taps) }
    state.sheet?.let { drawSystemSheet(it) }
    // The snack is onyx when negative, accent otherwise. The outer 24 dp padding keeps it off the
    // edges, and the inner padding spaces the text inside the colour.
    state.snack?.let {
        drawMultilineText(
            it, Typography.emphasis, ColorTokens.white, 20f,
            Modifier.align(Alignment.BottomCenter).padding(24.dp)
                .background(if (state.snackNegative) ColorTokens.onyx else ColorTokens.accent, RoundedCornerShape(12.dp))
                .padding(horizontal = 16.dp, vertical = 10.dp),
            TextAlign.Center,
        )
    }
}

/** Where the top card starts, below the navbar. */
private val CardTop = 98.dp

/** The card's photo, cropped to the card; a tap on its right or left half pages forward or back. */
@Composable
internal fun BoxScope.CardPhoto(card: PlProfileCardState, onPhoto: ((Boolean) -> Unit)? = null) {
    // The detector restarts when onPhoto changes. size is the photo's size in px, so a tap at x
    // 700 on a 1000 px photo passes true.
    val tap = if (onPhoto == null) Modifier else Modifier.pointerInput(onPhoto) {
        detectTapGestures { onPhoto(it.x > size.width / 2) }
    }
    if (card.photoUrl != null) {
        // The description tells which photo of how many shows.
        val description = if (card.pagerCount > 0) "Фото " + (card.pagerActive + 1) + " из " + card.pagerCount else null
        // matchParentSize takes the card's size without adding to it, so the photo never changes
        // the card's size.
        AsyncImage(card.photoUrl, description, Modifier.matchParentSize().then(tap), contentScale = ContentScale.Crop)
    } else {
        // Without a photo, a transparent box still catches the page taps over the grey card.
        Box(Modifier.matchParentSize().then(tap))
    }
    // The gradient covers every card, with or without a photo; it has no pointer input, so taps
    // pass through it.
    Box(Modifier.matchParentSize().background(gradientBrush()))
}

/** The like or skip stamp over the moving card. */
@Composable
private fun BoxScope.SwipeStamp(overlay: PlaceholderSwipeOverlay) {
    val text = if (overlay.liked) "НРАВИТСЯ" else "ПРОПУСК"
    // The stamp is a third of the overlay's height. Alpha is clamped, so 1.4 draws as 1 and −0.2
    // as 0.
    Box(
        Modifier.offset(overlay.posX, overlay.posY).size(overlay.width, overlay.height / 3)
            .graphicsLayer { rotationZ = overlay.rotation; alpha = overlay.alpha.coerceIn(0f, 1f) }
            .background(if (overlay.liked) ColorTokens.accent else ColorTokens.onyx, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center,
    ) {
        drawMultilineText(text, Typography.titleSmall, ColorTokens.white, 22f)
    }
}

/** Undo (the last passed card's photo), the title and the filters button. */
@Composable
private fun BoxScope.FeedNavbar(state: PlFeedState, taps: PlFeedTaps) {
    val navbar = state.navbar
    // The bar shifts up by actionsY when given, and is filled white only when navbar.filled.
    Box(
        Modifier.align(Alignment.TopCenter).fillMaxWidth().height(navbar.height)
            .offset(y = -(state.actionsY ?: 0.dp))
            .then(if (navbar.filled) Modifier.background(ColorTokens.white) else Modifier),
    ) {
        drawMultilineText("Лента", Typography.titleSmall, ColorTokens.onyx, 22f, Modifier.align(Alignment.Center))
        val onUndo = taps.onUndo
        if (onUndo != null) {
            // The undo circle shows the first undo photo of the current card when it is a
            // PlUndoPhoto, else plain grey; the refresh icon is drawn over either.
            val photo = (state.card?.undoPhotos?.firstOrNull() as? app.feed.PlUndoPhoto)?.photoUrl
            Box(
                Modifier.align(Alignment.CenterStart).padding(start = 16.dp).size(40.dp).alpha(navbar.undoAlpha)
                    .clip(CircleShape).background(ColorTokens.neutral300)
                    .semantics { contentDescription = "Вернуть" }.clickable(onClick = onUndo),
                contentAlignment = Alignment.Center,
            ) {
                if (photo != null) AsyncImage(photo, null, Modifier.matchParentSize(), contentScale = ContentScale.Crop)
                Icon(Icons.Filled.Refresh, null, tint = ColorTokens.white)
            }
        }
        val onFilters = taps.onFilters
        if (onFilters != null) {
            // The tap area is 40 dp; the inner 8 dp padding draws the icon at 24 dp.
            Icon(
                Icons.Filled.Settings, "Фильтры",
                Modifier.align(Alignment.CenterEnd).padding(end = 16.dp).size(40.dp).clickable(onClick = onFilters).padding(8.dp),
                tint = ColorTokens.onyx,
            )
        }
    }
}

/** A training hint over the dimmed screen: its pictures, text and "Понятно". */
@Composable
private fun BoxScope.FeedGuide(guide: PlFeedGuide, taps: PlFeedTaps) {
    val onDone = taps.onGuideDone ?: {}
    // The scrim's empty tap detector takes the taps, so they don't reach the feed under it.
    Box(Modifier.fillMaxSize().background(ColorTokens.black.copy(alpha = 0.6f)).pointerInput(Unit) { detectTapGestures() })
    for (pic in guide.pics) {
        Image(
            painterResource(pic.res), null,
            Modifier.offset(pic.x, pic.y).size(pic.w, pic.h).graphicsLayer { rotationZ = pic.rotation; alpha = pic.alpha },
            colorFilter = pic.tint?.let { ColorFilter.tint(it) },
        )
    }
    guide.subtitle?.let {
        // Each U+2028 line separator becomes a newline, so the text breaks there.
        drawMultilineText(
            it.replace('\u2028', '\n'), Typography.emphasis, ColorTokens.white, 20f,
            Modifier.offset(y = guide.subtitleY).fillMaxWidth().padding(horizontal = 24.dp), TextAlign.Center,
        )
    }
    guide.action?.let {
        // The button and the close area both call onDone; a missing onDone makes both do nothing.
        AppButton(it, Modifier.align(Alignment.TopCenter).offset(y = guide.actionY).width(200.dp), style = ButtonStyle.Secondary, onClick = onDone)
    }
    // The close area is an invisible rectangle that reacts to taps.
    guide.close?.let { close ->
        Box(Modifier.offset(close.left, close.top).size(close.width, close.height).clickable(onClick = onDone))
    }
}

/** The super-like note: who sees it, the field with its counter and "Отправить". */
@Composable
private fun BoxScope.NoteSheet(note: NoteSheetState, taps: PlFeedTaps) {
    Box(Modifier.fillMaxSize().background(ColorTokens.black.copy(alpha = 0.4f)))
    // The sheet's empty tap detector takes taps on its blank parts.
    Column(
        Modifier.offset(y = note.y).fillMaxWidth().height(note.height + 400.dp)
            .background(ColorTokens.white, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .pointerInput(Unit) { detectTapGestures() }.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        drawMultilineText(note.title, Typography.titleSmall, ColorTokens.onyx, 22f, Modifier.fillMaxWidth(), TextAlign.Center)
        drawMultilineText(note.subtitle, Typography.emphasis, ColorTokens.accent, 20f, Modifier.fillMaxWidth(), TextAlign.Center)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            drawMultilineText(note.fieldLabel, Typography.caption, ColorTokens.info, 18f)
            drawMultilineText(note.counter, Typography.caption, ColorTokens.info, 18f)
        }
        // The field is at least 56 dp tall, and the hint lies under the text only while the note
        // is empty.
        Box(Modifier.fillMaxWidth().height(note.fieldHeight.coerceAtLeast(56.dp)).background(ColorTokens.neutral100, RoundedCornerShape(12.dp)).padding(12.dp)) {
            if (note.value.isEmpty()) drawMultilineText(note.hint, Typography.emphasis, ColorTokens.info, 20f)
            // Edits go to onNoteValue; without it, what is typed is dropped, since the shown text
            // always comes from note.value. A blocked note takes no typing.
            BasicTextField(
                note.value, { taps.onNoteValue?.invoke(it) },
                Modifier.fillMaxWidth().semantics { contentDescription = note.fieldLabel },
                enabled = !note.blocked, textStyle = Typography.emphasis,
            )
        }
        AppButton(note.button, Modifier.fillMaxWidth(), state = note.buttonState, onClick = taps.onNoteSend ?: {})
    }
}


/** The card's values as chips, in a wrapping row. */
@Composable
internal fun ValueChips(state: PlProfileCardState) {
    // One chip per value goes into the caller's layout; how the chips are arranged is up to that
    // layout.
    for (value in state.values) {
        drawMultilineText(
            value.toString(), Typography.caption, ColorTokens.onyx, 18f,
            Modifier.background(state.commonTagFill, RoundedCornerShape(20.dp)).padding(horizontal = 12.dp, vertical = 6.dp),
        )
    }
}

/** A clickable label: the icon tinted [tint] before the text. */
@Composable
internal fun FeedVocabularyLabel(
    text: String,
    type: LabelVariant,
    iconRes: Int,
    iconSize: Dp,
    iconPadding: Dp,
    tint: Color,
    onClick: (() -> Unit)?,
) {
    // The padding comes before clickable, so the padded margin does not react to taps.
    Row(
        Modifier.padding(horizontal = iconPadding).then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(iconRes), null, Modifier.size(iconSize), colorFilter = ColorFilter.tint(tint))
        // The Text variant uses the emphasis style; every other variant uses caption.
        drawMultilineText(text, if (type == LabelVariant.Text) Typography.emphasis else Typography.caption, tint, 20f)
    }
}
