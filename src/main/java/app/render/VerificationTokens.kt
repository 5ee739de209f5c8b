package app.render

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** The look of the photo step's shutter: Done sends the photo just taken. */
enum class CameraState { Done }

object ScreenSize {
    /** A vertical position of the 844 dp tall design, scaled to the screen ([adaptiveDp]). */
    @Composable
    fun scaledHeight(value: Int): Dp = adaptiveDp(value)
}
