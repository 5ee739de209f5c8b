/*
 * Configures a graphics layer when invoked with its scope. Width and height are multiplied by
 * density, and a RoundedShape with the given radius is set only when both scaled sizes are
 * positive; otherwise the shape is null. The default colors and the enabled flag are applied
 * afterwards.
 */
package app.ui.scale

import app.ui.graphics.BrushStyle
import app.ui.graphics.GraphicsLayerScope
import app.ui.graphics.RoundedShape

import kotlin.jvm.internal.Lambda

internal class LayoutConfigurator(
    val width: Float,
    val height: Float,
    val radius: Int,
    val enabled: Boolean,
) : Lambda<Unit>(1), (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val brush = BrushStyle.defaultColors
        // Both sizes are scaled by the scope's density
        val target = with(scope.density) {
            // For example, density 2 with width 10 and height 20 gives 20 by 40.
            density * width to density * height
        }
        val transparentCleanup = if (target.first > 0f && target.second > 0f) {
            RoundedShape(target.first, target.second, radius)
        } else {
            null
        }
        scope.setShape(transparentCleanup)
        scope.setColors(brush)
        scope.setEnabled(enabled)
    }
}
