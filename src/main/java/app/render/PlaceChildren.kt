/*
 * A placement lambda that puts every measured child at the same spot.
 */
package app.render

import androidx.compose.ui.layout.Placeable

private class PlaceChildren(private val placeables: ArrayList<Placeable>, private val totalWidth: Int,
                            private val measuredWidth: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val iterator = placeables.iterator()

        while (iterator.hasNext()) {
            with(scope) {
                // x is 0 and y is totalWidth minus measuredWidth, so 300 and 200 give y 100.
                iterator.next().place(0, totalWidth - measuredWidth)
            }
        }
    }
}
