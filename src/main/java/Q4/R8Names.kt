package Q4

import androidx.compose.runtime.MutableState
import app.di.AppContainer

typealias d_2 = AppContainer

/** Dismisses the swipe tutorial over the feed's cards: remembered as done, and its flag cleared. */
class i_2(private val container: AppContainer, private val overlayState: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        container.preferences.setSwipeTrainingDone()
        (overlayState as MutableState<Boolean>).value = false
    }
}
