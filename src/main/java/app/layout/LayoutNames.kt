/*
 * Gives fixed names to Compose layout values: the default start arrangement, a spaced arrangement,
 * and a row measure policy built from an arrangement and a vertical alignment.
 */
package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp

// The compose-foundation-layout names that the compiled verification screens
// (app/camera/ui/CameraRequestUtils.kt) use.

object ArrangementKt {
    val defaultHorizontal: Arrangement.Horizontal = Arrangement.Start
    /**
     * The same gap applies whether it is used horizontally or vertically.
     */
    fun spacedBy(space: Dp): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)
}

object RowLayoutHelper {
    /**
     * Passes all four arguments unchanged to n0.n0_2.b.
     */
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        n0.n0_2.b(arrangement, alignment, composer, changed)
}
