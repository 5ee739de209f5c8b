package app.resources

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

// The compose-ui resource call that the compiled verification screens (app/camera/ui/CameraRequestUtils.kt) use.

object ResourceHelpers {
    fun painterResource(id: Int, composer: Composer, changed: Int): Painter = s1.h_2.n(id, composer, changed)
}
