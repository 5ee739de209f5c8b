/*
 * Caps an active recording at ten seconds by sampling frame times and publishing the elapsed time;
 * if the recording is still active at the end, it requests a stop and closes the session.
 */
package app.onboarding

import androidx.camera.video.Recording
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameMillis

class StopRecordingAfterDelay(
    private val activeState: MutableState<Boolean>,
    private val elapsedTime: MutableLongState,
    private val stopFlag: MutableState<Boolean>,
    private val recordingRef: MutableState<Recording?>,
) {

    suspend operator fun invoke() {
        if (!activeState.value) return

        // Tracks elapsed frame time and stops the recording after 10 seconds
        val startTime = withFrameMillis { it }
        do {
            if (!activeState.value) return
            val now = withFrameMillis { it }
            // Example: start at 1000 and a frame at 11016 give 10016, which clamps to 10000 and
            // ends the loop.
            elapsedTime.longValue = (now - startTime).coerceAtMost(10_000L)
        } while (elapsedTime.longValue < 10_000L)

        if (activeState.value) {
            stopFlag.value = true
            recordingRef.value?.close()
        }
    }
}
