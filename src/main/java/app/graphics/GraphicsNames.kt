package app.graphics

import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb

// The compose-ui-graphics names that the compiled verification screens
// (app/camera/ui/CameraRequestUtils.kt) use. Blend modes are compose's numbers (5 is SrcIn), which
// follow the platform's order.

/** The tint [color] in blend mode [mode], carried by the platform [filter] made for it. */
@Suppress("UNUSED_PARAMETER")
fun ColorFilterModifier(color: Color, mode: Int, filter: android.graphics.ColorFilter) = filter.asComposeColorFilter()

object BlendFilterApi29 {
    val INSTANCE = this
    fun create(color: Color, mode: Int): android.graphics.ColorFilter =
        BlendModeColorFilter(color.toArgb(), android.graphics.BlendMode.values()[mode])
}

object BrushStyle {
    fun toArgb(color: Color) = color.toArgb()
    fun toPorterDuffMode(mode: Int): PorterDuff.Mode = PorterDuff.Mode.values()[mode]
}
