/*
 * Handles each change to the city search text. It stores the text first. Then it either cancels
 * the running search and shows the saved selection, or hands the query and all shared states to
 * relaunchJob. Because the results state is shared with that search job, it can be written both
 * here and by the job.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope as EventViewModel
import app.onboarding2.relaunchJob
import app.render.PlCityRow as CityRow
import kotlinx.coroutines.Job

internal class SurveyContentBuilder(
    private val queryState: MutableState<String>,
    private val searchJob: MutableState<Job?>,
    private val selectionState: MutableState<List<CityRow>>,
    private val resultsState: MutableState<AsyncState>,
    private val cityItems: MutableState<Map<String, String>>,
    private val regionItems: MutableState<List<CityRow>>,
    private val searchService: EventViewModel,
    private val searchApi: AppContainer
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val query = value as String
        queryState.value = query
        // Queries shorter than three characters show the saved selection instead of searching.
        if (query.length < 3) {
            // Cancelling first stops a search still in flight from overwriting the selection set
            // below. For example, deleting "Mos" down to "Mo" cancels the "Mos" search.
            searchJob.value?.cancel()
            // With no saved selection, this shows Empty.
            resultsState.value = when {
                selectionState.value.isEmpty() -> Empty
                else -> Loaded(rows = selectionState.value)
            }
        } else {
            // Queries of three or more characters go to relaunchJob along with the same states, so
            // its results land where the short-query branch reads them.
            relaunchJob(
                searchService = searchService,
                searchJob = searchJob,
                searchApi = searchApi,
                resultsState = resultsState,
                cityItems = cityItems,
                regionItems = regionItems,
                selectionState = selectionState,
                query = query
            )
        }
    }
}
