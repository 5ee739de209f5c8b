package app.camera.ui

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The verification screen's effect: asks for the verification status when the screen opens and
 * again every few seconds while a sent photo waits for its review ([VerificationStatusPoller]); a
 * verified status ends the screen through [onDone] when [closeWhenVerified].
 */
class CaptureSetupEffect(
    private val closeWhenVerified: Boolean,
    private val onDone: () -> Unit,
    private val container: AppContainer,
    private val loading: MutableState<Boolean>,
    private val step: MutableState<VerificationStatus>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val poller = VerificationStatusPoller(container, onDone, closeWhenVerified, loading, step as MutableState<VerificationStatus?>)
        poller.poll()
        while (true) {
            delay(POLL_INTERVAL_MS)
            if (step.value == VerificationStatus.Waiting) poller.poll()
        }
    }

    companion object {
        const val POLL_INTERVAL_MS = 3_000L
    }
}
