package ru.valrarel.app.core.network.api

import kotlinx.serialization.Serializable

/** The company invites inbox: those the user sent and those they received. */
@Serializable
data class CompanyInvitesInboxDto(
    val sent: List<CompanyInviteItemDto> = emptyList(),
    val received: List<CompanyInviteItemDto> = emptyList(),
)
