/*
 * Gives callers that hold a Composer the app's multiline text and the photo icon and shutter
 * buttons, plus rounding and clipping helpers. Each composable adapter runs its call inside
 * composer.call, and the text adapter turns bits of a defaults mask back into default argument
 * values.
 */
package v4

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.camera.ui.PhotoIconButton
import app.camera.ui.ShutterButton
import app.render.CameraState
import app.ui.text.drawMultilineText
import C0.call
import kotlin.math.roundToInt

object a_2 {
    /**
     * Ties go up: 2.5f gives 3 and -2.5f gives -2; NaN throws.
     */
    fun i0(value: Float): Int = value.roundToInt()

    fun I(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /** The app's text ([drawMultilineText]) with an explicit composer; [defaults] marks the arguments left at their defaults. */
    @Suppress("UNUSED_PARAMETER")
    fun s(
        text: String, style: TextStyle, color: Color, lineHeight: Int, modifier: Modifier?, align: TextAlign?,
        softWrap: Boolean, maxLines: Int, strikeThrough: Boolean, extraSpacing: Float, minLines: Int,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = composer.call {
        // Bit 64 gives softWrap true, bit 128 unlimited maxLines, and bit 1024 minLines 1. For
        // example, defaults 192 gives softWrap true and Int.MAX_VALUE lines, whatever was passed.
        // A null modifier becomes the empty Modifier.
        drawMultilineText(
            text, style, color, lineHeight.toFloat(), modifier ?: Modifier, align,
            if (defaults and 64 != 0) true else softWrap,
            if (defaults and 128 != 0) Int.MAX_VALUE else maxLines,
            strikeThrough, extraSpacing, if (defaults and 1024 != 0) 1 else minLines,
        )
    }

    @Suppress("UNUSED_PARAMETER")
    fun p(icon: Int, tint: Color, modifier: Modifier, size: Float, onClick: (() -> Unit)?, composer: Composer, changed: Int, defaults: Int) =
        composer.call { PhotoIconButton(icon, tint, modifier, onClick) }

    @Suppress("UNUSED_PARAMETER")
    fun q(state: CameraState, modifier: Modifier, onClick: (() -> Unit)?, composer: Composer, changed: Int) =
        composer.call { ShutterButton(state, modifier, onClick) }
}
