/*
 * Deletes one profile photo by id through the API, with media upload marked busy, then resubmits
 * the profile.
 */
package app.profile2

import kotlinx.coroutines.flow.update

internal suspend fun ProfileEditViewModel.deleteProfilePhotoAction(photoId: String) {
    state.update { it.copy(isUploadingMedia = true, promptsError = null) }
    try {
        profileApi.client.send("DELETE", "/users/profile/photos/$photoId")
        submitProfile()
    } catch (e: Exception) {
        // Only a failure clears the busy flag here.
        state.update {
            it.copy(isUploadingMedia = false, promptsError = e.message ?: "Не удалось удалить")
        }
    }
}
