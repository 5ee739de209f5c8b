/*
 * Decodes one feed entry: a type tag plus optional person and event cards.
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.valrarel.app.core.network.model.UserCardDto

/**
 * An absent item_type decodes as "person".
 */
@Serializable
data class FeedItemDto(
    @SerialName("item_type") val itemType: String = "person",
    val person: UserCardDto? = null,
    val event: EventCardDto? = null,
)
