package app.profile2

import kotlinx.coroutines.flow.update

private suspend fun ProfileEditViewModel.deleteProfilePhotoAction(photoId: String) {
    // Only the failure path clears isUploadingMedia; on success it stays set while submitProfile()
    // runs.
    _state.update { it.copy(isUploadingMedia = true, promptsError = null) }
    try {
        profileApi.apiClient.executeRequest(method = "DELETE", path = "/users/profile/photos/$photoId")
        submitProfile()
    } catch (e: Exception) {
        _state.update {
            it.copy(isUploadingMedia = false, promptsError = e.message ?: "Не удалось удалить")
        }
    }
}
