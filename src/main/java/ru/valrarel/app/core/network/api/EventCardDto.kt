package ru.valrarel.app.core.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Карточка события «По душе». */
@Serializable
data class EventCardDto(
    @SerialName("event_id") val eventId: String,
    val title: String? = null,
    val description: String? = null,
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("starts_at") val startsAt: String? = null,
    val location: EventLocationDto? = null,
    val tags: List<String>? = null,
    val url: String? = null,
    @SerialName("min_group_size") val minGroupSize: Int? = null,
    @SerialName("my_reaction") val myReaction: String? = null,
    val badge: String? = null,
) {
    /** Where the event comes from: the host of its link, without "www.". */
    fun sourceLabel(): String? = url?.let { runCatching { java.net.URI(it).host }.getOrNull() }?.removePrefix("www.")?.takeIf { it.isNotBlank() }

    companion object {
        /** The card as it stands once the user said they will go. */
        fun markWouldGo(dto: EventCardDto): EventCardDto = dto.copy(myReaction = "would_go")
    }
}
