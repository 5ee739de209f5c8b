package a

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Constraints
import app.camera.ui.PhotoError
import app.render.SpinnerSize
import app.ui.kit.LoadingIndicator
import app.ui.util.ComposeUtils
import C0.call

object a_2 {
    /** Constraints with only a maximum width. */
    @Suppress("UNUSED_PARAMETER")
    fun b(maxWidth: Int, unused: Int, mask: Int): Constraints = Constraints(maxWidth = maxWidth)

    /** The stroke border ([ComposeUtils.drawStroke]). */
    fun f0(modifier: Modifier, width: Float, color: Color, shape: Shape, outside: Boolean, dash: Pair<androidx.compose.ui.unit.Dp, androidx.compose.ui.unit.Dp>?, mask: Int) =
        ComposeUtils.drawStroke(modifier, width, color, shape, outside, dash, mask)

    /** The spinner ([LoadingIndicator]). */
    @Suppress("UNUSED_PARAMETER")
    fun i(color: Color, modifier: Modifier?, size: SpinnerSize, composer: Composer, changed: Int, defaults: Int) =
        composer.call { LoadingIndicator(color, modifier ?: Modifier, size) }

    /** A message over the photo ([PhotoError]). */
    @Suppress("UNUSED_PARAMETER")
    fun p(text: String, modifier: Modifier?, unused: Boolean, composer: Composer, changed: Int, defaults: Int) =
        composer.call { PhotoError(text, modifier ?: Modifier) }
}
