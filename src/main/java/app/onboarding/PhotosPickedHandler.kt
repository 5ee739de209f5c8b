/*
 * Handles a multi-photo picker result. It trims the picked URIs to the limit, copies each one into
 * the cache as jpg, and puts the copies ahead of the existing photo paths.
 */
package app.onboarding

import android.content.Context
import android.net.Uri
import app.onboarding2.copyUriToCache
import kotlinx.coroutines.flow.update

internal class PhotosPickedHandler(
    private val limit: Int,
    private val context: Context,
    private val viewModel: OnboardingViewModel
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // With a limit of 3 and five photos picked, the first three are kept.
        val picked = (value as List<Uri>).take(limit)
        // URIs whose copy returns null are dropped; if every copy fails, the state is left
        // unchanged.
        val localFiles = picked.mapNotNull { uri -> copyUriToCache(context, uri, "jpg") }
        if (localFiles.isNotEmpty()) {
            // New photos go first; at most six are kept.
            viewModel.state.update { s ->
                s.copy(error = null, photoPaths = (localFiles + s.photoPaths).take(6))
            }
        }
    }
}
