/*
 * Holds the filter screen's state: loading and applying flags, an error message, slider bounds as
 * floats, community choices, changed and applied flags, and the last applied filters as original.
 */
package app.feed

import ru.valrarel.app.core.network.model.MatchingFiltersDto

data class FiltersUiState(
    val isLoading: Boolean,
    val isApplying: Boolean,
    val error: String?,
    val ageMin: Float,
    val ageMax: Float,
    val ageExpand: Boolean,
    val heightMin: Float,
    val heightMax: Float,
    val radiusKm: Float,
    val radiusExpand: Boolean,
    val locationLabel: String,
    val communities: List<CommunityFilterItem>,
    val filtersChanged: Boolean,
    val applied: Boolean,
    val original: MatchingFiltersDto?
)
