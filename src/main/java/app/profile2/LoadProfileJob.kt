/*
 * Fills the caller's settings and subscription holders from two requests made in order, settings
 * first. Each request is wrapped so that any thrown error yields null, and loading is cleared only
 * after both have finished.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import app.api.MediaApi
import app.api.ProfileApi
import ru.valrarel.app.core.network.model.UserSettingsDto

internal suspend fun loadProfileJob(
    profileApi: ProfileApi,
    pushEnabled: MutableState<Boolean>,
    soundEnabled: MutableState<Boolean>,
    vibrationEnabled: MutableState<Boolean>,
    emailEnabled: MutableState<Boolean>,
    smsEnabled: MutableState<Boolean>,
    marketingEnabled: MutableState<Boolean>,
    subscriptionApi: MediaApi,
    hasSubscription: MutableState<Boolean>,
    isActive: MutableState<Boolean>,
    expiresAt: MutableState<String?>,
    loading: MutableState<Boolean>
) {

    val settings = runCatching {
        profileApi.client.requestAndDecode(
            method = "GET",
            path = "/users/profile/settings",
            serializer = UserSettingsDto.serializer(),
        )
    }.getOrNull()
    // If the settings request failed, the six flags keep their earlier values.
    settings?.let {
        // A missing field counts as enabled.
        pushEnabled.value = it.newMatch ?: true
        soundEnabled.value = it.newMessages ?: true
        vibrationEnabled.value = it.marketing ?: true
        emailEnabled.value = it.activityReminder ?: true
        smsEnabled.value = it.referralActivity ?: true
        marketingEnabled.value = it.showTrainingVideo ?: true
    }

    // On failure subscription is null, so hasSubscription and isActive become false and expiresAt
    // becomes null.
    val subscription = runCatching { subscriptionApi.getSubscription() }.getOrNull()
    // For status "expired" with isActive false, hasSubscription becomes true and isActive becomes
    // false.
    hasSubscription.value = subscription?.isActive == true || subscription?.status != null
    isActive.value = subscription?.status == "active"
    expiresAt.value = subscription?.expiresAt
    // This runs even when both requests failed.
    loading.value = false

}
