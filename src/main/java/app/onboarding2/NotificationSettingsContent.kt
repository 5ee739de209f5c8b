/*
 * Draws the notification settings screen from one PlSettings snapshot and keeps no state of its
 * own apart from the scroll position. The banner, section headers and switch rows sit inside one
 * scrolling box, each placed by an absolute y offset taken from the state. The top bar, the
 * «Готово» slot, the passing message and the sheet are drawn after that box in the outer one, so
 * they stay fixed and lie above the scrolled content. Every tap goes to a callback held in the
 * state, and a new snapshot is what changes what is shown.
 */
package app.onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.profile2.PlSettings
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.kit.AppTopBar
import app.ui.kit.drawSystemSheet

/**
 * The «Настройки» screen: the bar with back and «Готово», each section's title (and its right-hand
 * text) at its y with its switch rows, the banner that asks to turn notifications on, a passing
 * message and the sheet.
 */
@Composable
fun showNotificationsSettings(state: PlSettings) {
    Box(Modifier.fillMaxSize().background(ColorTokens.white)) {
        // The lowest cell top across all sections, or 0.dp when there are no cells. For example,
        // cells at 120.dp and 300.dp give 300.dp, so the content box below is 396.dp tall.
        val bottom = state.sections.flatMap { it.cells }.maxOfOrNull { it.y } ?: 0.dp
        Box(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            // An explicit height is needed because offset() moves children without changing the
            // size they are measured at. Without it the scroll range would not reach rows placed
            // far down; the extra 96.dp covers the last 60.dp row and some space under it.
            Box(Modifier.fillMaxWidth().height(bottom + 96.dp)) {
                // The banner's y is a plain number converted with .dp, while section and cell
                // positions already arrive as Dp.
                state.instruction?.let { banner ->
                    Box(
                        Modifier.offset(16.dp, banner.y.dp).size(358.dp, 136.dp)
                            .background(ColorTokens.neutral300, RoundedCornerShape(16.dp)).padding(16.dp),
                    ) {
                        Text("Включи уведомления в\u00a0Настройках телефона и\u00a0не пропускай важное", color = ColorTokens.onyx, style = Typography.caption)
                        // Only this label reacts to taps; the rest of the banner does not.
                        Text(
                            "Настройки",
                            Modifier.align(Alignment.BottomStart).clickable { banner.onClick.invoke() },
                            color = ColorTokens.neutral100, style = Typography.labelSmall,
                        )
                    }
                }
                // Headers and cells share one Box and are positioned only by their offsets, so
                // they are not stacked: overlapping or out-of-order y values are drawn exactly as
                // given.
                state.sections.forEach { section ->
                    Row(Modifier.offset(y = section.headerHeight).fillMaxWidth().padding(start = section.titleX, end = 16.dp)) {
                        Text(section.title, Modifier.weight(1f), color = ColorTokens.info, style = Typography.caption)
                        // The right-hand text is tappable only when its onClick is non-null;
                        // otherwise it is plain coloured text.
                        section.rightAction?.let { right ->
                            val click = right.onClick
                            Text(
                                right.text,
                                if (click != null) Modifier.clickable(onClick = click) else Modifier,
                                color = right.color, style = Typography.caption,
                            )
                        }
                    }
                    section.cells.forEach { cell ->
                        Row(
                            Modifier.offset(y = cell.y).fillMaxWidth().height(60.dp).padding(horizontal = 16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The title takes all the free width, which keeps the switch at the
                            // right edge.
                            Text(cell.title, Modifier.weight(1f), color = cell.highlightColor, style = Typography.emphasis)
                            // The switch is controlled. It shows cell.isOn and ignores the value
                            // it is given on a toggle, so it only flips when a new PlSettings
                            // arrives. A null onSwitchToggle disables it.
                            Switch(
                                cell.isOn,
                                { cell.onSwitchToggle?.invoke() },
                                Modifier.semantics { contentDescription = cell.title },
                                enabled = cell.onSwitchToggle != null,
                            )
                        }
                    }
                }
            }
        }
        // Drawn after the scroll box so the bar lies over scrolled content.
        AppTopBar(null, Modifier.padding(top = 24.dp), "Настройки", 2131230926, state.onBack)
        // The «Готово» slot is aligned to the top end with the same 24.dp top padding as the bar,
        // and its content is centred in a 44.dp-tall box.
        Box(Modifier.align(Alignment.TopEnd).padding(top = 24.dp, end = 16.dp).height(44.dp), contentAlignment = Alignment.Center) {
            // While loading, a spinner in doneColor replaces the label, so «Готово» cannot be
            // tapped.
            if (state.loading) {
                CircularProgressIndicator(Modifier.size(20.dp), color = state.doneColor, strokeWidth = 2.dp)
            } else {
                // Copying onDone into a local val allows the null check to smart-cast it, since a
                // property of another class cannot be smart-cast.
                val done = state.onDone
                Text(
                    "Готово",
                    if (done != null) Modifier.clickable(onClick = done) else Modifier,
                    color = state.doneColor, style = Typography.labelSmall,
                )
            }
        }
        // The message is shown whenever state.snack is non-null; the state decides how long it
        // stays.
        state.snack?.let {
            Box(
                Modifier.align(Alignment.BottomCenter).padding(16.dp).fillMaxWidth()
                    .background(ColorTokens.black, RoundedCornerShape(16.dp)).padding(16.dp),
            ) {
                Text(it, color = ColorTokens.white, style = Typography.bodyLarge)
            }
        }
        // Drawn last, so the sheet covers everything else on the screen.
        state.sheet?.let { drawSystemSheet(it) }
    }
}
