/*
 * Shows a four-step selfie capture flow in Compose and starts the camera with a cache file exposed
 * through FileProvider. CameraCaptureScreen keeps all flow data in remembered MutableState objects
 * and passes those same objects to the callback classes it builds. Those callbacks move the flow
 * by writing selfieState, whose ordinal picks the screen. launchCameraCapture records the new file
 * in the given state before it launches TakePicture.
 */
package app.camera.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import app.feed.ProfileStateUpdate as ClearCaptureAction
import app.di.AppContainer
import app.di.CallbackAction
import app.chat.MultiActionTask
import app.invites.PhotoPickerActions
import app.media.DeferredProvider
import app.profile2.ScreenStateReset
import app.theme.ColorTokens
import app.render.ButtonState
import app.onboarding.MediaType
import app.camera.ui.InstructionState as ButtonModel
import app.camera.ui.SelfieState as CapturePreviewModel
import app.camera.ui.VerificationSendAction as CaptureSubmitAction
import app.camera.ui.VerificationStatus as SelfieState
import java.io.File

object MediaUtils {
    /**
     * The remembered states are passed on as MutableState of Any?, File? or SelfieState?, which
     * are unchecked casts under type erasure, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    @JvmStatic
    fun CameraCaptureScreen(
        container: AppContainer,
        onDone: () -> Unit,
        enabled: Boolean = false,
    ) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // Starts at SelfieState.Start, and the when below branches on its ordinal, so the order of
        // SelfieState's constants decides which screen each value shows.
        val selfieState = remember { mutableStateOf(SelfieState.Start) }
        val isIndoor = remember { mutableStateOf(false) }
        val selfieBitmap = remember { mutableStateOf<Bitmap?>(null) }
        val validation = remember { mutableStateOf<Any?>(null) }
        // Holds the File set by launchCameraCapture, and is shared with both launcher callbacks
        // and with onCapture.
        val tempUri = remember { mutableStateOf<File?>(null) }
        val permissionDenied = remember { mutableStateOf(false) }
        val bitmap = remember { mutableStateOf<Int?>(null) }
        val status = remember { mutableStateOf(false) }
        // The result callback is remembered per context, so recompositions keep one
        // PhotoPickerActions wired to the same tempUri, validation, selfieBitmap and selfieState
        // objects.
        val cameraLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.TakePicture(),
            remember(context) {
                PhotoPickerActions(
                    context,
                    tempUri as MutableState<Any?>,
                    validation,
                    selfieBitmap as MutableState<Any?>,
                    selfieState as MutableState<Any?>,
                    2
                )
            }
        )
        // Its callback also holds cameraLauncher, so it is keyed on that launcher as well as on
        // context and is rebuilt if either changes.
        val photoLauncher = rememberLauncherForActivityResult(
            h.g_2(2),
            remember(context, cameraLauncher) {
                CaptureRequestCallback(isIndoor, context, cameraLauncher, tempUri)
            }
        )
        val setupEffect = remember(container, onDone, enabled) {
            CaptureSetupEffect(enabled, onDone, container, status, selfieState, null)
        }
        // Keyed on Unit, the effect starts once when this screen enters composition, and a later
        // setupEffect built from new arguments does not restart it.
        LaunchedEffect(Unit, setupEffect)
        // One screen per step of the capture flow.
        when (selfieState.value.ordinal) {
            0 -> {
                val onContinue = remember { ScreenStateReset(selfieState, 26) }
                val onClose = remember(onDone) { CallbackAction(4, onDone) }
                actionPairScreen(onContinue, onClose, currentComposer, 0)
            }

            1 -> {
                // Rebuilt on every recomposition, so the button is Disabled while isIndoor is true
                // and Default otherwise.
                val buttonModel = ButtonModel(
                    isIndoor.value,
                    if (isIndoor.value) ButtonState.Disabled else ButtonState.Default,
                )
                val onCapture = remember(context, cameraLauncher, photoLauncher) {
                    MultiActionTask(photoLauncher, context, cameraLauncher, tempUri, 6)
                }
                val onClose = remember(onDone) { CallbackAction(5, onDone) }
                val onOpen = remember(context) { DeferredProvider(context, 8) }
                val onReset = remember { ScreenStateReset(selfieState, 24) }
                instructionScreen(
                    buttonModel,
                    null,
                    null,
                    onCapture,
                    onClose,
                    onOpen,
                    onReset,
                    currentComposer,
                    0,
                )
            }

            2 -> {
                val mediaType = MediaType.Video
                // Built from the current selfieBitmap, permissionDenied and bitmap values on each
                // recomposition, so when the callbacks write to those states the preview changes.
                val preview = CapturePreviewModel(
                    selfieBitmap.value,
                    143.dp,
                    ColorTokens.white,
                    ColorTokens.accent,
                    permissionDenied.value,
                    bitmap.value
                )
                val onReset = remember { ScreenStateReset(selfieState, 25) }
                val onClear = remember { ClearCaptureAction(selfieBitmap as MutableState<Any?>, validation, selfieState as MutableState<Any?>, 4) }
                val onSubmit = remember(scope, container) {
                    CaptureSubmitAction(
                        scope,
                        validation as MutableState<File?>,
                        permissionDenied,
                        bitmap,
                        container,
                        selfieState as MutableState<SelfieState?>
                    )
                }
                selfieScreen(preview, onReset, onClear, onSubmit, null, currentComposer, 0)
            }

            3 -> {
                val onFirst = remember(onDone) { CallbackAction(2, onDone) }
                val onSecond = remember(onDone) { CallbackAction(3, onDone) }
                confirmActionsScreen(false, onFirst, onSecond, currentComposer, 0)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Precondition: a FileProvider must be declared with the authority packageName +
     * ".fileprovider" and a path that covers cacheDir/camera. Otherwise getUriForFile throws
     * IllegalArgumentException and the camera is never launched.
     */
    @JvmStatic
    fun launchCameraCapture(
        context: Context,
        cameraLauncher: ActivityResultLauncher<Uri>,
        tempFileState: MutableState<File?>,
    ) {
        val imagesDir = File(context.cacheDir, "camera")
        imagesDir.mkdirs()
        val stamp = System.currentTimeMillis()
        // Files are named shot_<millis>.jpeg, so two calls within the same millisecond pick the
        // same file.
        val file = File(imagesDir, "shot_$stamp.jpeg")
        // Stored before launch, so the state already names the target file by the time any result
        // arrives.
        tempFileState.value = file
        val authority = context.packageName + ".fileprovider"
        val uri = FileProvider.getUriForFile(context, authority, file)
        cameraLauncher.launch(uri)
    }

}
