/*
 * Places one Placeable at a fractional pixel offset, rounding each coordinate half to even, so 2.5
 * becomes 2 and 3.5 becomes 4.
 */
package app.chat2

import androidx.compose.ui.layout.Placeable
import kotlin.math.round

class PlaceAtOffset(
    val placeable: Placeable,
    val offsetX: Double,
    val offsetY: Double,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.place(round(offsetX).toInt(), round(offsetY).toInt())
        }
    }
}
