/*
 * Listens to pointer input and handles each gesture with a handler that is given the density and
 * the filter change callback.
 */
package app.feed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density

internal class FiltersObserver(
    private val density: Density,
    private val onFiltersChanged: (Any?) -> Unit,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // awaitEachGesture repeats the handler for every new gesture until the scope is cancelled.
        scope.awaitEachGesture(PointerGestureHandler(density, onFiltersChanged))
    }
}
