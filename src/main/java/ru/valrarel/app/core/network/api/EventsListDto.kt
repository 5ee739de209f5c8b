/*
 * Holds an event card list that the JSON may carry under results, events or items; any absent key
 * stays null.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.Serializable

@Serializable
data class EventsListDto(
    val results: List<EventCardDto>? = null,
    val events: List<EventCardDto>? = null,
    val items: List<EventCardDto>? = null
)
