/*
 * Replaces the age range in the server-side matching filters with values from two Compose int
 * states, then asks the API to recalculate. It first reads the stored filters so that height,
 * radius, location, community and the age-expand flag are sent back unchanged.
 */
package app.onboarding

import androidx.compose.runtime.MutableIntState
import app.api.MatchingApi as UserApi
import ru.valrarel.app.core.network.model.AgeFilterDto
import ru.valrarel.app.core.network.model.MatchingFiltersDto
import ru.valrarel.app.core.network.model.RecalculateRequestDto

class RecalculateFiltersJob(
    private val onComplete: () -> Unit,
    private val filtersApi: UserApi,
    private val minAgeState: MutableIntState,
    private val maxAgeState: MutableIntState
) {
    suspend fun recalculate() {
        // Failures are ignored; completion is reported either way.
        runCatching {
            // If this GET fails, the recalculate call is skipped as well.
            val existing = filtersApi.client.requestAndDecode(
                method = "GET",
                path = "/matching/filters",
                serializer = MatchingFiltersDto.serializer()
            )

            val age = AgeFilterDto(
                min = minAgeState.intValue,
                max = maxAgeState.intValue,
                isExpand = existing.age?.isExpand ?: false
            )

            val dto = MatchingFiltersDto(
                age = age,
                height = existing.height,
                radius = existing.radius,
                location = existing.location,
                community = existing.community
            )

            filtersApi.recalculate(RecalculateRequestDto(filters = dto))
        }

        onComplete()
    }
}
