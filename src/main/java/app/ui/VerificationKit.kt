package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.render.ButtonSize
import app.render.ButtonState
import app.render.ButtonStyle
import app.render.PlImageCrop
import app.render.SpinnerSize
import app.theme.Typography
import app.ui.components.AppButton
import app.ui.kit.LoadingIndicator

// The kit parts the verification screens (app/camera/ui) call by these names, drawn with the
// app's kit.

/** The app's button ([AppButton]); a button that is not [compact] takes the full width. */
@Composable
fun PlButton(
    text: String,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Main,
    size: ButtonSize = ButtonSize.Large,
    iconRes: Int? = null,
    iconPadding: Dp = 8.dp,
    loading: Boolean = false,
    compact: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
) = AppButton(
    text, if (compact) modifier else modifier.fillMaxWidth(), style, if (enabled) ButtonState.Default else ButtonState.Disabled,
    iconRes, iconSpacing = iconPadding, isLoading = loading, size = size, onClick = onClick,
)

@Composable
fun PlLoadingIndicator(size: SpinnerSize, color: Color) = LoadingIndicator(color, Modifier, size)

/** The app's text ([app.ui.text.drawMultilineText]) with [textSpacing] as its line height and [extraSpacing] above it. */
@Composable
fun String.drawMultilineText(
    modifier: Modifier = Modifier,
    style: TextStyle,
    color: Color,
    textSpacing: Int,
    textAlign: TextAlign? = null,
    @Suppress("UNUSED_PARAMETER") autoSize: Boolean = false,
    extraSpacing: Dp = 0.dp,
) = app.ui.text.drawMultilineText(this, style, color, textSpacing.toFloat(), modifier, textAlign, extraSpacing = extraSpacing.value)

/** The drawable cropped to fill [modifier]'s size ([crop] is always the whole picture). */
@Composable
fun Int.showCoilImage(@Suppress("UNUSED_PARAMETER") crop: PlImageCrop?, modifier: Modifier) =
    Image(painterResource(this), null, modifier, contentScale = ContentScale.Crop)

/** A 44 dp bar: [icon] at the start goes to [addButton], the [description] at the end to [onClick]. */
@Composable
fun ListItemContent(icon: Int, description: String?, color: Color, addButton: () -> Unit, onClick: () -> Unit) {
    Box(Modifier.fillMaxWidth().height(44.dp).padding(horizontal = 16.dp)) {
        Image(
            painterResource(icon), "Назад", Modifier.align(Alignment.CenterStart).size(24.dp).clickable(onClick = addButton),
            colorFilter = ColorFilter.tint(color),
        )
        description?.let {
            app.ui.text.drawMultilineText(it, Typography.headline, color, 20f, Modifier.align(Alignment.CenterEnd).clickable(onClick = onClick))
        }
    }
}
