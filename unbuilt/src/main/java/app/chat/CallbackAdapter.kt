package app.chat

import M1.a_2
import T0.s_2

// Shared callback wrapper; kind selects how the incoming value is forwarded.
class CallbackAdapter(
    private val kind: Int,
    private val callback: ((Any?) -> Unit)?,
) : (Any?) -> Any? {

    /**
     * Only kind 1 returns a result; every other kind returns Unit.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Throws if callback is null or value is not a Float.
            0 -> callback!!((value as Float))
            1 -> return a_2(callback, 4)
            2 -> {
                // Keep only digits, at most 8 of them.
                val digits = (value as String).filter { it.isDigit() }.take(8)
                // Input with no digits forwards an empty string.
                callback!!(digits)
            }
            else -> callback?.invoke((value as s_2).a())
        }
        return Unit
    }
}
