/*
 * Adds scroll handling to a modifier, where a set mask bit restores that argument's default.
 */
package androidx.compose.foundation.gestures

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/** Modifier.scrollable with the defaults its mask selects, for the app's compiled-form Kotlin. */
object a_2 {
    /**
     * Bit 4 forces enabled true, bit 8 reverseDirection false and bit 32 a null interactionSource;
     * mask 12 enables scrolling in the normal direction whatever is passed. The other bits are not
     * read.
     */
    fun c(
        modifier: Modifier, state: ScrollableState, orientation: Orientation, enabled: Boolean,
        reverseDirection: Boolean, interactionSource: MutableInteractionSource?, mask: Int,
    ): Modifier = modifier.scrollable(
        state, orientation,
        enabled = if (mask and 4 != 0) true else enabled,
        reverseDirection = if (mask and 8 != 0) false else reverseDirection,
        interactionSource = if (mask and 32 != 0) null else interactionSource,
    )
}
