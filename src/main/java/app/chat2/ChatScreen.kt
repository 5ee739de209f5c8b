/*
 * Renders a notes screen: ChatScreen stacks one absolutely positioned card per entry of the list's
 * notes, then draws a top bar and an optional snack message over them. ChatItem places each card
 * at its own y offset. It switches between real content and grey placeholder shapes depending on
 * the loading flag and which fields are null. Everything inside the inner Box is shifted up by the
 * list's scroll value, so cards, header and snack move together. Positions are fixed dp offsets,
 * not measured layout.
 */
package app.chat2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.ui.kit.AppTopBar as TopBar
import app.ui.components.withBorder as cardBorder
import app.render.SizeDefaults as CardShapes
import app.chat2.PlNoteCard as NoteCard
import app.chat2.PlNotesList as NotesList
import ru.valrarel.app.R
import app.render.SizeDefaults
import app.render.TabSheetShape
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.text.drawMultilineText as Text

// Vertical offset and width of each placeholder line shown while loading.
val sizePairs = listOf(
    58.dp to 262.dp,
    78.dp to 326.dp,
    98.dp to 294.dp,
    118.dp to 120.dp,
)

/**
 * Emits two siblings into the caller's layout: the card Box and, when a tag is set, a tag chip
 * after it, so the chip draws on top. Both are positioned by absolute offsets, which assume a
 * parent that stacks its children, as ChatScreen's Box does.
 */
@Composable
fun ChatItem(item: NoteCard) {
    Box(
        modifier = Modifier
            .offset(12.dp, item.y)
            .size(366.dp, 228.dp)
            .then(
                if (item.onClick != null) {
                    Modifier.clickable(onClick = item.onClick)
                } else {
                    Modifier
                },
            )
            .background(ColorTokens.white, shape = TabSheetShape(28.dp))
            .cardBorder(1.33.dp, ColorTokens.outline, TabSheetShape(28.dp)),
    ) {
        Text(
            text = "«",
            style = Typography.displayLarge,
            color = if (item.loading) {
                ColorTokens.neutral300
            } else {
                ColorTokens.neutral200
            },
            lineHeight = 32f,
            modifier = Modifier
                .offset(20.dp, 20.dp)
                .size(326.dp, 32.dp),
            textAlign = TextAlign.Start,
        )
        // The text is capped at three lines in an 80dp box starting at y=56, so it ends at 136dp,
        // above the author row at y=164.
        if (item.text != null) {
            Text(
                text = item.text,
                style = Typography.headlineMedium,
                color = ColorTokens.accent,
                lineHeight = 80f,
                modifier = Modifier
                    .offset(20.dp, 56.dp)
                    .size(326.dp, 80.dp),
                textAlign = TextAlign.Start,
                maxLines = 3,
            )
        }

        // While loading, four grey bars come from sizePairs, for example the first at y=58 and
        // 262dp wide. The text block is not hidden here, so a card with both text and loading set
        // shows both, overlapping.
        if (item.loading) {
            sizePairs.forEach { (top, width) ->
                Box(
                    modifier = Modifier
                        .offset(20.dp, top)
                        .size(width, 16.dp)
                        .background(ColorTokens.neutral300, shape = CardShapes.small),
                )
            }
        }

        Row(
            modifier = Modifier
                .offset(16.dp, 164.dp)
                .size(334.dp, 40.dp),
            horizontalArrangement = Arrangement.spacedBy(SizeDefaults.gap),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The avatar falls through three sources: a remote URL loaded with Coil, then a
            // drawable resource id, then a plain grey circle. All three are 40dp, so the sender
            // slot keeps its position.
            if (item.avatarUrl != null) {
                AsyncImage(
                    model = item.avatarUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
            } else {
                val avatarRes = item.avatar
                if (avatarRes != null) {
                    Image(
                        painter = painterResource(avatarRes),
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape),
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .background(ColorTokens.neutral300, shape = CircleShape),
                    )
                }
            }
            // Without a sender, a 112x16dp grey bar stands in for the name.
            if (item.sender != null) {
                Text(
                    text = item.sender,
                    style = Typography.titleMedium,
                    color = ColorTokens.textPrimary,
                    lineHeight = 20f,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Start,
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(112.dp, 16.dp)
                        .background(ColorTokens.neutral300, shape = CardShapes.small),
                )
            }
        }
    }
    // The chip uses the same coordinates as the card. At x=297 with a 69dp width it ends at 366dp,
    // 12dp inside the card's right edge at 12+366=378. Its top sits 12dp below the card's top.
    if (item.tag != null) {
        Box(
            modifier = Modifier
                .offset(297.dp, item.y + 12.dp)
                .size(69.dp, 32.dp)
                .background(ColorTokens.neutral300, shape = CardShapes.medium),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = item.tag,
                style = Typography.labelSmall,
                color = ColorTokens.textPrimary,
                lineHeight = 16f,
                softWrap = false,
            )
        }
    }
}

/**
 * A non-null frameHeight gives a full-width frame of exactly that height; otherwise the screen
 * fills the available space.
 */
@Composable
fun ChatScreen(list: NotesList) {
    Box(
        modifier = Modifier
            .then(
                if (list.frameHeight != null) {
                    Modifier.fillMaxWidth().height(list.frameHeight)
                } else {
                    Modifier.fillMaxSize()
                },
            )
            .background(ColorTokens.white, shape = RectangleShape),
    ) {
        // The inner Box repeats the size rule and is offset by the negative scroll. A scroll of
        // 100dp therefore moves every card, the header and the snack 100dp upward, so the header
        // is not pinned.
        Box(
            modifier = Modifier
                .then(
                    if (list.frameHeight != null) {
                        Modifier.fillMaxWidth().height(list.frameHeight)
                    } else {
                        Modifier.fillMaxSize()
                    },
                )
                .offset(y = -list.scroll),
        ) {
            // CONTENT
            list.notes.forEach { ChatItem(it) }

            // HEADER
            TopBar(
                actionIcon = null,
                navigationIcon = R.drawable.back,
                modifier = Modifier.offset(y = 54.dp),
                onNavigationClick = list.onBack,
                title = "Записки",
            )

            // The snack is drawn after the top bar at the same y=54, so while present it is
            // layered over the bar.
            if (list.snack != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(y = 54.dp)
                        .size(390.dp, 56.dp)
                        .background(ColorTokens.background, shape = RectangleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = list.snack,
                        style = Typography.headlineMedium,
                        color = ColorTokens.white,
                        lineHeight = 20f,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = SizeDefaults.padding),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
