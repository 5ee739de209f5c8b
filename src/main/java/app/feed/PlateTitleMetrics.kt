/*
 * Holds a height, a title and a title height; toString labels them PlPlate.
 */
package app.feed

import androidx.compose.ui.unit.Dp

data class PlateTitleMetrics(val height: Dp, val title: String, val titleHeight: Dp) {
    override fun toString(): String =
        "PlPlate(height=$height, title=$title, titleHeight=$titleHeight)"
}
