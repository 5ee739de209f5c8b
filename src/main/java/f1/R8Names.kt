package f1

import C0.call
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.input.SwipeActionCard

// The feed's own composables that its compiled-form Kotlin (app/nearby/NearbyScreenContent.kt) calls.

object c_2 {
    /** The swipe tutorial over the top card ([SwipeActionCard]). */
    fun q(changed: Int, composer: Composer, modifier: Modifier, onDone: () -> Unit, isEvent: Boolean) =
        composer.call(changed) { SwipeActionCard(modifier, onDone, isEvent) }
}
