/*
 * Picks one of several small lambda bodies by P and casts Q and R to the types that branch needs,
 * so each P must be paired with matching captured values. The bodies do these jobs: remove a
 * Runnable, pass an owner along, add an EffectObserver to a lifecycle and return its disposer,
 * step an index state around a list, and store a value before forwarding its text. Only branches 4
 * and 8 read p1, and any other P returns Unit.
 */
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
            // The index wraps at both ends. With 3 items, forward from 2 gives 3 % 3 = 0, and
            // backward from 0 gives (3 + 0 - 1) % 3 = 2. Adding size before subtracting keeps the
            // dividend non-negative. An empty list makes the modulo throw ArithmeticException.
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
        8 -> {
            val value = p1 as A_2
            (R as MutableState<A_2>).value = value
            // The state is written before the callback runs, so the callback sees the new value
            // already stored.
            val text = value.a.P
            (Q as (String) -> Any?).invoke(text)
            Unit
        }
        else -> Unit
    }
}
