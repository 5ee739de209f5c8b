/*
 * Reloads the profile after media changes and hands it to the session. It then updates the
 * profile, sorted photos, normalized video URL and survey percentage in state. Success and failure
 * both clear the loading and upload flags.
 */
package app.profile2

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.media.UrlNormalizer

class RefreshMediaCoroutine internal constructor(private val viewModel: ProfileEditViewModel) {
    internal suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val profile = viewModel.profileApi.getProfile()
            viewModel.session.applyProfile(profile)
            viewModel.state.update {
                it.copy(
                    isLoading = false,
                    isUploadingMedia = false,
                    isUploadingVideo = false,
                    profile = profile,
                    photos = profile.getSortedPhotos(),
                    videoUrl = profile.media?.video?.videoUrl?.let { url -> UrlNormalizer.normalizeUrl(url) },
                    surveyPct = profile.profileInfo?.surveyPercentage ?: 0
                )
            }
        } catch (e: Exception) {
            // On failure the previous photos and video stay in state. The error is logged under
            // the ProfileEditVM tag and shown with the exception message or a fixed fallback.
            Log.e("ProfileEditVM", "refresh media", e)
            viewModel.state.update {
                it.copy(
                    isLoading = false,
                    isUploadingMedia = false,
                    isUploadingVideo = false,
                    error = e.message ?: "Не удалось обновить медиа"
                )
            }
        }
    }
}
