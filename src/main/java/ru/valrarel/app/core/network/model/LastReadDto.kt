/*
 * Serializable last-read position made of a batch id, a number and an older-than-last-read flag,
 * each null when its JSON key is absent.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LastReadDto(
    @SerialName("batch_id")
    val batchId: String? = null,
    val number: Int? = null,
    @SerialName("older_than_last_read")
    val olderThanLastRead: Boolean? = null
)
