package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

/** A swipe on a person of the deck: "like" or "pass". */
@Serializable
data class SwipeRequest(val action: String)
