package r0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

// The compose-foundation shapes that the app's compiled-form Kotlin (app/nearby) uses.

object e_2 {
    val a: Shape = CircleShape
    /** RoundedCornerShape with the radius in dp as a number. */
    fun a(radius: Float): Shape = RoundedCornerShape(radius.dp)
}
