package ru.valrarel.app.core.network.api

import kotlinx.serialization.Serializable

/** The answer to a sent company invite: how many people it reached. */
@Serializable
data class CompanyInviteSentDto(
    val count: Int? = null,
)
