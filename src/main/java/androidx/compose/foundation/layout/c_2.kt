package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object c_2 {
    /** Modifier.fillMaxSize(). */
    val c: Modifier = Modifier.fillMaxSize()
}
