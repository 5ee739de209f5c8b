/*
 * Passes the host's layerValue to c on the given GraphicsLayerScope each time this block is
 * invoked as a graphics-layer lambda.
 */
package app.feed

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerBlock4(
    private val `$host`: FeedLayerHost,
    private val `$variant`: Int,
) : Function1<GraphicsLayerScope, Unit> {
  /**
   * layerValue is read anew on every call, so each run uses the host's current value.
   */
  public override operator fun invoke(graphicsLayer: GraphicsLayerScope): Unit {
    when(`$variant`) {
      0 -> {
        graphicsLayer.c(`$host`.layerValue)
      }
      else -> {
        graphicsLayer.c(`$host`.layerValue)
      }
    }
  }
}
