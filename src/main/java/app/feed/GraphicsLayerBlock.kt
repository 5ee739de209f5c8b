/*
 * Implements a graphics-layer block that scales a layer equally on both axes and fades it to 0.55
 * alpha when it is not visible.
 */
package app.feed

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerBlock(
    private val scale: Float,
    private val visible: Boolean,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.scaleX = scale
        layer.scaleY = scale
        layer.alpha = if (visible) 1f else 0.55f
    }
}
