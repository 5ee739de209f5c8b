package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    /** Modifier.fillMaxSize(). */
    val c: Modifier = Modifier.fillMaxSize()

    /** Modifier.size([size] dp). */
    fun m(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
