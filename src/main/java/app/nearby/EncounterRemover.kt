/*
 * Removes one encounter from the shared list and clears the selected row, both in a single call.
 */
package app.nearby

import androidx.compose.runtime.MutableState

class EncounterRemover(
    private val target: EncounterRow,
    private val encountersState: MutableState<List<EncounterRow>>,
    private val selectionState: MutableState<EncounterRow?>,
    private val kind: Int,
) : () -> Unit {
    override operator fun invoke() {
        val current = encountersState.value
        // Matching is by otherUserId, so every row for that user is dropped, not just the target
        // instance.
        encountersState.value = current.filter { row -> row.dto.otherUserId != target.dto.otherUserId }
        selectionState.value = null
    }
}
