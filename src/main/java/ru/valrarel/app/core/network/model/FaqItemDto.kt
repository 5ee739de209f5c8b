/*
 * Serializable FAQ entry with four optional text fields, each null when missing.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class FaqItemDto(
    val title: String? = null,
    val info: String? = null,
    val question: String? = null,
    val answer: String? = null
)
