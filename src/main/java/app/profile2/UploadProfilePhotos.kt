/*
 * Uploads a batch of local image files as profile photos, capping the profile at 6 photos, and
 * keeps the view model's shared state in step. It takes the API client and state flow from the
 * view model, raises an uploading flag, and sends the files one at a time. After each upload it
 * refetches the profile, or, if that fetch fails, merges the upload response into the local photo
 * list. Deletion is attempted for every input file, whether uploaded, skipped or dropped, and the
 * last error is written to the state when the loop ends.
 */
package app.profile2

import android.util.Log
import app.media.ImageFiles
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import ru.valrarel.app.core.network.model.UserPhotoUploadDto
import ru.valrarel.app.core.network.model.UserProfilePhotoDto

internal class UploadProfilePhotos(
    private val viewModel: ProfileEditViewModel,
    private val photos: List<File>,
) {

    private val profileApi = viewModel.profileApi
    private val state = viewModel.state

    suspend operator fun invoke(scope: CoroutineScope) {
        var lastError: String? = null
        // Free slots left under the cap: with 4 existing photos and 3 picked files, remaining is
        // 2, so two are uploaded and the third is deleted unused; with more than 6 existing
        // photos, the value is clamped to 0.
        val remaining = (6 - state.value.photos.size).coerceAtLeast(0)
        if (remaining == 0) {
            state.update { it.copy(promptsError = "Можно загрузить не больше 6 фото") }
            photos.forEach { runCatching { it.delete() } }
            return
        }
        val toUpload = photos.take(remaining)
        if (photos.size > remaining) {
            photos.drop(remaining).forEach { runCatching { it.delete() } }
        }
        state.update { it.copy(isUploadingMedia = true) }
        toUpload.forEach { photoFile ->
            val jpegFile = ImageFiles.renameToJpeg(photoFile)
            try {
                // The limit is 10,485,760 bytes; returning from inside the try still runs the
                // finally block, so the file is deleted and the loop moves to the next file.
                if (jpegFile.length() > 10 * 1024 * 1024) {
                    lastError = "Фото должно быть меньше 10 МБ"
                    return@forEach
                }
                val uploaded = profileApi.client
                    .uploadAndDecode(
                        path = "/users/profile/photos",
                        fieldName = "photo",
                        file = jpegFile,
                        mimeType = "image/jpeg",
                        serializer = UserPhotoUploadDto.serializer(),
                        authorized = true,
                    )
                // A failed refetch is only logged and does not set the error, because the upload
                // itself succeeded.
                val profileResult = runCatching { profileApi.getProfile() }
                profileResult.exceptionOrNull()?.let {
                    Log.e("ProfileEditVM", "fetch after photo upload", it)
                }
                val profile = profileResult.getOrNull()
                if (profile == null) {
                    // Profile refresh failed: add the uploaded photo to the local list instead
                    val uploadedPhoto = UserProfilePhotoDto(
                        uploaded.id,
                        uploaded.isModerated,
                        uploaded.order,
                        uploaded.photoUrl,
                        uploaded.photoPreviewUrl,
                    )
                    // Duplicates are keyed by id, or by photo URL when the id is blank, then the
                    // list is ordered by the photo's order value.
                    state.update { current ->
                        current.copy(
                            photos = (current.photos + uploadedPhoto)
                                .distinctBy { photo -> photo.id.ifBlank { photo.getPhotoUrlWithFallback() ?: "" } }
                                .sortedBy { it.order },
                        )
                    }
                } else {
                    // The session is updated before the screen state.
                    viewModel.session.applyProfile(profile)
                    state.update {
                        it.copy(
                            photos = profile.getSortedPhotos(),
                            surveyPct = profile.profileInfo?.surveyPercentage ?: 0,
                            profile = profile,
                        )
                    }
                }
            } catch (ex: Exception) {
                Log.e("ProfileEditVM", "upload photo", ex)
                // A failure does not stop the loop; each new message overwrites the previous one,
                // so only the last error is shown.
                lastError = ex.message ?: "Не удалось загрузить фото"
            } finally {
                runCatching { if (jpegFile.exists()) jpegFile.delete() }
                runCatching {
                    if (photoFile.exists() && photoFile != jpegFile) photoFile.delete()
                }
            }
        }
        // With no error but still no photos in the list, the user is asked to refresh the screen.
        state.update {
            it.copy(
                isUploadingMedia = false,
                promptsError = lastError ?: (
                    if (it.photos.isEmpty()) {
                        "Фото загружено, но в профиле не видно — обнови экран"
                    } else {
                        null
                    }
                ),
            )
        }
    }
}
