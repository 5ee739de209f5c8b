/*
 * Draws the chat thread screen from a single ChatThreadState: a bar with back, partner and menu,
 * the message list, reply preview and input, and then overlays for dimming, menu, notice and
 * sheet. Each part appears only when its field in the state is non-null (or, for the bar, when
 * chrome is true), and each tap is forwarded to a lambda held in the state. Partner, reply and
 * header parts are placed by absolute offsets taken from the state. JvmName together with
 * JvmMultifileClass puts these functions in the same CaptureScreenKt class as the likes screen
 * file.
 */
@file:JvmName("CaptureScreenKt")
@file:JvmMultifileClass
package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.chat.ChatEmptyText
import app.chat.ChatHeader
import app.chat.ChatInput
import app.chat.ChatLoader
import app.chat.ChatMessage
import app.chat.ChatThreadState
import app.chat.PlChatPerson
import app.chat.PlChatReply
import app.render.SizeDefaults
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.AvatarModel
import app.ui.components.SkeletonBlock
import app.ui.components.renderMediaThumbnail
import app.ui.kit.drawSystemSheet
import app.ui.text.drawMultilineText
import ru.valrarel.app.R

/**
 * The chat thread as [state] lays it out: the bar with the partner, the messages (or the empty
 * text, or grey bubbles while loading), the reply being written and the input; over them the
 * dimming, the menu, the notice and a sheet. [listState] scrolls the messages.
 */
@Composable
fun ContentScreen(state: ChatThreadState, listState: LazyListState = rememberLazyListState()) {
    // When opaque is false, the background is white at alpha 0, so the screen is see-through. The
    // Box still fills the screen, so the overlays drawn after the column align to the full screen.
    Box(Modifier.fillMaxSize().background(if (state.opaque) ColorTokens.white else ColorTokens.white.copy(alpha = 0f))) {
        // imePadding lifts this column, and with it the input, above the keyboard. The dimming,
        // menu, notice and sheet sit outside the column, so they are not lifted.
        Column(Modifier.fillMaxSize().imePadding()) {
            if (state.chrome) StatusIcons(state)
            // weight(1f) gives the messages whatever height is left after the bar, the reply and
            // the input. Without it, the fillMaxSize list would push the input off screen.
            Box(Modifier.weight(1f).fillMaxWidth()) {
                LazyColumn(
                    Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Keying by id ties each row and the scroll position to its message rather
                    // than its index. LazyColumn throws on duplicate keys, so ids must be unique
                    // within messages.
                    items(state.messages, key = { it.id }) { renderCard(it) }
                }
                // Loading bubbles are stacked over the list in the same Box, not shown instead of
                // it. Mine aligns a bubble to the right and the others to the left, each 40 dp
                // tall at the width the state gives.
                if (state.loaders.isNotEmpty()) {
                    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        state.loaders.forEach { loader ->
                            Box(Modifier.fillMaxWidth(), contentAlignment = if (loader.mine) Alignment.CenterEnd else Alignment.CenterStart) {
                                SkeletonBlock(Modifier.width(loader.width).height(40.dp), RoundedCornerShape(16.dp))
                            }
                        }
                    }
                }
                // The empty text is also drawn over the list; EmptyThread needs this BoxScope to
                // align itself.
                state.empty?.let { EmptyThread(it) }
            }
            // The reply preview comes before the input, so it sits directly above it and below the
            // messages.
            state.reply?.let { showPromoBanner(it) }
            state.input?.let { drawMessageBubble(it) }
        }
        // Dimming is drawn after the column, so it also covers the input. A tap on it calls the
        // same onMenu as the bar's menu icon, and it takes no clicks when onMenu is null.
        state.dim?.let { alpha ->
            val onMenu = state.onMenu
            Box(Modifier.fillMaxSize().background(ColorTokens.black.copy(alpha = alpha)).then(if (onMenu != null) Modifier.clickable(onClick = onMenu) else Modifier))
        }
        // The menu starts navbarHeight below the status bar, while the bar is navbarHeight + 12 dp
        // tall, so the menu overlaps the bar's last 12 dp. It is drawn after the dimming, so it
        // stays above it.
        state.menu?.let { menu ->
            Column(
                Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(top = state.navbarHeight, end = 12.dp).width(220.dp)
                    .background(ColorTokens.white, SizeDefaults.medium).padding(vertical = 8.dp),
            ) {
                menu.forEach { item ->
                    drawMultilineText(
                        item.label, Typography.emphasis, ColorTokens.onyx, 20f,
                        Modifier.fillMaxWidth().clickable(onClick = item.onClick).padding(horizontal = 16.dp, vertical = 12.dp),
                    )
                }
            }
        }
        // The notice sits 8 dp lower than the menu (navbarHeight + 8 dp) and spans the width minus
        // 16 dp on each side.
        state.snack?.let { snack ->
            Box(
                Modifier.align(Alignment.TopCenter).statusBarsPadding().padding(top = state.navbarHeight + 8.dp, start = 16.dp, end = 16.dp)
                    .fillMaxWidth().background(ColorTokens.onyx, SizeDefaults.medium).padding(16.dp),
            ) {
                drawMultilineText(snack.text, Typography.emphasis, ColorTokens.white, 20f, Modifier.fillMaxWidth(), TextAlign.Center)
            }
        }
        // The sheet is emitted last, so it draws over everything else on the screen.
        state.sheet?.let { drawSystemSheet(it) }
    }
}

/** The thread's bar: back, the partner (photo, name, [ChatThreadState.header]) and the menu. */
@Composable
fun StatusIcons(state: ChatThreadState) {
    // Every child is positioned by explicit offsets inside this fixed-height box. The bar is
    // navbarHeight + 12 dp below the status bar.
    Box(Modifier.fillMaxWidth().statusBarsPadding().height(state.navbarHeight + 12.dp)) {
        // The back icon appears only when backX is set, at y 14 dp. It takes taps only when onBack
        // is non-null.
        state.backX?.let { x ->
            val onBack = state.onBack
            Image(
                painterResource(R.drawable.back), "Назад",
                Modifier.offset(x, 14.dp).size(28.dp).then(if (onBack != null) Modifier.clickable(onClick = onBack) else Modifier),
                colorFilter = ColorFilter.tint(ColorTokens.onyx),
            )
        }
        // UserItem emits its photo, dot and name straight into this Box, so their offsets are
        // measured from the bar's top-left.
        state.person?.let { UserItem(it) }
        // The header line needs the person as well, because it is placed 22 dp below the name's y
        // at the name's x.
        state.header?.let { header ->
            state.person?.let { person -> Box(Modifier.offset(person.nameX, person.nameY + 22.dp)) { drawNoticeCard(header) } }
        }
        state.menuX?.let { x ->
            val onMenu = state.onMenu
            Image(
                painterResource(R.drawable.ic_more), "Меню",
                Modifier.offset(x, 14.dp).size(28.dp).then(if (onMenu != null) Modifier.clickable(onClick = onMenu) else Modifier),
                colorFilter = ColorFilter.tint(ColorTokens.onyx),
            )
        }
    }
}

/** The partner in the bar: the round photo with the online dot, and the name. */
@Composable
fun UserItem(person: PlChatPerson) {
    Box(Modifier.offset(person.x, person.y)) {
        // The photo is drawn dimmed whenever spinnerY is non-null.
        renderMediaThumbnail(AvatarModel(person.photoUrl, dimmed = person.spinnerY != null), 40.dp)
    }
    // Comparing with true covers a nullable flag: both null and false hide the dot.
    if (person.online == true) {
        Box(Modifier.offset(person.dotX, person.dotY).size(10.dp).background(ColorTokens.highlight, CircleShape))
    }
    // The name is cut to one line within nameW, so a long name cannot run into the menu icon.
    drawMultilineText(person.name, Typography.labelSmall, person.nameColor, 20f, Modifier.offset(person.nameX, person.nameY).width(person.nameW), maxLines = 1)
}

/** The partner's age, online state (or when last seen) and badges, in one line. */
@Composable
fun drawNoticeCard(header: ChatHeader) {
    // listOfNotNull drops missing parts, so separators appear only between parts that are present.
    // For example, age 25, offline, lastSeen null, verified and not premium gives "25 · проверен".
    // With every part absent, an empty line is drawn.
    val parts = listOfNotNull(
        header.age,
        if (header.online) "в сети" else header.lastSeen,
        "проверен".takeIf { header.verified },
        "Premium".takeIf { header.premium },
    )
    drawMultilineText(parts.joinToString(" · "), Typography.caption, ColorTokens.accent, 18f, maxLines = 1)
}

/** One message: the partner's on the left, the user's on the right with its status under it. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun renderCard(message: ChatMessage) {
    // The outer column aligns both the bubble and the status under it to the end for mine and to
    // the start otherwise.
    Column(Modifier.fillMaxWidth(), horizontalAlignment = if (message.mine) Alignment.End else Alignment.Start) {
        // Bubbles are capped at 280 dp wide. A long press calls onReply; with onReply null there
        // is no long-press action. Padding comes after the clickable, so the whole padded bubble
        // takes the touch.
        Column(
            Modifier.widthIn(max = 280.dp)
                .background(if (message.mine) ColorTokens.neutral100 else ColorTokens.neutral300, RoundedCornerShape(16.dp))
                .combinedClickable(onLongClick = message.onReply) {}
                .padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            val textColor = if (message.mine) ColorTokens.white else ColorTokens.onyx
            // The quoted message appears only when replyText is set. The name is optional, and the
            // quoted text is limited to two lines at 70% alpha of the bubble's text colour.
            if (message.replyText != null) {
                Column(Modifier.padding(bottom = 4.dp)) {
                    message.replyName?.let { drawMultilineText(it, Typography.overline, textColor, 16f) }
                    drawMultilineText(message.replyText, Typography.caption, textColor.copy(alpha = 0.7f), 18f, maxLines = 2)
                }
            }
            drawMultilineText(message.text, Typography.emphasis, textColor, 20f)
        }
        // The status line sits below the bubble, outside its background, and is shown for any
        // message whose status is non-null.
        message.status?.let { drawMultilineText(it, Typography.overline, ColorTokens.info, 16f, Modifier.padding(top = 2.dp)) }
    }
}

/** The message being answered, over the input: the reply icon, a bar, the name and the text. */
@Composable
fun showPromoBanner(reply: PlChatReply) {
    // The preview's height comes from the state, and its icon, bar and text are placed by the
    // state's offsets. The text column keeps 72 dp free at its end.
    Box(Modifier.fillMaxWidth().height(reply.height).background(ColorTokens.neutral300.copy(alpha = 0.5f))) {
        Image(painterResource(reply.icon), null, Modifier.offset(reply.iconX, reply.iconY).size(24.dp))
        Box(Modifier.offset(reply.barX, reply.barY).width(2.dp).height(reply.barH).background(ColorTokens.neutral100))
        Column(Modifier.offset(reply.textX, reply.textY).padding(end = 72.dp)) {
            drawMultilineText(reply.name, Typography.overline, ColorTokens.neutral100, 16f, maxLines = 1)
            drawMultilineText(reply.text, Typography.caption, ColorTokens.onyx, 18f, maxLines = 1)
        }
    }
}

/** The input: the draft with its placeholder, dropping the reply (while one is written), and the send button. */
@Composable
fun drawMessageBubble(input: ChatInput) {
    Row(
        Modifier.fillMaxWidth().background(ColorTokens.white).padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Copying the lambda into a local lets the null check smart-cast it. The cancel icon is
        // shown only while it is non-null.
        val onCancelReply = input.onCancelReply
        if (onCancelReply != null) {
            Image(painterResource(2131230947), "Не отвечать", Modifier.size(24.dp).clickable(onClick = onCancelReply), colorFilter = ColorFilter.tint(ColorTokens.accent))
        }
        // The field shows input.text and hands every edit to input.onChange. What is shown changes
        // only once the state returns the new text.
        BasicTextField(
            input.text, input.onChange,
            Modifier.weight(1f).heightIn(min = 44.dp).background(ColorTokens.neutral300, RoundedCornerShape(22.dp)).padding(horizontal = 16.dp, vertical = 12.dp),
            textStyle = Typography.headline.copy(color = ColorTokens.onyx),
            maxLines = 5,
            decorationBox = { innerTextField ->
                // The placeholder is emitted only while the text is empty.
                if (input.text.isEmpty()) {
                    drawMultilineText("Сообщение", Typography.headline, ColorTokens.info, 18f, Modifier.width(240.dp), TextAlign.Start)
                }
                // Content runs on every non-skipped pass, after the placeholder.
                innerTextField()
            },
        )
        // isBlank is true for "" and for text that is only spaces, so such a draft draws the label
        // greyed and disables the click; onSend never receives a blank draft.
        drawMultilineText(
            "Отправить", Typography.labelSmall, if (input.text.isBlank()) ColorTokens.info else ColorTokens.neutral100, 20f,
            Modifier.clickable(enabled = input.text.isNotBlank(), onClick = input.onSend).padding(8.dp),
        )
    }
}

/** No messages yet: "Сообщений нет" and a hint, [empty]'s y below the bar. */
@Composable
fun BoxScope.EmptyThread(empty: ChatEmptyText) {
    // The block is placed empty.y dp from the top of the message area and kept 32 dp from each
    // side.
    Column(Modifier.align(Alignment.TopCenter).padding(top = empty.y.dp, start = 32.dp, end = 32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        drawMultilineText("Сообщений нет", Typography.titleSmall, ColorTokens.onyx, 22f, textAlign = TextAlign.Center)
        drawMultilineText("Напиши «Привет» или сделай комплимент", Typography.caption, ColorTokens.accent, 18f, Modifier.padding(top = 8.dp), TextAlign.Center)
    }
}
