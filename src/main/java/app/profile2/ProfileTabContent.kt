/*
 * Draws the PlProfileTab model built by buildProfileTab as absolutely placed boxes, icons and
 * texts on a fixed-height canvas that scrolls, followed by the overlays. Every element is
 * positioned by offset inside a Box, so nothing flows, and call order sets stacking: a later
 * element draws over an earlier one. The overlays are drawn outside the scroll, so they stay in
 * place while the canvas moves. Taps reach ProfileHome's lambdas through PlProfileTaps, and a null
 * lambda disables the clickable instead of leaving an inert ripple.
 */
package app.profile2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.render.PlText
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.kit.drawSystemSheet
import app.ui.util.drawStroke
import coil.compose.AsyncImage

/**
 * A positioned text: [PlText.s] at x, y in its w × h box (its own size when hug), aligned as the
 * model says, with its span overrides.
 */
@Composable
internal fun PlacedText(t: PlText) {
    // Span ranges index into t.s, so they must lie within the text they style.
    val text = buildAnnotatedString {
        append(t.s)
        t.spans.forEach { addStyle(it.style, it.start, it.end) }
    }
    // The offset comes first, then the size, then graphicsLayer, so the rotation and the mirroring
    // (scaleX −1) turn about the sized box's centre. A maxLines of 0 or less means no line limit.
    Text(
        text,
        Modifier.offset(t.x, t.y)
            .then(if (t.hug) Modifier.wrapContentSize() else Modifier.size(t.w, t.h))
            .graphicsLayer { rotationZ = t.rot; scaleX = if (t.flip) -1f else 1f },
        color = t.color,
        style = t.style,
        textAlign = when {
            // center wins when both center and right are set.
            t.center -> TextAlign.Center
            t.right -> TextAlign.End
            else -> TextAlign.Start
        },
        softWrap = t.wrap,
        maxLines = if (t.maxLines > 0) t.maxLines else Int.MAX_VALUE,
        overflow = if (t.ellipsis) TextOverflow.Ellipsis else TextOverflow.Clip,
    )
}

/** A drawable at [x], [y], [size] square, tinted when [tint] is set. */
@Composable
private fun PlacedIcon(icon: Int, x: Dp, y: Dp, size: Dp, tint: Color?, description: String? = null) {
    // A null tint keeps the drawable's own colours, and a null description leaves the icon
    // unlabelled for accessibility.
    Image(
        painterResource(icon), description, Modifier.offset(x, y).size(size),
        colorFilter = tint?.let { ColorFilter.tint(it) },
    )
}

/** An invisible tap target at [x], [y], [w] × [h]; it does nothing while [onClick] is null. */
@Composable
internal fun ClickArea(x: Dp, y: Dp, w: Dp, h: Dp, onClick: (() -> Unit)?) {
    // Draws nothing; with a null onClick the clickable is disabled, so the area neither reacts nor
    // shows a ripple.
    Box(Modifier.offset(x, y).size(w, h).clickable(enabled = onClick != null) { onClick?.invoke() })
}

/**
 * The profile tab: its cards on a canvas [PlProfileTab.frameHeight] high that scrolls, then what
 * stands over the screen (the countdown with its dim colour, the form, the sheet, the snack).
 */
@Composable
internal fun ProfileTabContent(state: PlProfileTab, taps: PlProfileTaps) {
    Box(Modifier.fillMaxSize().background(ColorTokens.neutral300)) {
        // The outer box fills the screen and scrolls. The inner box's fixed height sets the scroll
        // range, and a null frameHeight gives it zero height.
        Box(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState())
        ) {
            // Children draw in call order, so later blocks cover earlier ones where they overlap.
            Box(Modifier.fillMaxWidth().height(state.frameHeight ?: 0.dp)) {
                state.top?.let { ProfileTop(it, taps) }
                state.name?.let { name ->
                    PlacedText(name.name)
                    PlacedText(name.age)
                    name.check?.let { PlacedIcon(it, name.checkX, name.checkY, name.checkSize, name.checkTint) }
                }
                state.switcher?.let { ProfileSwitch(it, taps.onVisibility) }
                state.verify?.let { ProfileVerify(it, taps.onVerify) }
                state.offer?.let { ProfileOffer(it, taps.onPremium) }
                state.head?.let { PlacedText(it.title); PlacedText(it.subtitle) }
                state.emailCell?.let { ProfileIconCard(it, taps.onEmail) }
                state.email?.let { ProfileEmailRow(it, taps.onEmail) }
                // Entries that are not PlProfileCell are skipped. onCell receives the row itself,
                // whose icon value decides the route.
                state.cells.forEach { cell ->
                    if (cell is PlProfileCell) ProfileMenuCell(cell) { taps.onCell?.invoke(cell) }
                }
                state.button?.let { ProfileButton(it, taps.onButton) }
            }
        }
        // The dim layer swallows taps with an empty detectTapGestures, so nothing on the canvas
        // under it can be pressed during the countdown.
        state.overlay?.let { Box(Modifier.fillMaxSize().background(it).pointerInput(Unit) { detectTapGestures() }) }
        // The counter and the bottom button come after the dim layer, so they sit above it, and
        // the button stays tappable.
        state.timer?.let { PlacedText(it.value); PlacedText(it.caption) }
        state.bottomButton?.let { ProfileButton(it, taps.onBottomButton) }
        // The form, then the sheet, then the snack, so the snack draws on top of everything.
        state.form?.let { ProfileFormPanel(it) }
        state.sheet?.let { drawSystemSheet(it) }
        // The snack's box is always at x 12 and 366 wide; only its y, height and fill come from
        // the model.
        state.snack?.let { snack ->
            Box(
                Modifier.offset(12.dp, snack.y.dp).size(366.dp, snack.h.dp)
                    .background(Color(snack.fill.toULong()), RoundedCornerShape(16.dp)),
            )
            PlacedText(snack.text)
        }
    }
}

/** Gear and edit boxes (each opens its screen), the round photo and the completion pill. */
@Composable
private fun ProfileTop(top: PlProfileTop, taps: PlProfileTaps) {
    // The tap boxes are separate from the 24dp icons and sized by the model, giving a larger
    // target than the icon itself.
    ClickArea(top.gearBoxX, top.gearBoxY, top.gearBoxW, top.gearBoxH, taps.onSettings)
    PlacedIcon(top.gear, top.gearX, top.gearY, 24.dp, top.gearTint, "Настройки")
    Box(
        Modifier.offset(top.photoX, top.photoY).size(top.photoSize).clip(CircleShape)
            .background(ColorTokens.neutral200)
            .clickable(enabled = taps.onPhoto != null) { taps.onPhoto?.invoke() }
            .semantics { contentDescription = "Фото" },
    ) {
        // A photo URL wins over a drawable, and with neither the circle stays plain neutral.
        if (top.photoUrl != null) {
            AsyncImage(top.photoUrl, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        } else if (top.photo != null) {
            Image(painterResource(top.photo), null, Modifier.fillMaxSize())
        }
    }
    ClickArea(top.editBoxX, top.editBoxY, top.editBoxW, top.editBoxH, taps.onEdit)
    PlacedIcon(top.edit, top.editX, top.editY, 24.dp, top.editTint, "Редактировать")
    // The white pill is drawn first, and the percent label over it.
    top.percent?.let {
        Box(Modifier.offset(top.percentX, top.percentY).size(top.percentW, top.percentH).background(ColorTokens.white, CircleShape))
        PlacedText(it)
    }
}

/** The visibility switch: its body, the thumb with icon (a spinner while saving) and label. */
@Composable
private fun ProfileSwitch(s: PlProfileSwitch, onClick: (() -> Unit)?) {
    // The body carries the click, and the thumb is a separate box drawn over it at the model's
    // handle position.
    Box(
        Modifier.offset(s.x, s.y).size(s.w, s.h).background(s.fill, CircleShape)
            .clickable(enabled = onClick != null) { onClick?.invoke() },
    )
    Box(
        Modifier.offset(s.handleX, s.handleY).size(s.handleW, s.handleH).background(ColorTokens.white, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // A set loader tint replaces the icon with a spinner while the visibility change is in
        // progress.
        when {
            s.loaderTint != null -> CircularProgressIndicator(Modifier.size(20.dp), color = s.loaderTint, strokeWidth = 2.dp)
            s.icon != null -> Image(painterResource(s.icon), null, Modifier.size(24.dp), colorFilter = s.iconTint?.let { ColorFilter.tint(it) })
        }
    }
    PlacedText(s.text)
}

/** The "Получи галочку" card: picture, title, subtitle and its tags. */
@Composable
private fun ProfileVerify(v: ProfileVerifyInfo, onClick: (() -> Unit)?) {
    // The whole card is the tap target; the picture, the texts and the tags are drawn over it and
    // do not take taps themselves.
    Box(
        Modifier.offset(v.x.dp, v.y.dp).size(v.width.dp, v.height.dp)
            .background(ColorTokens.white, RoundedCornerShape(24.dp))
            .clickable(enabled = onClick != null) { onClick?.invoke() },
    )
    PlacedIcon(v.picture, v.picX.dp, v.picY.dp, 56.dp, null)
    PlacedText(v.title)
    PlacedText(v.subtitle)
    // Tags that are not PlProfileTag are skipped.
    v.tags.forEach { tag ->
        if (tag is PlProfileTag) {
            Box(Modifier.offset(tag.x, tag.y).size(tag.w, tag.h).border(1.dp, ColorTokens.highlight, CircleShape))
            PlacedIcon(tag.icon, tag.iconX, tag.iconY, 24.dp, tag.tint)
            PlacedText(tag.text)
        }
    }
}

/** The offer card: its circles, icon, texts and the button that opens the tariffs. */
@Composable
private fun ProfileOffer(o: ProfileOfferCell, onClick: (() -> Unit)?) {
    // The clip comes before the background, and the Canvas sits inside, so the circles use card
    // coordinates and are cut at the rounded edge. The circle at x 360.5 with radius 60.5 in a
    // 366-wide card shows only its left part.
    Box(Modifier.offset(o.x, o.y).size(o.width, o.height).clip(RoundedCornerShape(24.dp)).background(o.fill)) {
        Canvas(Modifier.fillMaxSize()) {
            o.circles.forEach { drawCircle(Color.White.copy(alpha = 0.08f), it.radius.toPx(), Offset(it.x.toPx(), it.y.toPx())) }
        }
    }
    PlacedIcon(o.icon, o.iconX, o.iconY, o.iconSize, o.iconTint)
    PlacedText(o.title)
    PlacedText(o.subtitle)
    // Only the white button opens the offer; the card behind it has no click.
    Box(
        Modifier.offset(o.buttonX, o.buttonY).size(o.buttonWidth, o.buttonHeight).background(ColorTokens.white, CircleShape)
            .clickable(enabled = onClick != null) { onClick?.invoke() },
    )
    PlacedText(o.button)
}

/** The "add e-mail" card: a dashed frame (when it has dashes) around its icon. */
@Composable
private fun ProfileIconCard(c: ProfileIconCell, onClick: (() -> Unit)?) {
    // With null dashes there is no frame. The stroke uses the tint, or the accent colour when the
    // tint is null.
    val shape = RoundedCornerShape(c.radius)
    val dashes = c.dashes
    Box(
        Modifier.offset(c.x, c.y).size(c.width, c.height).background(ColorTokens.white, shape)
            .then(if (dashes != null) Modifier.drawStroke(1.dp, c.tint ?: ColorTokens.accent, shape, dash = dashes.first.dp to dashes.second.dp) else Modifier)
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .semantics { contentDescription = "Добавить почту" },
        contentAlignment = Alignment.Center,
    ) {
        Image(painterResource(c.icon), null, Modifier.size(c.iconSize), colorFilter = c.tint?.let { ColorFilter.tint(it) })
    }
}

/** The e-mail row: its title, the address and the pencil that opens the form. */
@Composable
private fun ProfileEmailRow(e: PlProfileEmail, onClick: (() -> Unit)?) {
    // The whole row is clickable, not just the pencil icon.
    Box(
        Modifier.offset(e.x, e.y).size(e.w, e.h).background(ColorTokens.white)
            .clickable(enabled = onClick != null) { onClick?.invoke() },
    )
    PlacedText(e.title)
    PlacedIcon(e.icon, e.iconX, e.iconY, 24.dp, e.tint)
    PlacedText(e.value)
}

/** A menu row: icon and label, with a divider under it unless it is the last. */
@Composable
private fun ProfileMenuCell(cell: PlProfileCell, onClick: () -> Unit) {
    // The divider runs along the bottom from 56 in from the row's left edge to its right end.
    Box(Modifier.offset(cell.x, cell.y).size(cell.w, cell.h).background(ColorTokens.white).clickable(onClick = onClick)) {
        if (cell.divider) {
            Box(Modifier.align(Alignment.BottomEnd).width(cell.w - 56.dp).height(1.dp).background(ColorTokens.neutral300))
        }
    }
    PlacedIcon(cell.icon, cell.iconX, cell.iconY, cell.iconSize, cell.tint)
    PlacedText(cell.text)
}

/** A white pill button with its label ("Выйти", "Отменить удаление"). */
@Composable
private fun ProfileButton(b: ProfileButtonState, onClick: (() -> Unit)?) {
    // The label is drawn after the pill, so a change of label text does not change the tap area.
    Box(
        Modifier.offset(b.x.dp, b.y.dp).size(b.width.dp, b.height.dp).background(ColorTokens.white, CircleShape)
            .clickable(enabled = onClick != null) { onClick?.invoke() },
    )
    PlacedText(b.text)
}

/**
 * A form over the dimmed screen (tapping the dim dismisses it): the panel from [PlProfileForm.y],
 * its fields, the consent check and the submit button.
 */
@Composable
private fun ProfileFormPanel(form: PlProfileForm) {
    // A null onDismiss leaves the scrim without a click, so tapping outside does nothing.
    val onDismiss = form.onDismiss
    Box(
        Modifier.fillMaxSize().background(ColorTokens.black.copy(alpha = 0.4f))
            .then(if (onDismiss != null) Modifier.clickable(onClick = onDismiss) else Modifier),
    )
    // The panel's empty tap detector consumes taps, so presses on it never reach the scrim's
    // dismiss.
    Box(
        Modifier.offset(y = form.y).fillMaxWidth().height(form.h)
            .background(ColorTokens.white, RoundedCornerShape(24.dp)).pointerInput(Unit) { detectTapGestures() },
    )
    // The fields are controlled: they show field.value, and a null onValueChange drops the typed
    // input. The hint shows only while the value is empty.
    form.fields.forEach { field ->
        Column(
            Modifier.offset(field.x, field.y).size(field.w, field.h)
                .background(ColorTokens.neutral300, RoundedCornerShape(16.dp)).padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            Row {
                Text(field.label, Modifier.weight(1f), color = ColorTokens.info, style = Typography.overline)
                field.counter?.let { Text(it, color = ColorTokens.info, style = Typography.overline) }
            }
            BasicTextField(
                field.value,
                { field.onValueChange?.invoke(it) },
                Modifier.fillMaxWidth(),
                enabled = field.active,
                textStyle = Typography.caption.copy(color = ColorTokens.onyx),
                decorationBox = { inner ->
                    if (field.value.isEmpty()) Text(field.hint, color = ColorTokens.info, style = Typography.caption)
                    inner()
                },
            )
        }
    }
    // The Checkbox has no change callback, so only the row's click toggles, through
    // check.onToggle.
    form.check?.let { check ->
        Row(
            Modifier.offset(check.x, check.y).width(check.w).clickable(enabled = check.onToggle != null) { check.onToggle?.invoke() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Checkbox(check.checked, null)
            Text(check.text, color = ColorTokens.onyx, style = Typography.caption)
        }
    }
    // The colours come from the model, so the caller decides when the button looks active; a null
    // onClick disables it.
    form.button?.let { b ->
        Box(
            Modifier.offset(b.x, b.y).size(b.w, b.h).background(b.container, CircleShape)
                .clickable(enabled = b.onClick != null) { b.onClick?.invoke() },
            contentAlignment = Alignment.Center,
        ) {
            Text(b.text, color = b.content, style = Typography.labelSmall)
        }
    }
}
