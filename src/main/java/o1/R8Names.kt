/*
 * Exposes the LocalDensity composition local under a short name.
 */
package o1

import androidx.compose.ui.platform.LocalDensity

object f0_2 {
    val f = LocalDensity
}
