/*
 * Request body carrying a locale and a mode, which default to "ru-RU" and "onboarding".
 */
package ru.valrarel.app.core.network.api

import kotlinx.serialization.Serializable

@Serializable
data class VoiceStartRequest(
    val locale: String = "ru-RU",
    val mode: String = "onboarding",
)
