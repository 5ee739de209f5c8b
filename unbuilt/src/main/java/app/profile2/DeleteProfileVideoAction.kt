package app.profile2

import kotlinx.coroutines.flow.update

private suspend fun ProfileEditViewModel.deleteProfileVideoAction() {
    // Both upload flags rise together; on failure both clear, and a null message falls back to
    // fixed text.
    _state.update { it.copy(isUploadingMedia = true, isUploadingVideo = true, promptsError = null) }
    try {
        profileApi.apiClient.executeRequest(method = "DELETE", path = "/users/profile/video")
        submitProfile()
    } catch (e: Exception) {
        _state.update {
            it.copy(
                isUploadingMedia = false,
                isUploadingVideo = false,
                promptsError = e.message ?: "Не удалось удалить видео",
            )
        }
    }
}
