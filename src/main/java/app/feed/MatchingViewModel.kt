/*
 * Holds the matching filter screen state in a state flow and fills it from the server. The filters
 * come from one request, and the community list merges the full catalogue, the user's joined
 * communities and the filter's community options. Loading starts on creation and runs again on
 * reset, which drops local edits. The setters clamp ranges, store the values and mark the filters
 * as changed, and a successful load clears that mark.
 */
package app.feed

import analytics.AnalyticsQueue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.CatalogApi
import app.api.MatchingApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.valrarel.app.core.network.model.CommunitiesResponseDto
import ru.valrarel.app.core.network.model.CommunityDto
import ru.valrarel.app.core.network.model.MatchingFiltersDto
import ru.valrarel.app.core.network.model.UserCommunitiesResponseDto

class MatchingViewModel(
    val matchingApi: MatchingApi,
    private val communitiesApi: CatalogApi?,
    val analytics: AnalyticsQueue?,
) : ViewModel() {
    /**
     * The initial age, height and radius values and the location label are the same fallbacks
     * loadFilters uses when the server leaves a field out.
     */
    val mutableState = MutableStateFlow(
        FiltersUiState(
            false, false, null, 18f, 50f, false, 150f, 200f, 30f, false,
            "Авто (геолокация)", emptyList(), false, false, null,
        )
    )
    val state: StateFlow<FiltersUiState> = mutableState.asStateFlow()

    init {
        loadFilters()
    }

    /**
     * The loading flag is set and any earlier error cleared before the requests, and both the
     * success path and the catch block turn the flag off again.
     */
    fun loadFilters() {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true, error = null) }
            try {
                // A failure here leads to the catch block, while failures in the two community
                // requests below only fall back to empty.
                val dto = matchingApi.client.requestAndDecode("GET", "/matching/filters", MatchingFiltersDto.serializer())
                // Все сообщества; при ошибке загрузки — пустой список.
                val allCommunities: List<CommunityDto> = runCatching {
                    // With no catalogue API both community sources are empty, so only the filter
                    // options produce list items.
                    communitiesApi?.let {
                        it.client.requestAndDecode("GET", "/communities/all", CommunitiesResponseDto.serializer())
                    }?.allCommunities ?: emptyList()
                }.getOrDefault(emptyList())
                // Сообщества пользователя; при ошибке загрузки — пустое множество.
                val joinedIds: Set<String> = runCatching {
                    (communitiesApi?.let {
                        it.client.requestAndDecode("GET", "/communities", UserCommunitiesResponseDto.serializer())
                    }?.communities ?: emptyList()).map { it.communityId }.toSet()
                }.getOrDefault(emptySet())
                val options = dto.community?.options ?: emptyList()
                // If an id repeats in the options, the last entry's value wins.
                val optionEnabled: Map<String, Boolean> = options.associateBy({ it.communityId }, { it.value })
                // An id counts as selected when the user joined it or the filter lists it,
                // whatever its value.
                val selectedIds = joinedIds + optionEnabled.keys
                val communities = buildList {
                    val seen = LinkedHashSet<String>()
                    for (community in allCommunities) {
                        val id = community.communityId
                        seen.add(id)
                        val selected = selectedIds.contains(id)
                        var title = community.name
                        if (title.isBlank()) {
                            title = "Сообщество"
                        }
                        val enabled = if (selected) {
                            // Once the server sends any option, a selected community is enabled
                            // only if its option is true. For example, options {a: true} and
                            // joined {b} give a enabled and b selected but disabled.
                            if (optionEnabled.isNotEmpty()) optionEnabled[id] == true else true
                        } else {
                            false
                        }
                        add(CommunityFilterItem(id, title, selected, enabled))
                    }
                    // Выбранные в фильтре сообщества, которых нет в общем списке.
                    for ((key, enabled) in optionEnabled) {
                        if (!seen.contains(key)) {
                            // The title is the first eight characters of the id, so "abcdef123456"
                            // shows as "abcdef12…".
                            add(CommunityFilterItem(key, key.take(8) + "…", true, enabled))
                        }
                    }
                }
                // Server values replace local edits, so filtersChanged is reset and the raw
                // response is kept as original.
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        ageMin = (dto.age?.min ?: 18).toFloat(),
                        ageMax = (dto.age?.max ?: 50).toFloat(),
                        ageExpand = dto.age?.isExpand ?: false,
                        heightMin = (dto.height?.min ?: 150).toFloat(),
                        heightMax = (dto.height?.max ?: 200).toFloat(),
                        radiusKm = (dto.radius?.length ?: 30).toFloat(),
                        radiusExpand = dto.radius?.isExpand ?: false,
                        locationLabel = dto.location?.cityName?.takeIf { it.isNotBlank() }
                            ?: if (dto.location?.position?.lat != null) "Авто (геолокация)" else "Не указано",
                        communities = communities,
                        filtersChanged = false,
                        original = dto,
                    )
                }
            } catch (e: Exception) {
                // Only the flag and the message change, so the values loaded before stay on
                // screen.
                mutableState.update { it.copy(isLoading = false, error = e.message ?: "Не удалось загрузить фильтры") }
            }
        }
    }

    fun setAgeRange(min: Float, max: Float) {
        val nmin = min.coerceIn(18f, 99f)
        // Both ends stay within 18 to 99, and the maximum is raised to the minimum when it is
        // lower, so (30, 20) becomes 30 to 30.
        val nmax = max.coerceIn(18f, 99f).coerceAtLeast(nmin)
        mutableState.update { it.copy(ageMin = nmin, ageMax = nmax, filtersChanged = true) }
    }

    fun setHeightRange(min: Float, max: Float) {
        val nmin = min.coerceIn(70f, 250f)
        // The maximum is kept at least 10 above the minimum, so (160, 165) becomes 160 to 170.
        val nmax = max.coerceIn(70f, 250f).coerceAtLeast(nmin + 10f)
        mutableState.update { it.copy(heightMin = nmin, heightMax = nmax, filtersChanged = true) }
    }

    /** The search radius in km; the screen shows 100 and more as "Любой". */
    fun setRadius(km: Float) {
        // Unlike age and height, the radius is stored without clamping.
        mutableState.update { it.copy(radiusKm = km, filtersChanged = true) }
    }

    /** Drops the changes not applied yet: the filters are read again as the server keeps them. */
    fun resetFilters() = loadFilters()
}
