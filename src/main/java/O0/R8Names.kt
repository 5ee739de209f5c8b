package O0

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// The compose-ui names that the app's compiled-form Kotlin uses.

typealias o_2 = Modifier

/** Modifier, the empty modifier. */
object l_2 {
    val a: Modifier = Modifier
}

object b_2 {
    val P: Alignment = Alignment.TopStart
    val S: Alignment = Alignment.CenterStart
    val T: Alignment = Alignment.Center
    val U: Alignment = Alignment.CenterEnd
    val c0: Alignment.Horizontal = Alignment.CenterHorizontally
    val Y: Alignment.Vertical = Alignment.Top
    val Q: Alignment = Alignment.TopCenter
    val Z: Alignment.Vertical = Alignment.CenterVertically
    val b0: Alignment.Horizontal = Alignment.Start
}
