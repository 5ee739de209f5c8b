/*
 * Shows the search filters sheet over a MatchingViewModel scoped to the sheet, not to the hosting
 * screen. A remembered ViewModelStoreOwner holds that view model and is cleared when the sheet
 * leaves composition, so each opening builds a new one. The collected state is rendered by
 * showBanner, and when its applied flag turns true, onApply runs. Tap handlers are built once per
 * view model and forward to its setters.
 */
package app.feed.filters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.coroutines.context.MultiFunction
import app.di.AppContainer
import app.feed.FiltersViewModelFactory
import app.feed.MatchingViewModel
import app.feed.PlFiltersTaps
import app.feed.StateUpdateAction
import app.feed.showBanner
import app.focus.ScreenActionHandler

/**
 * The search filters over the feed ("Настройки поиска"). Its view model lives while the sheet is
 * open, so each opening reads the filters afresh; "Готово" applies them, and once the server has
 * them [onApply] runs. ← goes to [onDismiss] and drops the changes.
 */
@Composable
fun FeedFiltersSheet(container: AppContainer, onDismiss: () -> Unit, onApply: () -> Unit) {
    // remember keeps one store across recompositions; a new store on each pass would create a new
    // view model each time.
    val owner = remember { object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() } }
    // Clearing the store on dispose clears the view model, so nothing from a previous opening
    // carries over.
    DisposableEffect(owner) { onDispose { owner.viewModelStore.clear() } }
    val viewModel: MatchingViewModel = viewModel(
        viewModelStoreOwner = owner,
        factory = FiltersViewModelFactory(container.matchingRepository, container.catalogApi, container.analyticsTracker),
    )
    val state by viewModel.state.collectAsState()
    // Keyed on applied, so the effect reruns only when the flag changes; onApply fires on the
    // change to true, not again while it stays true.
    LaunchedEffect(state.applied) {
        if (state.applied) onApply()
    }
    val stateHolder = viewModel.state.collectAsState()
    // Keyed on viewModel so the handlers survive recomposition. Each range setter reads the other
    // bound from viewModel.state.value at tap time, so onAgeFrom keeps the current ageMax.
    val taps = remember(viewModel) {
        val apply = ScreenActionHandler(0, viewModel, MatchingViewModel::class.java, "applyFilters", "applyFilters()V", 0, 19)
        PlFiltersTaps(
            onBack = onDismiss,
            onDone = { apply() },
            onRadius = viewModel::setRadius,
            onRadiusExpand = StateUpdateAction(viewModel, stateHolder, 0),
            onAgeExpand = StateUpdateAction(viewModel, stateHolder, 1),
            onAgeFrom = { viewModel.setAgeRange(it, viewModel.state.value.ageMax) },
            onAgeTo = { viewModel.setAgeRange(viewModel.state.value.ageMin, it) },
            onHeightFrom = { viewModel.setHeightRange(it, viewModel.state.value.heightMax) },
            onHeightTo = { viewModel.setHeightRange(viewModel.state.value.heightMin, it) },
            onCommunity = MultiFunction(1, viewModel, MatchingViewModel::class.java, "toggleCommunity", "toggleCommunity(Ljava/lang/String;)V", 0, 7) as (String) -> Unit,
            onEmptyAction = viewModel::loadFilters,
        )
    }
    showBanner(state, taps, Modifier, 0f, currentComposer, 0)
}
