package profile

import androidx.compose.runtime.MutableState

/**
 * A value reported by a screen, stored into [state]; [kind] selects the use. Kind 4 is the height
 * the feed's details take below the card (a Dp).
 */
class OffsetLambda(@JvmField val state: MutableState<*>, @JvmField val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
