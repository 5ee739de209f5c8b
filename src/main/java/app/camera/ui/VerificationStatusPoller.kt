/*
 * Each poll call requests the verification status once and maps the text onto shared state.
 * Waiting values set status to Waiting, and accepted values may run onSuccess. Unknown values or a
 * failed request leave status unchanged.
 */
package app.camera.ui

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import ru.valrarel.app.core.network.model.VerificationResponseDto

class VerificationStatusPoller(
    private val container: AppContainer,
    private val onSuccess: Action?,
    private val callOnSuccess: Boolean,
    private val loading: MutableState<Boolean>,
    private val status: MutableState<VerificationStatus?>,
) {


    suspend fun poll() {
        loading.value = true
        val statusValue = runCatching {
            container.sessionService.apiClient
                .requestAndDecode(
                    method = "GET",
                    path = "/users/profile/verify/status",
                    serializer = VerificationResponseDto.serializer()
                )
                .status
        }.getOrNull()

        loading.value = false
        // Matching ignores case, so PENDING becomes pending and sets Waiting. A failed request
        // gives null and returns here, after loading has already been cleared.
        val normalized = statusValue?.lowercase() ?: return
        when (normalized) {

            "in_progress", "pending", "processing" -> {
                status.value = VerificationStatus.Waiting
            }

            "accepted", "verified", "success", "approved" -> {
                // Runs only when callOnSuccess is true and an action was given; status itself is
                // not changed.
                if (callOnSuccess) onSuccess?.invoke()

            }

            else -> {}
        }
    }
}
