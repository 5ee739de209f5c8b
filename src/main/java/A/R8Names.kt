package A

import C0.call
import androidx.compose.runtime.Composer
import app.nearby.NearbyTrigger

// The nearby section's own composable that its compiled-form Kotlin (app/nearby/NearbyScreenContent.kt) calls.

object e_2 {
    /** The check under an empty list ([NearbyTrigger]). */
    fun c(onCheck: () -> Unit, busy: Boolean, composer: Composer, changed: Int) = composer.call(changed) { NearbyTrigger(onCheck, busy) }
}
