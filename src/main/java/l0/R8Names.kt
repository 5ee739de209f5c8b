/*
 * Aliases compose-foundation's drag Orientation, which Y_2.a takes.
 */
package l0

import androidx.compose.foundation.gestures.Orientation

typealias g0_2 = Orientation
