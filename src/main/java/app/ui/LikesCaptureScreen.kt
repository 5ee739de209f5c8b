/*
 * Draws the likes screen from one PlLikesFrame on a 390 dp wide page. Every part is placed by
 * absolute offsets and sizes taken from the frame, mostly plain numbers turned into dp. All parts
 * move together by frame.scroll. Each part is drawn only when its frame field is non-null or its
 * list has entries, and later parts draw over earlier ones. drawPanel draws each like from three
 * pieces, and LoveNoteCard draws the latest note over its rotated back sheets. JvmName with
 * JvmMultifileClass puts these functions in the same CaptureScreenKt class as the chat screen
 * file.
 */
@file:JvmName("CaptureScreenKt")
@file:JvmMultifileClass
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.animation.ComposeImageLoaders
import app.chat2.GraphicsLayerBlock
import app.chat2.ItemCardContent
import app.chat2.PlLikeCard
import app.chat2.PlLikesFrame
import app.chat2.PlLoveNote
import app.render.ButtonState
import app.render.TabSheetShape
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.AppButton
import app.ui.components.AvatarModel
import app.ui.components.renderMediaThumbnail
import app.ui.components.withBorder
import app.ui.text.drawMultilineText

/**
 * The likes screen as [frame] lays it out on the 390 dp wide page: the title, the love notes (the
 * latest one as a card over two sheets, or the empty picture), the likes and their cards, the
 * hearts and the empty panel when there are none, and the button to Premium.
 */
@Composable
fun ProfileContent(frame: PlLikesFrame) {
    // With frameHeight set, the screen is exactly that tall; otherwise it fills the space it is
    // given.
    Box(Modifier.fillMaxWidth().then(if (frame.frameHeight != null) Modifier.height(frame.frameHeight) else Modifier.fillMaxSize())) {
        // Scrolling is done by shifting every child up by frame.scroll. Nothing here scrolls by
        // itself, so the caller must change scroll to move the page.
        Box(Modifier.fillMaxSize().offset(y = -frame.scroll)) {
            // The subtitle sits 40 dp below the title's y, and its line height comes from the
            // frame. For example, title.y 24 puts it at 64 dp. Its 358 dp width plus 16 dp on each
            // side fills the 390 dp page.
            frame.title?.let { title ->
                drawMultilineText("Симпатии", Typography.displayMedium, ColorTokens.onyx, 32f, Modifier.offset(16.dp, title.y.dp))
                drawMultilineText(
                    "Узнай, кому понравилась твоя анкета", Typography.emphasis, ColorTokens.accent, title.subtitleHeight,
                    Modifier.offset(16.dp, (title.y + 40f).dp).width(358.dp),
                )
            }
            // With centered set, "Записки" and the count are centred as a group; otherwise they
            // start at the left, 8 dp apart.
            frame.notesTitle?.let { notes ->
                Row(
                    Modifier.offset(16.dp, notes.y).width(358.dp),
                    horizontalArrangement = if (notes.centered) Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally) else Arrangement.spacedBy(8.dp),
                ) {
                    drawMultilineText("Записки", Typography.titleSmall, ColorTokens.onyx, 22f)
                    notes.count?.let { drawMultilineText(it, Typography.titleSmall, notes.countColor, 22f) }
                }
                // The note is placed noteHeight − 8 dp below the row's y and centred across the
                // same 358 dp.
                notes.note?.let {
                    drawMultilineText(it, Typography.caption, ColorTokens.accent, 18f, Modifier.offset(16.dp, notes.y + notes.noteHeight - 8.dp).width(358.dp), TextAlign.Center)
                }
            }
            frame.pic?.let { pic ->
                Image(painterResource(2131231117), null, Modifier.offset(pic.x.dp, pic.y.dp).size(pic.w.dp, pic.h.dp))
            }
            frame.notes?.let { LoveNoteCard(it) }
            frame.likesTitle?.let { likes ->
                drawMultilineText(
                    "Лайки", Typography.titleSmall, ColorTokens.onyx, 22f,
                    Modifier.offset(y = likes.y.dp).fillMaxWidth(), TextAlign.Center,
                )
            }
            // Each heart is turned by GraphicsLayerBlock(box, 0) and faded by its own alpha. The
            // icon is drawn at the box's width.
            frame.hearts.forEach { heart ->
                Box(
                    Modifier.offset(heart.box.x.dp, heart.box.y.dp).size(heart.box.w.dp, heart.box.h.dp)
                        .graphicsLayer(GraphicsLayerBlock(heart.box, 0)).alpha(heart.alpha),
                ) {
                    // The loader is called with the current composer and a changed mask of 0
                    // passed explicitly.
                    ComposeImageLoaders.loadTintedIcon("heart_filled.svg", Modifier, heart.box.w, ColorTokens.highlight, currentComposer, 0)
                }
            }
            // The panel's subtitle uses half of panel.subtitleHeight as its line height.
            frame.panel?.let { panel ->
                Column(Modifier.offset(y = panel.y.dp).fillMaxWidth().height(panel.height.dp).padding(horizontal = 32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    drawMultilineText("Симпатий нет", Typography.titleSmall, ColorTokens.onyx, 22f, textAlign = TextAlign.Center)
                    drawMultilineText("Здесь появятся все, кому понравилась твоя анкета", Typography.caption, ColorTokens.accent, panel.subtitleHeight / 2, Modifier.padding(top = 8.dp), TextAlign.Center)
                }
            }
            // Cards are drawn in list order, so a later card covers an earlier one where they
            // overlap.
            frame.cards.forEach { drawPanel(it) }
            // The screen's error, with "Повторить" when it can load again.
            frame.text?.let { error ->
                Column(Modifier.offset(y = 140.dp).fillMaxWidth().padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // The error is drawn in ColorTokens.background, which ColorTokens marks as the
                    // theme's error colour, always 140 dp from the top of the scrolled content.
                    drawMultilineText(error, Typography.caption, ColorTokens.background, 18f, textAlign = TextAlign.Center)
                    // "Повторить" is shown only when refresh is non-null, and a tap calls it.
                    frame.refresh?.let { drawMultilineText("Повторить", Typography.labelSmall, ColorTokens.neutral100, 20f, Modifier.clickable(onClick = it).padding(8.dp)) }
                }
            }
            // At x 12 with width 366, the button leaves 12 dp on each side of the 390 dp page (12
            // + 366 + 12).
            frame.button?.let { button ->
                AppButton("Узнай, кто поставил лайк", Modifier.offset(12.dp, button.y.dp).width(366.dp), state = ButtonState.Default)
            }
        }
    }
}

/** One like: the photo in its frame, turned; the name row and the "Новый" badge, each turned on its own. */
@Composable
fun drawPanel(card: PlLikeCard) {
    // The card box takes the frame's size and turn. The first argument of ItemCardContent, 0 here
    // and 1 and 2 below, selects which piece of the card it draws.
    Box(
        Modifier.offset(card.box.x.dp, card.box.y.dp).size(card.box.w.dp, card.box.h.dp)
            .graphicsLayer(GraphicsLayerBlock(card.box, 0)),
    ) {
        ItemCardContent(0, card)
    }
    // The name row and the badge have no fixed size, so they wrap their content. Each is turned by
    // its own box with GraphicsLayerBlock(box, 1), separately from the photo.
    card.nameBox?.let { box ->
        Box(Modifier.offset(box.x.dp, box.y.dp).graphicsLayer(GraphicsLayerBlock(box, 1))) { ItemCardContent(1, card) }
    }
    card.tagBox?.let { box ->
        Box(Modifier.offset(box.x.dp, box.y.dp).graphicsLayer(GraphicsLayerBlock(box, 1))) { ItemCardContent(2, card) }
    }
}

/** The latest love note: two turned sheets behind a card with the quote, the sender and the unread count. */
@Composable
private fun LoveNoteCard(note: PlLoveNote) {
    // Each back sheet turns by rot degrees about its top-left corner rather than its centre, and
    // is half transparent when faded. The sheets are drawn before the card, so the card covers
    // them.
    note.backPlates.forEach { plate ->
        Box(
            Modifier.offset(plate.x.dp, plate.y.dp).size(plate.w.dp, plate.h.dp)
                .graphicsLayer { transformOrigin = androidx.compose.ui.graphics.TransformOrigin(0f, 0f); rotationZ = plate.rot }
                .alpha(if (plate.faded) 0.5f else 1f)
                .background(ColorTokens.white, TabSheetShape(28.dp)).withBorder(1.33.dp, ColorTokens.outline, TabSheetShape(28.dp)),
        )
    }
    val card = note.card
    val onClick = note.onClick
    // The card takes taps only when onClick is non-null. The back sheets never take taps.
    Box(
        Modifier.offset(card.x.dp, card.y.dp).size(card.w.dp, card.h.dp)
            .background(ColorTokens.white, TabSheetShape(28.dp)).withBorder(1.33.dp, ColorTokens.outline, TabSheetShape(28.dp))
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
    ) {
        drawMultilineText("«", Typography.displayLarge, ColorTokens.neutral200, 32f, Modifier.offset(20.dp, 20.dp))
        // The quote box has a fixed height from the frame and at most three lines, so the sender
        // row at 164 dp keeps its place whatever the quote's length.
        note.quote?.let { drawMultilineText(it, Typography.headlineMedium, ColorTokens.accent, 24f, Modifier.offset(20.dp, 56.dp).width(326.dp).height(note.quoteHeight), maxLines = 3) }
        Row(Modifier.offset(16.dp, 164.dp).width(334.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            renderMediaThumbnail(AvatarModel(note.senderPhotoUrl), 40.dp)
            note.sender?.let { drawMultilineText(it, Typography.titleMedium, ColorTokens.textPrimary, 20f, Modifier.weight(1f)) }
            // The unread count sits centred in a 32 dp circle at the end of the row, after the
            // sender's name has taken the remaining width.
            note.counter?.let {
                Box(Modifier.size(32.dp).background(ColorTokens.neutral100, CircleShape), contentAlignment = Alignment.Center) {
                    drawMultilineText(it, Typography.labelSmall, ColorTokens.white, 20f)
                }
            }
        }
    }
}
