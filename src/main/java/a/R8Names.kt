/*
 * Adapts the app's own components and a stroke modifier to calls that pass a composer, changed
 * flags and default masks explicitly. Each composable method hands only its composer to C0's call,
 * which runs the lambda with changed flags of 0, so the changed and defaults values received are
 * not read. Null modifiers, styles, states and sizes are replaced by fixed values before the
 * component is called, and a number of parameters are taken only to match the call's shape and are
 * not forwarded. The stroke method f0 differs, passing its mask on to drawStroke.
 */
package a

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Constraints
import app.camera.ui.PhotoError
import app.render.ButtonSize
import app.render.ButtonState
import app.render.ButtonStyle
import app.render.ProgressStep
import app.render.SpinnerSize
import app.ui.components.AppButton
import app.ui.components.NetworkImage
import app.ui.components.StepIndicator
import app.ui.kit.AppTopBar
import app.ui.kit.IconLabel
import app.ui.kit.LoadingIndicator
import app.ui.util.ComposeUtils
import C0.call

/**
 * Every member is called statically. b builds Constraints with minimum width and height 0 and an
 * unbounded maximum height, so b(320, _, _) allows any width from 0 to 320 and any height; its
 * second and third arguments are not read. In k a null title becomes an empty string and titleIcon
 * is passed first to AppTopBar; the colour and Any? arguments do not reach it. In r the size and
 * the two Any? arguments do not reach NetworkImage, which gets null as its third argument. p drops
 * its Boolean.
 */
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

    /** The app's button ([AppButton]); null arguments and zero sizes keep its defaults. */
    @Suppress("UNUSED_PARAMETER")
    fun g(
        text: String, modifier: Modifier?, style: ButtonStyle?, iconRes: Int?, state: ButtonState?, size: ButtonSize?,
        iconSize: Float, iconSpacing: Float, contentColor: Color?, borderColor: Color?, containerColor: Color?,
        isLoading: Boolean, iconRight: Boolean, onClick: (() -> Unit)?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = composer.call {
        // A null style becomes ButtonStyle.Main, a null state ButtonState.Default, a null size
        // ButtonSize.Large and a null onClick an empty lambda, so AppButton always receives
        // non-null values for these; the colours it does take go through as given, null included.
        AppButton(
            text, modifier ?: Modifier, style ?: ButtonStyle.Main, state ?: ButtonState.Default, iconRes,
            isLoading = isLoading, size = size ?: ButtonSize.Large, contentColor = contentColor, containerColor = containerColor,
            iconRight = iconRight, onClick = onClick ?: {},
        )
    }

    /** The top bar ([AppTopBar]): the navigation icon going to [onNavigation], the title with its icon. */
    @Suppress("UNUSED_PARAMETER")
    fun k(
        navigationIcon: Int, modifier: Modifier?, c1: Long, x1: Any?, c2: Long, x2: Any?, onNavigation: (() -> Unit)?, title: String?,
        titleIcon: Int?, c3: Long, x3: Any?, x4: Any?, c4: Long, x5: Any?, x6: Any?, x7: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = composer.call { AppTopBar(titleIcon, modifier ?: Modifier, title.orEmpty(), navigationIcon, onNavigation) }

    /** The step progress ([StepIndicator]). */
    @Suppress("UNUSED_PARAMETER")
    fun m(steps: List<ProgressStep>, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) =
        composer.call { StepIndicator(steps, modifier ?: Modifier) }

    /** A hint with its icon ([IconLabel]). */
    @Suppress("UNUSED_PARAMETER")
    fun h(icon: Int, text: String, onClick: (() -> Unit)?, composer: Composer, changed: Int) = composer.call { IconLabel(icon, text, onClick) }

    /** A remote image ([NetworkImage]). */
    @Suppress("UNUSED_PARAMETER")
    fun r(url: String, modifier: Modifier, size: Float, x: Any?, y: Any?, composer: Composer, changed: Int, defaults: Int) =
        composer.call { NetworkImage(url, modifier, null) }
}
