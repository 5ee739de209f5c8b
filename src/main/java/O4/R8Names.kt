package O4

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object n_2 {
    /** A top-to-bottom gradient through the colour stops. */
    fun w(stops: Array<Pair<Float, Color>>): Brush = Brush.verticalGradient(*stops)
}
