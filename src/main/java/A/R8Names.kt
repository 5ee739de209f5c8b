package A

import androidx.compose.runtime.Composer
import C0.call
import app.nearby.NearbyTrigger
import screens.ScaleAnswers
import screens.ScaleRow

// The scale answer (MatchingScreenLambda) and the nearby section's check under an empty list
// (app/nearby/NearbyScreenContent.kt) that the app's compiled-form Kotlin calls by R8 names.

object e_2 {
    @Suppress("UNUSED_PARAMETER")
    fun m(scale: ScaleAnswers, onValueChange: ((Any?) -> Unit)?, composer: Composer, changed: Int) = composer.call { ScaleRow(scale, onValueChange) }

    /** The check under an empty list ([NearbyTrigger]). */
    @Suppress("UNUSED_PARAMETER")
    fun c(onCheck: () -> Unit, busy: Boolean, composer: Composer, changed: Int) = composer.call { NearbyTrigger(onCheck, busy) }
}
