package app.coroutines.context

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.IntSize

/**
 * Two-argument lambdas of one class; [index] picks the body. 7 (the only one used, by
 * [IndexedFunction] 19) animates a content transform's size change like its enter: 280 ms.
 */
class IndexedLambda(val index: Int) : (Any?, Any?) -> Any? {
    override fun invoke(initialSize: Any?, targetSize: Any?): Any? = tween<IntSize>(280, easing = FastOutSlowInEasing)
}
