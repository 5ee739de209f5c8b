/*
 * Composable list entry that draws the row at a given index through matchCard, handing it an open
 * action bound to that row, the shared container and the error and selection states.
 */
package app.nearby

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.delegate.matchCard
import app.di.AppContainer

internal class CardListItem(
    private val cards: List<EncounterRow>,
    private val container: AppContainer,
    private val selectedState: MutableState<EncounterRow?>,
    private val errorState: MutableState<String?>,
) {
    @Composable
    operator fun invoke(index: Int) {
        // index must lie within cards; an out-of-range value throws IndexOutOfBoundsException.
        val item = cards[index]
        matchCard(
            item,
            remember(item, container) {
                // Keyed on item and container, so one action instance survives recomposition until
                // either of them changes.
                GeoEncounterOpenAction(
                    item,
                    container,
                    errorState,
                    selectedState,
                )
            },
        )
    }
}
