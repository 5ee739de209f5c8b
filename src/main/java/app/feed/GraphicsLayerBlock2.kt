/*
 * Sets a layer's alpha from the match state each time it runs: id 0 takes the text alpha, and any
 * other id takes the button alpha.
 */
package app.feed

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * graphicsLayer-блоки.
 */
internal class GraphicsLayerBlock2(
    private val p: MatchState,
    private val id: Int,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(gl: GraphicsLayerScope) {
        when (id) {
            0 -> gl.alpha = p.textAlpha
            else -> gl.alpha = p.buttonAlpha
        }
    }
}
