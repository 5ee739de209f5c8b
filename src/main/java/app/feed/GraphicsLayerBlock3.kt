/*
 * Used as a graphics-layer block that copies the rect's rotation into rotationZ, whatever the
 * phase.
 */
package app.feed

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerBlock3(private val r: PlaceholderRect, private val phase: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        when (phase) {
            0 -> scope.rotationZ = r.rotation
            else -> scope.rotationZ = r.rotation
        }
    }
}
