/*
 * Callback for a launcher result. Mode chooses between reading a permission grant map and reading
 * a single picked video Uri.
 */
package app.onboarding

import android.content.Context
import android.net.Uri
import app.onboarding2.copyUriToCache
import app.onboarding2.sendLastKnownLocation

// Mode 0 handles a permission result map, any other mode a picked video.
internal class PickerResultHandler(
    private val mode: Int,
    private val context: Context,
    private val viewModel: OnboardingViewModel
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                // One granted entry is enough: coarse granted with fine denied still sends the
                // location. An empty map counts as denied.
                val granted = (result as Map<*, Boolean>).values.any { it }
                if (granted) {
                    sendLastKnownLocation(context, viewModel)
                } else {
                    viewModel.onLocationFailed()
                }
            }
            else -> {
                val uri = result as Uri?
                if (uri != null) {
                    // The video is copied into the cache as mp4 and its path goes to
                    // setSearchQuery; a null pick changes nothing.
                    val cached = copyUriToCache(context, uri, "mp4")
                    viewModel.setSearchQuery(cached)
                }
            }
        }
    }
}
