package F

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import C0.call
import screens.OptionChip
import screens.OptionRow

// The chip and option row that the app's compiled-form Kotlin calls by R8 names (MatchingScreenLambda).

object i_2 {
    @Suppress("UNUSED_PARAMETER")
    fun A(
        label: String, modifier: Modifier?, selected: Boolean, count: Int?, onClick: (() -> Unit)?, enabled: Boolean,
        a: Any?, b: Any?, c: Any?, d: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = composer.call { OptionChip(label, selected, count, onClick, enabled) }

    @Suppress("UNUSED_PARAMETER")
    fun K(text: String, selected: Boolean, modifier: Modifier?, iconRes: Int?, onClick: (() -> Unit)?, composer: Composer, changed: Int, defaults: Int) =
        composer.call { OptionRow(text, selected, modifier ?: Modifier, iconRes, onClick) }
}
