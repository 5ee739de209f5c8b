/*
 * Runs onAction, if it is non-null, for every arity value including those outside 0 to 5; the Y_2
 * argument is never read.
 */
package app.animation

import s0.Y_2

class KeyboardActionHandler(
    val arity: Int,
    val onAction: Function0<Unit>?
) : Function1<Y_2, Unit> {
    override fun invoke(scope: Y_2) {
        when (arity) {
            0 -> onAction?.invoke()
            1 -> onAction?.invoke()
            2 -> onAction?.invoke()
            3 -> onAction?.invoke()
            4 -> onAction?.invoke()
            5 -> onAction?.invoke()
            else -> onAction?.invoke()
        }
    }
}
