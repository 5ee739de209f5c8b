/*
 * A single entry point that, depending on state, hands over a finished file, stops the active
 * recording or starts a new one, and does nothing once a stop has been requested. Starting writes
 * to a timestamped mp4 under the cache directory's video folder. Recording events go on the main
 * thread to a RecordingFinalizer that shares the same activity, stop, session and message states.
 */
package app.onboarding

import android.content.Context
import android.util.Log
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import java.io.File
import app.onboarding.RecordingFinalizer as RecordingListener

class StartRecordingAction(
    private val outputFile: File?,
    private val isStopped: MutableState<Boolean>,
    private val onFileReady: State<(File) -> Unit>,
    private val isRecordingActive: MutableState<Boolean>,
    private val recordingSessionRef: MutableState<Recording?>,
    private val isAudioAllowed: MutableState<Boolean?>,
    private val isRecordingBlocked: MutableState<Boolean>,
    private val context: Context,
    private val fileNamePrefix: String,
    private val recorderRef: MutableState<VideoCapture<Recorder>?>,
    private val elapsedTimer: MutableLongState,
    private val pendingState: MutableState<Any?>,
    private val stoppedState: MutableState<Any?>,
    private val errorMessageState: MutableState<String?>,
) {

    operator fun invoke() {
        if (isStopped.value) return
        // A ready file takes priority: it goes to the current callback held in onFileReady, and
        // nothing is recorded.
        if (outputFile != null) {
            onFileReady.value(outputFile)
        } else if (isRecordingActive.value) {
            if (isRecordingActive.value) {
                // The stop is marked before the session is closed, so a repeated call returns at
                // the isStopped guard.
                isStopped.value = true
                recordingSessionRef.value?.close()
            }
        } else if (isAudioAllowed.value == true && !isRecordingBlocked.value) {
            val recorder = recorderRef.value ?: return
            val videoDir = File(context.cacheDir, "video")
            videoDir.mkdirs()
            val file = File(videoDir, "rec_" + System.currentTimeMillis() + ".mp4")
            val audioEnabled =
                ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0

            var pendingRecording =
                recorder.output.prepareRecording(context, FileOutputOptions.Builder(file).build())
            if (audioEnabled) {
                pendingRecording = pendingRecording.withAudioEnabled()
            }

            // The elapsed counter restarts at zero before each new recording.
            elapsedTimer.longValue = 0L
            try {
                recordingSessionRef.value = pendingRecording.start(
                    ContextCompat.getMainExecutor(context),
                    RecordingListener(
                        file,
                        fileNamePrefix,
                        isRecordingActive,
                        isStopped,
                        recordingSessionRef,
                        pendingState,
                        stoppedState,
                        errorMessageState
                    )
                )
            } catch (ex: Exception) {
                // A start failure is logged and surfaced through errorMessageState, and the
                // session reference keeps its old value.
                Log.e("VideoRecordLive", "start recording", ex)
                errorMessageState.value = fileNamePrefix
            }
        }
    }
}
