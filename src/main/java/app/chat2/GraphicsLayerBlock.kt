/*
 * Rotates a graphics layer about its top-left corner by style.rot, and every kind value takes this
 * same path.
 */
package app.chat2

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

internal class GraphicsLayerBlock(
    private val style: Placed,
    private val kind: Int,
) : Function1<GraphicsLayerScope, Unit> {
    /**
     * rotationZ is in degrees, so a rot of 90 turns the content a quarter turn about that corner.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        when (kind) {
            0 -> {
                graphicsLayer.transformOrigin = TransformOrigin(0f, 0f)
                graphicsLayer.rotationZ = style.rot
            }

            else -> {
                graphicsLayer.transformOrigin = TransformOrigin(0f, 0f)
                graphicsLayer.rotationZ = style.rot
            }
        }
    }
}
