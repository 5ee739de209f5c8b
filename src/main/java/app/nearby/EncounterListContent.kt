/*
 * Builds the nearby-encounters lazy list in a fixed order: an intro item, a header, then either a
 * spinner or an empty placeholder depending on loading state, one card item per encounter row, and
 * a hint footer. All inputs are MutableState holders that are also passed to the composables it
 * calls, so the list shape follows their current values each time invoke runs.
 */
package app.nearby

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.di.AppContainer
import androidx.activity.result.ActivityResultLauncher
import app.coroutines.context.IndexedFunction
import kotlinx.coroutines.CoroutineScope as EventViewModel
import ru.valrarel.app.core.network.model.UserCardDto

class EncounterListContent(
    private val appContext: Context,
    private val router: EventViewModel,
    private val appContainer: AppContainer,
    private val launcher: ActivityResultLauncher<String>,
    private val chatSelection: MutableState<Boolean>,
    private val loadingFlag: MutableState<String?>,
    private val errorMessage: MutableState<String?>,
    private val pendingRemoval: MutableState<String?>,
    private val isLoading: MutableState<Boolean>,
    private val encounters: MutableState<List<EncounterRow>>,
    private val userCard: MutableState<EncounterRow?>,
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            NearbyIntro(
                chatSelection, loadingFlag, errorMessage, pendingRemoval, isLoading, encounters,
                router, appContainer, appContext, launcher,
            )
        }
        lazyColumn.item {
            EncountersHeader(encounters)
        }
        // The spinner shows only while loading with rows already present, so a first load with no
        // rows shows neither the spinner nor the empty item.
        if (isLoading.value == true && encounters.value.isNotEmpty()) {
            lazyColumn.item(contentType = null, content = CONTENT_ITEM)
        }
        // The empty placeholder appears only after loading has finished and the list is still
        // empty.
        if (!(isLoading.value == true) && encounters.value.isEmpty()) {
            lazyColumn.item {
                NearbyEmpty(
                    chatSelection, loadingFlag, errorMessage, pendingRemoval, isLoading, encounters,
                    router, appContainer, appContext, launcher,
                )
            }
        }
        // Reading the list once lets the key lambda and the item lambda index the same snapshot.
        val rows: List<EncounterRow> = encounters.value
        // Keying by the encounter keeps each item's state tied to it when rows change.
        // LazyColumn rejects duplicate keys, so ids must be unique.
        lazyColumn.items(
            rows.size,
            key = { index -> IndexedFunction(23)(rows[index])!! },
        ) { index ->
            CardListItem(rows, appContainer, userCard, errorMessage)(index)
        }
        // The footer hint follows the card items and appears only when at least one row exists.
        if (encounters.value.isNotEmpty()) {
            lazyColumn.item(content = HINT_ITEM)
        }
    }
}
