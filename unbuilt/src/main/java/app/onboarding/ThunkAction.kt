/*
 * Wraps one of two calls as a no-argument function to be invoked later. Constructor arguments go
 * into three untyped slots, and invoke casts them back by kind. Kinds 0 and 1 pass the three
 * Boolean states to cancel and return Unit. Kind 2 returns the rectangle computed from the node,
 * child coordinates and bounds provider.
 */
package app.onboarding

import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import app.ui.cancel

/**
 * A deferred action that either cancels the live video recording or
 * computes a child's local rectangle.
 */
class ThunkAction private constructor(
    private val kind: Int,
    private val primary: Any?,
    private val callback: Any?,
    private val extra: Any?,
) : () -> Any? {

    /**
     * The caller's kind picks the branch, and the three states fill primary, callback and extra in
     * that order. cancel receives them in that same order.
     */
    constructor(
        first: MutableState<Boolean>,
        second: MutableState<Boolean>,
        third: State<Boolean>,
        kind: Int,
    ) : this(kind, first, second, third)

    /**
     * Fixes kind to 2, so invoke takes the else branch.
     */
    constructor(
        node: BringIntoViewResponderNode,
        childCoordinates: LayoutCoordinates,
        boundsProvider: () -> Rect?,
    ) : this(2, node, childCoordinates, boundsProvider)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Every kind other than 0 and 1 falls to the else branch and casts the slots as the node
        // constructor filled them.
        when (kind) {
            0 -> {
                cancel(
                    primary as MutableState<Boolean>,
                    callback as MutableState<Boolean>,
                    extra as State<Boolean>,
                )
                return Unit
            }
            1 -> {
                cancel(
                    primary as MutableState<Boolean>,
                    callback as MutableState<Boolean>,
                    extra as State<Boolean>,
                )
                return Unit
            }
            else -> {
                // The result is returned as is, so the caller gets the rectangle rather than Unit.
                return BringIntoViewResponderNode.`bringChildIntoView$localRect`(
                    primary as BringIntoViewResponderNode,
                    callback as LayoutCoordinates,
                    extra as () -> Rect?,
                )
            }
        }
    }
}
