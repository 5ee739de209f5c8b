package G0

import android.view.View

/**
 * Collection checks chosen by [P] against the captured collection [Q].
 */
class b_2(@JvmField val P: Int, @JvmField val Q: Collection<Any?>) : (Any?) -> Any? {
    /** @param element элемент для проверки. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(element: Any?): Any? = when (P) {
        0 -> Q.contains(element)
        // Same check as case 0.
        1 -> Q.contains(element)
        // Mutates the passed list in place; returns true only if retainAll removed something.
        2 -> (element as MutableList<Any?>).retainAll(Q)
        else -> {
            val view = (element as Map.Entry<*, *>).value as View
            Y1.D_2.a
            h4.l_2.t0(Q, Y1.x_2.e(view))
        }
    }
}
