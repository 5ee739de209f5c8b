/*
 * Takes the camera provider from the future and binds a preview and a video-capture use case to
 * the lifecycle owner. It reports back only through the Compose states it was given: the provider,
 * whether both cameras exist, the bound VideoCapture and an error flag. Any exception, a missing
 * camera included, is logged and sets the error flag instead of propagating.
 */
package app.onboarding

import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class BindCameraRunnable(
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val lifecycleOwner: LifecycleOwner,
    private val providerState: MutableState<ProcessCameraProvider?>,
    private val previewView: PreviewView,
    private val hasBothCameras: MutableState<Boolean>,
    private val useFrontCamera: MutableState<Boolean>,
    private val cameraControlState: MutableState<VideoCapture<Recorder>?>,
    private val bindErrorState: MutableState<Boolean>,
) : Runnable {

    override fun run() {
        try {
            val provider = cameraProviderFuture.get()
            providerState.value = provider

            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)

            val quality = R.g_2.d
            // If the requested quality is unsupported, CameraX falls back to the nearest higher
            // quality, or else to the nearest lower one.
            val qualitySelector = QualitySelector.from(
                quality,
                FallbackStrategy.higherQualityOrLowerThan(quality)
            )
            val recorder = Recorder.Builder().setQualitySelector(qualitySelector).build()
            val videoCapture = VideoCapture.withOutput(recorder)

            val hasFront = provider.hasCamera(
                CameraSelector.DEFAULT_FRONT_CAMERA
            )
            val hasBack = provider.hasCamera(
                CameraSelector.DEFAULT_BACK_CAMERA
            )
            hasBothCameras.value = hasFront && hasBack

            // The front camera is used only when it is requested and present; otherwise the back
            // camera, then the front. Example: front requested but only a back camera exists gives
            // the back camera, and with neither camera present the throw lands in the catch.
            val selector = when {
                useFrontCamera.value && hasFront -> CameraSelector.DEFAULT_FRONT_CAMERA
                hasBack -> CameraSelector.DEFAULT_BACK_CAMERA
                hasFront -> CameraSelector.DEFAULT_FRONT_CAMERA
                else -> throw IllegalStateException("no camera")
            }

            // Clears earlier bindings so that running again rebinds from scratch rather than
            // adding to the old use cases.
            provider.unbindAll()
            provider.bindToLifecycle(
                lifecycleOwner,
                selector,
                preview,
                videoCapture
            )

            cameraControlState.value = videoCapture
            bindErrorState.value = false
        } catch (ex: Exception) {
            Log.e("VideoRecordLive", "camera bind", ex)
            bindErrorState.value = true
        }
    }
}
