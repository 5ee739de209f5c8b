package F

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

// The compose-foundation names that the app's compiled-form Kotlin (app/nearby) uses.

object i_2 {
    /** Modifier.border with the width in dp as a number. */
    fun n0(modifier: Modifier, width: Float, color: Color, shape: Shape): Modifier = modifier.border(width.dp, color, shape)
}
