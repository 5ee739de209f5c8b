package n0

import androidx.compose.foundation.layout.BoxWithConstraintsScope

// The compose-foundation-layout names that the app's compiled-form Kotlin uses.

typealias u_2 = BoxWithConstraintsScope
typealias v_2 = BoxWithConstraintsScope

/** The maximum height in dp, as a number. */
fun BoxWithConstraintsScope.a(): Float = maxHeight.value
