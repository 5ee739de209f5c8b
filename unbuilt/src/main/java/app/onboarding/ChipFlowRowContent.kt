/*
 * Fills a flow row with one chip per item. Kind 0 reads the chips of an InterestCategory, and
 * every other kind reads the options of a SurveyQuestion. Each chip's click handler is an
 * IndexedClickAction built from the shared callback, selectedIndex and the item's position. With
 * no callback, every chip gets a null handler.
 */
package app.onboarding

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.fields.Chip
import app.ui.fields.SelectableChip

/**
 * Lays out chips in a flow row and wires each chip's selection.
 */
@OptIn(ExperimentalLayoutApi::class)
class ChipFlowRowContent(
    private val items: Any?,
    private val onItemSelected: ((Int, Int) -> Unit)?,
    private val selectedIndex: Int,
    private val kind: Int,
) : @Composable FlowRowScope.() -> Unit {

    @Composable
    override fun invoke(scope: FlowRowScope) {
        // The items cast depends on kind, so a mismatched kind and items pair fails at this cast.
        if (kind == 0) {
            (items as InterestCategory).chips.forEachIndexed { index, chip ->
                val onClick = if (onItemSelected != null) {
                    // Keyed on the callback, selectedIndex and index, the same IndexedClickAction
                    // is reused across recompositions until one of those three changes.
                    remember(onItemSelected, selectedIndex, index) {
                        IndexedClickAction(onItemSelected, selectedIndex, index, 0)
                    }
                } else {
                    null
                }
                Chip(
                    text = chip.text,
                    selected = chip.selected,
                    icon = chip.icon,
                    style = chip.style,
                    onClick = onClick,
                )
            }
        } else {
            (items as SurveyQuestion).options.forEachIndexed { index, option ->
                val onClick = if (onItemSelected != null) {
                    // Same caching as the chip branch, but IndexedClickAction receives 4 instead
                    // of 0 as its last argument.
                    remember(onItemSelected, selectedIndex, index) {
                        IndexedClickAction(onItemSelected, selectedIndex, index, 4)
                    }
                } else {
                    null
                }
                SelectableChip(
                    text = option.text,
                    checked = option.checked,
                    width = option.width,
                    onClick = onClick,
                )
            }
        }
    }
}
