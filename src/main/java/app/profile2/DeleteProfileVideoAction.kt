/*
 * Deletes the profile video through the API, with media and video marked busy, then resubmits the
 * profile.
 */
package app.profile2

import kotlinx.coroutines.flow.update

internal suspend fun ProfileEditViewModel.deleteProfileVideoAction() {
    state.update { it.copy(isUploadingMedia = true, isUploadingVideo = true, promptsError = null) }
    try {
        profileApi.client.send("DELETE", "/users/profile/video")
        submitProfile()
    } catch (e: Exception) {
        // A failure in either call lands here, clearing both busy flags and showing its message or
        // a fallback.
        state.update {
            it.copy(
                isUploadingMedia = false,
                isUploadingVideo = false,
                promptsError = e.message ?: "Не удалось удалить видео",
            )
        }
    }
}
