/*
 * Lays out one child at its natural size and places it at an anchor point given in dp. It can pull
 * the child back along an angle so a point near its end lands on the anchor. The layout reports
 * zero size, so the child takes no space.
 */
package app.chat2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

class RotatedMeasurePolicy(
    val angleDegrees: Float,
    val endInset: Float,
    val anchorX: Float,
    val anchorY: Float,
    val alignEnd: Boolean,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Only the first measurable is used, measured unconstrained, ignoring the parent's
        // constraints.
        val child = measurables[0].measure(Constraints())
        val angle = Math.toRadians(angleDegrees.toDouble())
        // With alignEnd the child is shifted back along the angle so that its end, less the inset, sits on the anchor.
        val startOffset = if (alignEnd) {
            (child.width - endInset.dp.toPx()).toDouble()
        } else {
            0.0
        }
        // At 0° with a 100px child and a 20px inset, the child starts 80px left of the anchor.
        val offsetX = anchorX.dp.toPx() - cos(angle) * startOffset
        val offsetY = anchorY.dp.toPx() - sin(angle) * startOffset
        return layout(
            width = 0,
            height = 0,
            placementBlock = PlaceAtOffset(child, offsetX, offsetY),
        )
    }
}
