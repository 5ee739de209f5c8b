package app.textui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.ui.text.drawMultilineText
import C0.call

// The text composable that the compiled verification screens (app/camera/ui/CameraRequestUtils.kt) call.

object TextComposables {
    /** The app's text ([drawMultilineText]) with an explicit composer; [defaults] marks the arguments left at their defaults. */
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String, style: TextStyle, color: Color, lineHeight: Float, modifier: Modifier, align: TextAlign?,
        softWrap: Boolean, maxLines: Int, autoSize: Boolean, extraSpacing: Float, minLines: Int,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = composer.call {
        drawMultilineText(
            text, style, color, lineHeight, modifier, align,
            if (defaults and 64 != 0) true else softWrap,
            if (defaults and 128 != 0) Int.MAX_VALUE else maxLines,
            extraSpacing = if (defaults and 512 != 0) 0f else extraSpacing,
            minLines = if (defaults and 1024 != 0) 1 else minLines,
        )
    }
}
