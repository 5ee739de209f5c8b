package A

import androidx.compose.runtime.Composer
import C0.call
import screens.ScaleAnswers
import screens.ScaleRow

// The scale answer that the app's compiled-form Kotlin calls by an R8 name (MatchingScreenLambda).

object e_2 {
    @Suppress("UNUSED_PARAMETER")
    fun m(scale: ScaleAnswers, onValueChange: ((Any?) -> Unit)?, composer: Composer, changed: Int) = composer.call { ScaleRow(scale, onValueChange) }
}
