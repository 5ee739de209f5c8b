package screen

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** The screen's size (by default the 390 × 844 dp the layouts are drawn for), which the feed's card stack measures its fly-out against. */
object ScreenLocals {
    val LocalScreenSize = staticCompositionLocalOf { DpSize(390.dp, 844.dp) }
}
