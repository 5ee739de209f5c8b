/*
 * When invoked, sends the current photo file as a JPEG under the field name photo and reports the
 * outcome through shared mutable states. loading is on for the whole request, errorMessage is
 * cleared first, and the call ends with status set to Waiting or an error resource set.
 */
package app.camera.ui

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import ru.valrarel.app.R

class VerificationSendAction(
    private val scope: CoroutineScope,
    private val photoFile: MutableState<File?>,
    private val loading: MutableState<Boolean>,
    private val errorMessage: MutableState<Int?>,
    private val container: AppContainer,
    private val status: MutableState<VerificationStatus?>
) : Action {
    override fun invoke() {
        // With no file set, nothing is launched and the states stay untouched.
        val file = photoFile.value ?: return
        scope.launch {
            loading.value = true
            errorMessage.value = null

            // runCatching turns a thrown error into a failed result, so loading is still reset
            // below.
            val result = runCatching {
                container.sessionService.apiClient.uploadRaw(
                    path = "/users/profile/verify/photo",
                    fieldName = "photo",
                    file = file,
                    mimeType = "image/jpeg",


                    )
            }

            if (result.isSuccess) {
                status.value = VerificationStatus.Waiting
            } else {
                errorMessage.value = R.string.camera_error
            }

            loading.value = false

        }
    }
}
