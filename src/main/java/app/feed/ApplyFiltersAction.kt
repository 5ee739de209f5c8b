/*
 * Sends the current filter selections to the matching service and tracks the outcome in the view
 * model's state. The state is first marked as applying, with any old error cleared. A filters
 * object is then built from the snapshot and posted as a recalculation request, and analytics are
 * recorded and flushed. Finally the state is marked applied, with the sent filters kept as
 * original. Any failure other than cancellation ends applying and puts a message in error.
 */
package app.feed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import ru.valrarel.app.core.network.model.AgeFilterDto
import ru.valrarel.app.core.network.model.CommunityFilterDto
import ru.valrarel.app.core.network.model.CommunityFilterOptionDto
import ru.valrarel.app.core.network.model.HeightFilterDto
import ru.valrarel.app.core.network.model.MatchingFiltersDto
import ru.valrarel.app.core.network.model.RadiusFilterDto
import ru.valrarel.app.core.network.model.RecalculateRequestDto

/**
 * The dto is only read for its location, which is passed through unchanged; a null dto sends a
 * null location.
 */
internal class ApplyFiltersAction(
    private val viewModel: MatchingViewModel,
    private val initialFilters: FiltersUiState,
    private val dto: MatchingFiltersDto?,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val snapshot = initialFilters
        // Runs before the request so the UI can show progress and drop an earlier error while it
        // waits.
        viewModel.mutableState.update { it.copy(isApplying = true, error = null) }
        try {
            val newApi = viewModel.matchingApi
            // ageMin goes out as min and ageMax as max; values truncate, e.g. 25.9 becomes
            // 25. Only joined communities are sent, and none joined gives a null communities
            // filter.
            val newDto = MatchingFiltersDto(
                age = AgeFilterDto(
                    min = snapshot.ageMin.toInt(),
                    max = snapshot.ageMax.toInt(),
                    isExpand = snapshot.ageExpand
                ),
                height = HeightFilterDto(
                    min = snapshot.heightMin.toInt(),
                    max = snapshot.heightMax.toInt()
                ),
                radius = RadiusFilterDto(
                    length = snapshot.radiusKm.toInt(),
                    isExpand = snapshot.radiusExpand
                ),
                location = dto?.location,
                community = snapshot.communities.filter { it.joined }.map { item ->
                    CommunityFilterOptionDto(
                        communityId = item.itemId,
                        value = item.selected
                    )
                }.takeIf { it.isNotEmpty() }?.let { CommunityFilterDto(it) }
            )
            // If this call throws, analytics and the applied update are skipped and the catch
            // block takes over.
            newApi.recalculate(RecalculateRequestDto(filters = newDto))
            // Analytics are skipped when the queue is null. The community count covers selected
            // items across all communities, joined or not, while the request only carries joined
            // ones.
            viewModel.analytics?.track(
                type = "matching_recalculate",
                payload = mapOf(
                    "age_min" to snapshot.ageMin.toInt().toString(),
                    "age_max" to snapshot.ageMax.toInt().toString(),
                    "radius_km" to snapshot.radiusKm.toInt().toString(),
                    "communities" to snapshot.communities.count { it.selected }.toString(),
                ),
            )
            viewModel.analytics?.flush()
            viewModel.mutableState.update {
                it.copy(
                    isApplying = false,
                    filtersChanged = false,
                    applied = true,
                    original = newDto,
                )
            }
        }catch (error: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of the cancel being shown as
            // an error.
            if (error is CancellationException) throw error
            // When the exception has no message, the fixed fallback text is stored as the error.
            viewModel.mutableState.update {
                it.copy(
                    isApplying = false,
                    error = error.message
                        ?: "Не удалось применить фильтры",
                )
            }
        }
    }
}
