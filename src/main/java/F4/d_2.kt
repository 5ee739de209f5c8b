/*
 * Dispatches on the integer P to one of several UI callbacks, and each branch casts Q, R and the
 * argument to the types it needs. The branches step an index through a list, report the first feed
 * card, shape a graphics layer from a horizontal offset, draw a photo region, cancel a job and
 * reset a velocity tracker, or compress and upload a picked image. An unknown P does nothing, and
 * every branch returns Unit.
 */
package F4

import C0.e0_2
import C0.j
import C0.k0_2
import I1.y
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.GraphicsLayerScope as V
import androidx.compose.ui.graphics.ImageBitmap as g_2
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.util.VelocityTracker as h_2
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import app.feed.PlMatchPhoto as MatchPhotoState
import app.feed.MatchingFeedViewModel
import app.feed.PersonItem
import app.feed.ReportUserCoroutine
import app.media.ImageFiles
import app.profile2.ProfileEditUiState
import app.profile2.ProfileEditViewModel
import app.profile2.UploadProfilePhotos
import kotlinx.coroutines.Job as f0_2
import kotlinx.coroutines.launch

/**
 * Runs the lambda body chosen by [P]; [Q] and [R] hold its captured values.
 */
class d_2(
    @JvmField val P: Int,
    @JvmField val Q: Any?,
    @JvmField val R: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (P) {
        // Steps the index with wraparound in both directions. With size 4, going forward from 3
        // gives 0, and going back from 0 gives (4 + 0 - 1) % 4 = 3.
        3 -> {
            val forward = p1 as Boolean
            val idxState = R as MutableState<Int>
            if (forward) {
                idxState.value = (idxState.value + 1) % (Q as List<*>).size
            } else {
                val current = idxState.value
                // Adding the size before subtracting keeps the dividend non-negative, so Kotlin's
                // remainder cannot return -1.
                idxState.value = ((Q as List<*>).size + current - 1) % (Q as List<*>).size
            }
            Unit
        }
        5 -> {
            val reason = p1 as String
            (R as MutableState<String>).value = reason
            val viewModel = Q as MatchingFeedViewModel
            // Only the first card in the deck is handled. The reason is stored even when the deck
            // is empty or its head is not a PersonItem, but then nothing is reported.
            val item = viewModel.state.value.deck.firstOrNull() as? PersonItem
            if (item != null) {
                val profileId = item.card.userId
                viewModel.updateFeed(item, false)
                // The user id is read before updateFeed is called, so the report coroutine gets
                // the id of the card that was handled.
                viewModel.viewModelScope.launch(block = ReportUserCoroutine(profileId, viewModel, reason))
            }
            Unit
        }
        6 -> {
            val layer = p1 as V
            val offset = R as e0_2 as k0_2
            layer.translationX = offset.j()
            // The absolute value makes the layer sink by the same amount in either direction. For
            // example, an offset of 100 or -100 gives translationY 6.
            layer.translationY = Math.abs(offset.j()) * 0.06f
            layer.rotationZ = s1.e_2.g(offset.j() / 64f, -14f, 14f)
            // One scale value feeds both scaleX and scaleY, so they always match.
            val scale = 1f - s1.e_2.g(Math.abs(offset.j()) / 6000f, 0f, 0.03f)
            layer.scaleX = scale
            layer.scaleY = scale
            layer.clip = true
            layer.shape = Q as Shape
            Unit
        }
        7 -> {
            val drawScope = p1 as DrawScope
            val photo = Q as MatchPhotoState
            val width = drawScope.y(photo.w)
            val height = drawScope.y(photo.h)
            val left = drawScope.y(photo.x)
            val top = drawScope.y(photo.y)
            val image = R as g_2
            // The whole bitmap is the source rectangle. It is drawn into the destination rectangle
            // built from the photo's position and size.
            drawScope.drawImage(
                image, IntOffset.Zero, IntSize(image.width, image.height),
                IntOffset(v4.a_2.i0(left), v4.a_2.i0(top)), IntSize(v4.a_2.i0(width), v4.a_2.i0(height)),
                filterQuality = FilterQuality.High
            )
            Unit
        }
        // Any pending job is cancelled, and the tracker is reset, so the next gesture starts with
        // fresh velocity samples.
        9 -> {
            (R as MutableState<f0_2?>).value?.cancel(null)
            (Q as h_2).resetTracking()
            Unit
        }
        10 -> {
            val uri = p1 as Uri?
            if (uri != null) {
                val context = Q as Context
                val file = ImageFiles.compressFromUri(context, uri)
                val viewModel = R as ProfileEditViewModel
                if (file == null) {
                    // Retries until compareAndSet succeeds against the value just read, so a
                    // concurrent state update is not overwritten. The update turns loading off and
                    // sets a user-facing error message.
                    do {
                        val stateFlow = viewModel.state
                        val current = stateFlow.value
                    } while (!stateFlow.compareAndSet(
                            current,
                            (current as ProfileEditUiState).copy(isLoading = false, error = "Не удалось прочитать фото")
                        )
                    )
                } else {
                    val photos = listOfNotNull(file)
                    if (!photos.isEmpty()) {
                        viewModel.viewModelScope.launch { UploadProfilePhotos(viewModel, photos)(this) }
                    }
                }
            }
            Unit
        }
        // The other kinds stand in the unbuilt copy of this file.
        else -> Unit
    }
}
