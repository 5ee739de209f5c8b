/*
 * Request body for reporting a user, carrying a place and a reason as snake_case strings.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Place and reason default to user_card and other.
 */
@Serializable
data class ReportUserRequest(
    @SerialName("report_place") val reportPlace: String = "user_card",
    @SerialName("report_reason") val reportReason: String = "other"
)
