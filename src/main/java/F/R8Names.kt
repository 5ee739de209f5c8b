package F

import androidx.compose.foundation.border
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import C0.call
import screens.OptionChip
import screens.OptionRow

// The chip and option row (MatchingScreenLambda) and the border (app/nearby) that the app's
// compiled-form Kotlin calls by R8 names.

object i_2 {
    @Suppress("UNUSED_PARAMETER")
    fun A(
        label: String, modifier: Modifier?, selected: Boolean, count: Int?, onClick: (() -> Unit)?, enabled: Boolean,
        a: Any?, b: Any?, c: Any?, d: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = composer.call { OptionChip(label, selected, count, onClick, enabled) }

    @Suppress("UNUSED_PARAMETER")
    fun K(text: String, selected: Boolean, modifier: Modifier?, iconRes: Int?, onClick: (() -> Unit)?, composer: Composer, changed: Int, defaults: Int) =
        composer.call { OptionRow(text, selected, modifier ?: Modifier, iconRes, onClick) }

    /** Modifier.border with the width in dp as a number. */
    fun n0(modifier: Modifier, width: Float, color: Color, shape: Shape): Modifier = modifier.border(width.dp, color, shape)
}
