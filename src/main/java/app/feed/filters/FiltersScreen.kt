/*
 * Draws the search-filter screen from a ready-made PlFiltersState and sends each touch to the
 * nullable callbacks in PlFiltersTaps, so a control whose callback is missing does nothing.
 * FiltersScreen stacks its layers in one Box: first the scrolled filter column, then the empty
 * card, the loader and the snack text, and last the top bar. FilterCells lays out the rows and
 * sliders. It reads each slider position back from the shown text (the radius string, a
 * RangeBound's labels) rather than from a number. A slider change reports only the end that moved,
 * and the next state redraws the result.
 */
package app.feed.filters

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.feed.PlFilterCells
import app.feed.PlFiltersState
import app.feed.PlFiltersTaps
import app.feed.RangeBound
import app.feed.ToggleState
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.renderItemCard
import app.ui.text.drawMultilineText

/**
 * The search filters screen as [state] lays it out: the bar with ← and "Готово" (active only with
 * changes), the city, the radius, age and height with their sliders and "расширять" switches, and
 * the communities to search in; over them the loader, the error placeholder and the error text.
 * The content scrolls up by [PlFiltersState.scroll].
 */
@Composable
fun FiltersScreen(state: PlFiltersState, taps: PlFiltersTaps) {
    // Box children draw in order, so the 54 dp bar added last covers any content scrolled up
    // beneath it.
    Box(Modifier.fillMaxSize().background(ColorTokens.white)) {
        val cells = state.cells
        // While cells is null none of the filter body is drawn, but the overlays below still are.
        if (cells != null) {
            // The offset is contentY minus scroll; e.g. contentY 70 dp with scroll 30 dp puts the
            // first cell 40 dp from the top.
            Column(
                Modifier.offset(y = state.contentY - state.scroll).fillMaxWidth().padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
            ) {
                FilterCells(cells, taps)
                val communities = state.communities
                // The heading and rows appear only when the state carries communities.
                if (communities != null) {
                    drawMultilineText("Сообщества", Typography.titleSmall, ColorTokens.onyx, 22f)
                    for (row in communities.rows) {
                        // The whole row and its switch both call onCommunity with the row id, so
                        // either one toggles the same entry.
                        Row(
                            Modifier.fillMaxWidth().height(row.height).clickable { taps.onCommunity?.invoke(row.id) },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            drawMultilineText(row.name, Typography.emphasis, ColorTokens.onyx, 20f, Modifier.weight(1f))
                            // The new checked value the Switch passes is ignored; the switch shows
                            // row.on until the next state changes it.
                            Switch(row.on, { taps.onCommunity?.invoke(row.id) }, Modifier.semantics { contentDescription = row.name })
                        }
                    }
                }
            }
        }
        // The placeholder fills the screen over the filter content; a missing onEmptyAction
        // becomes a no-op.
        state.empty?.let { empty ->
            Box(Modifier.fillMaxSize()) { renderItemCard(empty, taps.onEmptyAction ?: {}) }
        }
        // loaderY is measured down from the top centre of the screen.
        state.loaderY?.let { y ->
            CircularProgressIndicator(Modifier.align(Alignment.TopCenter).offset(y = y).size(48.dp), color = ColorTokens.accent)
        }
        state.snack?.let {
            // Padding before the background leaves a 24 dp margin; the padding after it is the
            // space inside the dark rounded box.
            drawMultilineText(
                it, Typography.emphasis, ColorTokens.white, 20f,
                Modifier.align(Alignment.BottomCenter).padding(24.dp).background(ColorTokens.onyx, RoundedCornerShape(12.dp))
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                TextAlign.Center,
            )
        }
        Row(
            Modifier.fillMaxWidth().height(54.dp).background(ColorTokens.white).padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The arrow takes clicks only when onBack is set.
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack, "Назад",
                Modifier.size(24.dp).clickable(enabled = taps.onBack != null) { taps.onBack?.invoke() }, tint = ColorTokens.onyx,
            )
            drawMultilineText("Настройки поиска", Typography.titleSmall, ColorTokens.onyx, 22f, Modifier.weight(1f), TextAlign.Center)
            val onDone = taps.onDone
            // The label turns accent when doneActive is true, but it is clickable only when onDone
            // also exists; active with no callback it is coloured yet inert.
            drawMultilineText(
                "Готово", Typography.emphasis, if (state.doneActive) ColorTokens.accent else ColorTokens.highlight, 20f,
                if (state.doneActive && onDone != null) Modifier.clickable(onClick = onDone) else Modifier,
            )
        }
    }
}

/** The city, then the radius, age and height with the value, a slider and the switch. */
@Composable
private fun FilterCells(cells: PlFilterCells, taps: PlFiltersTaps) {
    // The city row never gets a switch.
    FilterRow("Где искать", cells.city, null, null)
    FilterRow("Расстояние", cells.radius, cells.radiusSwitch, taps.onRadiusExpand)
    // "Любой" (100 and more) puts the knob at the end.
    val km = cells.radius.filter { it.isDigit() }.toIntOrNull() ?: 100
    // The knob is placed from the digits of the radius text, e.g. "25 км" gives 25; text with no
    // digits falls back to 100, the end of the 1..100 range; a drag hands the raw float to
    // onRadius.
    Slider(km.toFloat(), { taps.onRadius?.invoke(it) }, Modifier.semantics { contentDescription = "Расстояние" }, valueRange = 1f..100f)
    FilterRow("Возраст", cells.age, cells.ageSwitch, taps.onAgeExpand)
    // Both bounds come from each RangeBound's middle label; if either fails to parse, the age
    // slider is not shown.
    val ageFrom = cells.ageFrom.current()
    val ageTo = cells.ageTo.current()
    if (ageFrom != null && ageTo != null) {
        // The change handler compares each end with the shown value and reports only what differs;
        // e.g. dragging 25..35 to 27..35 calls onAgeFrom(27f) and not onAgeTo.
        RangeSlider(
            ageFrom..ageTo,
            { range ->
                if (range.start != ageFrom) taps.onAgeFrom?.invoke(range.start)
                if (range.endInclusive != ageTo) taps.onAgeTo?.invoke(range.endInclusive)
            },
            Modifier.semantics { contentDescription = "Возраст" },
            valueRange = 18f..99f,
        )
    }
    // The height row and its slider appear only when showHeight is set.
    if (cells.showHeight) {
        FilterRow("Рост", cells.height, null, null)
        val heightFrom = cells.heightFrom.current()
        // A missing upper label falls back to 220, the top of the range; a missing lower label
        // hides the slider.
        val heightTo = cells.heightTo.current() ?: 220f
        if (heightFrom != null) {
            RangeSlider(
                heightFrom..heightTo,
                { range ->
                    if (range.start != heightFrom) taps.onHeightFrom?.invoke(range.start)
                    // As with age, only the end that moved is reported.
                    if (range.endInclusive != heightTo) taps.onHeightTo?.invoke(range.endInclusive)
                },
                valueRange = 140f..220f,
            )
        }
    }
}

/** A filter's name and value, with the "расширять" switch unless it is not offered. */
@Composable
private fun FilterRow(title: String, value: String, toggle: ToggleState?, onToggle: (() -> Unit)?) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            drawMultilineText(title, Typography.caption, ColorTokens.info, 18f)
            drawMultilineText(value, Typography.emphasis, ColorTokens.onyx, 20f)
        }
        // A null or Disabled toggle hides both the "расширять" label and the switch.
        if (toggle != null && toggle != ToggleState.Disabled) {
            drawMultilineText("расширять", Typography.caption, ColorTokens.info, 18f, Modifier.padding(end = 8.dp))
            // The switch only shows On; the new value is ignored and onToggle decides the next
            // state.
            Switch(toggle == ToggleState.On, { onToggle?.invoke() })
        }
    }
}

/** The value under the knob: the middle label, when the slider has one. */
private fun RangeBound.current(): Float? = labels?.getOrNull(1)?.filter { it.isDigit() }?.toFloatOrNull()
