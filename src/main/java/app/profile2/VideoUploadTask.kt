/*
 * Uploads a profile video, reporting progress and errors through the view model's state, then
 * deletes the local file.
 */
package app.profile2

import android.util.Log
import kotlinx.coroutines.flow.update
import java.io.File

internal suspend fun uploadVideo(file: File, viewModel: ProfileEditViewModel) {
    // The limit is 52,428,800 bytes; a larger file is deleted without being sent.
    if (file.length() > 50L * 1024 * 1024) {
        runCatching { file.delete() }
        viewModel.state.update { it.copy(error = "Видео больше 50 МБ, запиши короче") }
        return
    }
    viewModel.state.update { it.copy(isUploadingVideo = true, error = null) }
    try {
        viewModel.profileApi.uploadVideo(file)
        // On success, submitProfile's re-fetch clears isUploadingVideo.
        viewModel.submitProfile()
    } catch (e: Exception) {
        Log.e("ProfileEditVM", "upload video", e)
        viewModel.state.update {
            it.copy(
                isUploadingVideo = false,
                error = e.message ?: "Не удалось загрузить видео",
            )
        }
    } finally {
        // Runs after both success and failure.
        runCatching {
            if (file.exists()) {
                file.delete()
            }
        }
    }
}
