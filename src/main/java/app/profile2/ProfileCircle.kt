package app.profile2

import androidx.compose.ui.unit.Dp

/** A decorative circle of the offer card: centre [x], [y] and [radius], on the card's canvas. */
data class ProfileCircle(val x: Dp, val y: Dp, val radius: Dp)
