/*
 * Implements one callback object whose behaviour is chosen by kind, fixed at construction. Kinds
 * 0, 1, 4, 5 and 6 treat the argument as a Float delta. They subtract it from the
 * MutableFloatState held in target, keep the result between 0 and size, and return the part of the
 * delta that was applied. Kinds 2 and 3 add the delta to an offset, damp it past a limit and hand
 * it to setOffset. Any other kind styles a GraphicsLayerScope, deriving scale and alpha from size
 * and clipping to the Shape in target.
 */
package app.feed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import app.ui.components.setOffset

class ProfileAnimationFunction(
    private val size: Float,
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Each branch casts value and target to the types it expects; a value of another type
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val delta = value as Float
                val y = panelHeight
                val state = target as MutableFloatState
                val previous = state.floatValue
                state.floatValue = (state.floatValue - delta).coerceIn(0f, size)
                // Example: size 100, state 30 and delta 50 give 30 minus 50, clamped to 0, so 30
                // is returned as the amount applied.
                return previous - state.floatValue
            }

            1 -> {
                val delta = value as Float
                val state = target as MutableFloatState
                val previous = state.floatValue
                state.floatValue = (state.floatValue - delta).coerceIn(0f, size)
                return previous - state.floatValue
            }

            2 -> {
                val delta = value as Float
                val state = target as MutableFloatState
                var offset = state.floatValue + delta
                val damped = size * .52f
                when {
                    // Example: size 100 puts the limit at 52; an offset of 62 becomes 52 plus 10
                    // times 0.22, which is 54.2, and -62 becomes -54.2.
                    offset > damped -> offset = damped + (offset - damped) * .22f
                    offset < -damped -> offset = -damped + (offset + damped) * .22f
                }
                setOffset(state, offset)
                return Unit
            }

            3 -> {
                val delta = value as Float
                val state = target as MutableFloatState
                var offset = state.floatValue + delta
                val maxOffset = size * .52f
                when {
                    offset > maxOffset -> offset = maxOffset + (offset - maxOffset) * .22f
                    offset < -maxOffset -> offset = -maxOffset + (offset + maxOffset) * .22f
                }
                setOffset(state, offset)
                return Unit
            }

            4 -> {
                val delta = value as Float
                val state = target as MutableFloatState
                val previous = state.floatValue
                state.floatValue = (state.floatValue - delta).coerceIn(0f, size)
                return previous - state.floatValue
            }

            5 -> {
                val delta = value as Float
                val state = target as MutableFloatState
                val previous = state.floatValue
                state.floatValue = (state.floatValue - delta).coerceIn(0f, size)
                return previous - state.floatValue
            }

            6 -> {
                val delta = value as Float
                val state = target as MutableFloatState
                val previous = state.floatValue
                state.floatValue = (state.floatValue - delta).coerceIn(0f, size)
                return previous - state.floatValue
            }

            else -> {
                // size 0 gives scale 0.88 and alpha 0.22; size 1 gives a scale of about 1 and
                // alpha 0.8.
                val scale = size * 0.120000005f + .88f
                val scope = value as GraphicsLayerScope
                scope.scaleX = scale
                scope.scaleY = scale
                scope.alpha = .22f + size * .58f
                scope.clip = true
                scope.shape = target as Shape

                return Unit
            }
        }
    }
}
