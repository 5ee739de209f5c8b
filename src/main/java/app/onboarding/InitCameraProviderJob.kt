/*
 * Starts camera setup only when the feature is enabled and nothing has been recorded yet. It
 * requests the process camera provider and queues a BindCameraRunnable, given all of this job's
 * camera states, to run on the main thread once the provider future completes. invoke returns
 * right after queueing, so the binding results arrive later through those states.
 */
package app.onboarding

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import java.io.File

class InitCameraProviderJob(
    private val context: Context,
    private val isEnabled: MutableState<Boolean?>,
    private val outputFile: MutableState<File?>,
    private val lifecycleOwner: LifecycleOwner,
    private val providerState: MutableState<ProcessCameraProvider?>,
    private val previewView: PreviewView,
    private val hasBothCameras: MutableState<Boolean>,
    private val useFrontCamera: MutableState<Boolean>,
    private val cameraControlState: MutableState<VideoCapture<Recorder>?>,
    private val bindErrorState: MutableState<Boolean>,
) {

    suspend operator fun invoke() {
        // A null or false isEnabled skips setup, and an existing output file means no camera is
        // bound.
        if (isEnabled.value == true) {
            if (outputFile.value == null) {
                val providerFuture = ProcessCameraProvider.getInstance(context)

                providerFuture.addListener(
                    BindCameraRunnable(
                        providerFuture,
                        lifecycleOwner,
                        providerState,
                        previewView,
                        hasBothCameras,
                        useFrontCamera,
                        cameraControlState,
                        bindErrorState
                    ),
                    ContextCompat.getMainExecutor(context)
                )
            }
        }
    }
}
