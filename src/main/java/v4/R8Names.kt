package v4

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import kotlin.math.roundToInt

object a_2 {
    fun i0(value: Float): Int = value.roundToInt()
    fun I(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
