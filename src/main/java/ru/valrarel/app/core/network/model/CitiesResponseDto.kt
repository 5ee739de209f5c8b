package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

/** Список городов: { cities: [...] } */
@Serializable
data class CitiesResponseDto(
    val cities: List<CityDto> = emptyList(),
)
