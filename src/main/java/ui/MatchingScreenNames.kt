package ui

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.render.ProgressStep

// Names of the matching survey screens' compiled form (app.feed.MatchingScreenLambda kinds 1 to 3).

typealias StepFill = ProgressStep

object AppLocals {
    /** The screen the layout is for: the 390 by 844 dp design unless a screen provides its own. */
    val LocalScreenSize = staticCompositionLocalOf { DpSize(390.dp, 844.dp) }
    val LocalBottomInset = app.components.LocalBottomInset
}

/** The value picked on the scale of question [index]. */
class IndexedValueChange(private val onChange: (Int, Int) -> Unit, private val index: Int, @Suppress("UNUSED_PARAMETER") variant: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = onChange(index, value as Int)
}
