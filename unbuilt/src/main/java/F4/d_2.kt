package F4

import C0.e0_2
import C0.k0_2
import C1.A_2
import E4.f0_2
import P.h_2
import V0.V
import V0.g_2
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.di.AppContainer
import app.effects.EffectObserver
import app.effects.ObserverDisposer
import app.feed.MatchPhotoState
import app.feed.MatchingFeedViewModel
import app.feed.PersonItem
import app.feed.ProfileCardKt
import app.feed.ReportUserCoroutine
import app.feed.SwipeCardLayout
import app.media.ImageFiles
import app.profile2.ProfileEditUiState
import app.profile2.ProfileEditViewModel
import app.profile2.SurveyScreensKt
import app.profile2.UploadProfilePhotos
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
        0 -> {
            (Q as e_2).Q.removeCallbacks(R as Runnable)
            Unit
        }
        1 -> {
            val owner = (R as M4.b_2).Q
            (Q as M4.c_2).e(owner)
            Unit
        }
        2 -> {
            val observer = EffectObserver(R as AppContainer, 0)
            val lifecycleOwner = Q as LifecycleOwner
            lifecycleOwner.lifecycle.addObserver(observer)
            // The returned disposer holds the same owner and observer that were just added.
            ObserverDisposer(0, lifecycleOwner, observer)
        }
        4 -> {
            val forward = p1 as Boolean
            val items = Q as ArrayList<*>
            val idxState = R as MutableState<Int>
            if (forward) {
                ProfileCardKt.baseValue
                // Same wrap as case 3, over the captured ArrayList.
                idxState.value = (idxState.value + 1) % items.size
            } else {
                ProfileCardKt.baseValue
                val current = idxState.value
                idxState.value = (items.size + current - 1) % items.size
            }
            Unit
        }
        6 -> {
            val layer = p1 as V
            val offset = R as e0_2 as k0_2
            layer.x(offset.j())
            layer.z(Math.abs(offset.j()) * 0.06f)
            layer.h(s1.e_2.g(offset.j() / 64f, -14f, 14f))
            // One scale value feeds both k and n, so they always match.
            val scale = 1f - s1.e_2.g(Math.abs(offset.j()) / 6000f, 0f, 0.03f)
            layer.k(scale)
            layer.n(scale)
            layer.e(true)
            layer.r(Q as r0.d_2)
            Unit
        }
        7 -> {
            val drawScope = p1 as X0.e_2
            val photo = Q as MatchPhotoState
            val width = drawScope.y(photo.width)
            val height = drawScope.y(photo.height)
            val left = drawScope.y(photo.left)
            val top = drawScope.y(photo.top)
            val image = R as g_2
            X0.e_2.D(
                drawScope, image, 0L, F.i_2.q(image.a.width, image.a.height),
                A.e_2.j(v4.a_2.i0(left), v4.a_2.i0(top)), F.i_2.q(v4.a_2.i0(width), v4.a_2.i0(height)), 0f, null, 3,
                480
            )
            Unit
        }
        8 -> {
            val value = p1 as A_2
            (R as MutableState<A_2>).value = value
            val text = value.a.P
            (Q as (String) -> Any?).invoke(text)
            Unit
        }
        9 -> {
            (R as MutableState<f0_2?>).value?.c(null)
            (Q as h_2).f()
            Unit
        }
        else -> {
            // A null Uri leaves all state unchanged.
            val uri = p1 as Uri?
            if (uri != null) {
                SurveyScreensKt.items
                val context = Q as Context
                val file = ImageFiles.compressFromUri(context, uri)
                val viewModel = R as ProfileEditViewModel
                // An unreadable file clears isLoading and sets the error message instead of
                // uploading.
                if (file == null) {
                    do {
                        val stateFlow = viewModel.uiState
                        val current = stateFlow.value
                    } while (!stateFlow.f(
                            current,
                            (current as ProfileEditUiState).copy(isLoading = false, errorMessage = "Не удалось прочитать фото")
                        )
                    )
                } else {
                    val photos = android.support.v4.media.session.b_2.X(file)
                    // No upload is launched when the list is empty.
                    if (!photos.isEmpty()) {
                        viewModel.viewModelScope.launch(block = UploadProfilePhotos(viewModel, photos, null))
                    }
                }
            }
            Unit
        }
    }
}
