package app.modifier

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// The compose-ui names that the compiled verification screens (app/camera/ui/CameraRequestUtils.kt) use.

object ModifierCompanion {
    val INSTANCE: Modifier = Modifier
}

object Alignments {
    val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}

object ComposedModifiers {
    fun materialize(composer: Composer, modifier: Modifier): Modifier = O0.a_2.d(composer, modifier)
}
