/*
 * Shared screen chrome: a top bar with a centred title, an icon-and-label row, a spinner in two
 * sizes and a bottom sheet built from a PlSystemSheet. Icons arrive as drawable resource ids and
 * are tinted with theme colours. A click handler is attached only when a callback is given, so
 * with none the element takes no taps. The sheet draws the dimmed scrim first and then the panel,
 * and each panel button goes through AppButton with the entry's style and state.
 */
package app.ui.kit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.render.ButtonStyle
import app.render.PlSystemSheet
import app.render.SizeDefaults
import app.render.SpinnerSize
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.AppButton
import app.ui.text.drawMultilineText

/**
 * A 44 dp bar with [title] in the middle, the [navigationIcon] at the start (clicks go to
 * [onNavigationClick]) and an optional [actionIcon] at the end.
 */
@Composable
fun AppTopBar(
    actionIcon: Int?,
    modifier: Modifier = Modifier,
    title: String,
    navigationIcon: Int? = null,
    onNavigationClick: (() -> Unit)? = null,
) {
    // A Box rather than a Row, so the title is centred on the whole bar whether or not either icon
    // is present. The icons are pinned to the edges on top of the same space.
    Box(modifier.fillMaxWidth().height(44.dp).background(ColorTokens.white).padding(horizontal = 16.dp)) {
        if (navigationIcon != null) {
            // With no callback the back icon is drawn without clickable, so it shows no ripple and
            // takes no tap.
            val click = if (onNavigationClick != null) Modifier.clickable(onClick = onNavigationClick) else Modifier
            Image(
                painterResource(navigationIcon), "Назад",
                Modifier.align(Alignment.CenterStart).size(24.dp).then(click),
                colorFilter = ColorFilter.tint(ColorTokens.onyx),
            )
        }
        // Centred on the full bar, not between the icons, so a long title can run under them.
        drawMultilineText(title, Typography.titleSmall, ColorTokens.onyx, 22f, Modifier.align(Alignment.Center), TextAlign.Center)
        if (actionIcon != null) {
            Image(
                painterResource(actionIcon), null, Modifier.align(Alignment.CenterEnd).size(24.dp),
                colorFilter = ColorFilter.tint(ColorTokens.onyx),
            )
        }
    }
}

/** A small [icon] before one line of [text]; clickable when [onClick] is set. */
@Composable
fun IconLabel(icon: Int, text: String, onClick: (() -> Unit)?) {
    // Same rule as the top bar: the Row gets clickable only when onClick is set.
    val click = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Row(click, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(icon), null, Modifier.size(20.dp), colorFilter = ColorFilter.tint(ColorTokens.textSecondary))
        drawMultilineText(text, Typography.caption, ColorTokens.textSecondary, 18f)
    }
}

/** The spinner: 48 dp when Large, 32 dp when Medium. */
@Composable
fun LoadingIndicator(color: Color, modifier: Modifier, size: SpinnerSize) {
    // Every size other than Large falls to 32 dp, including Medium.
    val side = if (size == SpinnerSize.Large) 48.dp else 32.dp
    CircularProgressIndicator(modifier.size(side), color = color, strokeWidth = 3.dp)
}

/**
 * A bottom sheet over a dimmed screen: the panel starts at [PlSystemSheet.y] and is
 * [PlSystemSheet.height] tall, with the icon, title, text and one button per entry. A tap on the
 * dimmed part goes to onScrim.
 */
@Composable
fun drawSystemSheet(sheet: PlSystemSheet) {
    // Held in a local so the null check below can hand clickable a non-null lambda.
    val onScrim = sheet.onScrim
    // The scrim is emitted before the panel, so when the caller stacks them the panel draws over
    // it. With no onScrim a tap on the dim area does nothing.
    Box(
        Modifier.fillMaxSize().background(ColorTokens.black.copy(alpha = 0.4f))
            .then(if (onScrim != null) Modifier.clickable(onClick = onScrim) else Modifier),
    )
    // The offset comes before the height, so the panel is moved down by y and then sized. The
    // empty detectTapGestures gives the panel its own pointer handler, so taps on it stay on the
    // panel rather than reaching the scrim behind.
    Column(
        Modifier.offset(y = sheet.y).fillMaxWidth().height(sheet.height)
            .background(ColorTokens.white, SizeDefaults.horizontal)
            .pointerInput(Unit) { detectTapGestures() }
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        sheet.icon?.let { Image(painterResource(it), null, Modifier.size(40.dp)) }
        sheet.title?.let {
            // The line height is the sheet's titleHeight Dp value reused as sp. For example, 28 dp
            // gives 28 sp.
            drawMultilineText(it, Typography.titleSmall, ColorTokens.onyx, sheet.titleHeight.value, Modifier.fillMaxWidth(), TextAlign.Center)
        }
        sheet.text?.let {
            // The text keeps at least textHeight of room even when it is short, so the buttons
            // below hold their place.
            drawMultilineText(it, Typography.emphasis, ColorTokens.accent, 20f, Modifier.fillMaxWidth().heightIn(min = sheet.textHeight), TextAlign.Center)
        }
        // The secondary flag picks the outlined style. Each entry's state is passed to AppButton,
        // which ignores clicks unless the state is Default. A missing onClick becomes an empty
        // lambda.
        sheet.buttons.forEach { button ->
            AppButton(
                button.text,
                Modifier.fillMaxWidth(),
                style = if (button.secondary) ButtonStyle.Secondary else ButtonStyle.Main,
                state = button.state,
                onClick = button.onClick ?: {},
            )
        }
    }
}
