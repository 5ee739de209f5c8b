package app.profile2

import android.util.Log
import ru.valrarel.app.core.network.model.UserProfilePhotoDto

/**
 * Shows the new photo order right away, saves it on the server and restores
 * [originalPhotos] with an error message if saving fails.
 */
internal suspend fun runPhotoReorder(
    viewModel: ProfileEditViewModel,
    photoIds: List<String>,
    reorderedPhotos: List<UserProfilePhotoDto>,
    originalPhotos: List<UserProfilePhotoDto>
) {
    val stateFlow = viewModel.state
    // compareAndSet fails if another update replaced the state meanwhile, so the loop rereads and
    // retries instead of overwriting that change.
    while (true) {
        val value = stateFlow.value
        // Positions are 1-based and follow the new order.
        val renumbered = reorderedPhotos.mapIndexed { index, photo -> photo.copy(order = index + 1) }
        if (stateFlow.compareAndSet(
                value,
                value.copy(isUploadingMedia = true, photos = renumbered, error = null)
            )
        ) {
            break
        }
    }
    try {
        viewModel.profileApi.reorderPhotos(photoIds)
        viewModel.submitProfile()
    } catch (e: Exception) {
        Log.e("ProfileEditVM", "reorder photos", e)
        // The rollback restores originalPhotos but keeps every other field from the latest state.
        while (true) {
            val value = stateFlow.value
            // Exceptions without a message still show an error.
            val message = e.message ?: "Не удалось изменить порядок"
            if (stateFlow.compareAndSet(
                    value,
                    value.copy(isUploadingMedia = false, photos = originalPhotos, error = message)
                )
            ) {
                break
            }
        }
    }
}
