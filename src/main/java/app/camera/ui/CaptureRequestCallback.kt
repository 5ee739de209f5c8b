package app.camera.ui

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import java.io.File

/**
 * The answer to the camera permission request: granted starts the camera at once; refused sets
 * [denied], which turns the instruction step into its «no camera» form.
 */
class CaptureRequestCallback(
    private val denied: MutableState<Boolean>,
    private val context: Context,
    private val cameraLauncher: ActivityResultLauncher<Uri>,
    private val photoFile: MutableState<File?>,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        denied.value = !granted
        if (granted) MediaUtils.launchCameraCapture(context, cameraLauncher, photoFile)
    }
}
