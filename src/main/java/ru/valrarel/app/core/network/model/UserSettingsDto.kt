package ru.valrarel.app.core.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User settings DTO.
 *
 * Note: Backend uses snake_case, we use @SerialName to map to camelCase
 */
@Serializable
data class UserSettingsDto(
    @SerialName("activity_reminder")
    val activityReminder: Boolean? = null,
    val marketing: Boolean? = null,
    @SerialName("new_match")
    val newMatch: Boolean? = null,
    @SerialName("new_messages")
    val newMessages: Boolean? = null,
    @SerialName("referral_activity")
    val referralActivity: Boolean? = null,
    @SerialName("show_training_video")
    val showTrainingVideo: Boolean? = null
)
