package app.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.render.ButtonSize
import app.render.ButtonState
import app.render.ButtonStyle
import app.render.SizeDefaults
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.text.drawMultilineText
import coil.compose.AsyncImage

/** Look of a chip; Chip picks colours, border and padding by ordinal. */
enum class ChipStyle { Default, DarkNonInteractive, LightNonInteractive, Deletable, Disabled, Skeleton, Selected }

object ComponentShapes {
    val chip = CircleShape
    val skeleton = RoundedCornerShape(6.dp)
    val highlight = SizeDefaults.small
    val picker = SizeDefaults.medium
}

object TextStyles {
    val sectionTitle = Typography.titleSmall
}

/**
 * The app's button: a 56 dp pill (40 dp when [size] is Small; Main filled, Secondary outlined with
 * [borderWidth] in [borderColor], Text bare) with an optional leading icon (trailing when
 * [iconRight]); [contentColor] and [containerColor] replace the style's text and fill colours.
 * Disabled and Load ignore clicks, and Load (or [isLoading]) shows a spinner.
 */
@Composable
fun AppButton(
    text: String,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Main,
    state: ButtonState = ButtonState.Default,
    iconRes: Int? = null,
    iconSize: Dp = 24.dp,
    iconSpacing: Dp = 8.dp,
    isLoading: Boolean = false,
    size: ButtonSize = ButtonSize.Large,
    borderWidth: Dp = 1.33.dp,
    contentColor: Color? = null,
    borderColor: Color = ColorTokens.highlight,
    containerColor: Color? = null,
    iconRight: Boolean = false,
    onClick: () -> Unit = {},
) {
    val loading = isLoading || state == ButtonState.Load
    val enabled = state == ButtonState.Default && !loading
    val (background, styleContent) = when (style) {
        ButtonStyle.Main -> (if (enabled) ColorTokens.neutral100 else ColorTokens.highlight) to ColorTokens.white
        ButtonStyle.Secondary -> ColorTokens.white to (if (enabled) ColorTokens.accent else ColorTokens.info)
        ButtonStyle.Text -> ColorTokens.white.copy(alpha = 0f) to (if (enabled) ColorTokens.accent else ColorTokens.info)
    }
    val content = contentColor ?: styleContent
    Row(
        modifier = modifier
            .height(if (size == ButtonSize.Small) 40.dp else 56.dp)
            .background(containerColor ?: background, CircleShape)
            .then(if (style == ButtonStyle.Secondary) Modifier.border(borderWidth, borderColor, CircleShape) else Modifier)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(iconSpacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (loading) {
            CircularProgressIndicator(color = content, strokeWidth = 2.dp, modifier = Modifier.size(24.dp))
        } else {
            if (iconRes != null && !iconRight) {
                Image(painterResource(iconRes), null, Modifier.size(iconSize), colorFilter = ColorFilter.tint(content))
            }
            drawMultilineText(text, Typography.labelSmall, content, 20, textAlign = TextAlign.Center)
            if (iconRes != null && iconRight) {
                Image(painterResource(iconRes), null, Modifier.size(iconSize), colorFilter = ColorFilter.tint(content))
            }
        }
    }
}

/** A grey placeholder block shown while content loads. */
@Composable
fun SkeletonBlock(modifier: Modifier, shape: Shape = RoundedCornerShape(12.dp)) {
    Box(modifier.background(ColorTokens.neutral300, shape))
}

/** The placeholder background of skeleton shapes. */
fun withBackground(modifier: Modifier): Modifier = modifier.background(ColorTokens.neutral300, RectangleShape)

/** Slowly pulses the content's size and opacity while it is shown. */
fun Modifier.pulseAnimation(): Modifier = composed {
    val pulse by rememberInfiniteTransition(label = "pulse").animateFloat(
        initialValue = 0.85f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(900), RepeatMode.Reverse),
        label = "pulseScale",
    )
    graphicsLayer { scaleX = pulse; scaleY = pulse; alpha = pulse }
}

/** An image loaded from [url], with [placeholder] (a drawable) while it loads. */
@Composable
fun NetworkImage(url: String?, modifier: Modifier, placeholder: Int?) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        placeholder = placeholder?.let { painterResource(it) },
        contentScale = androidx.compose.ui.layout.ContentScale.Crop,
    )
}

/** One entry of a ThumbnailList: its text as a dark chip. */
@Composable
fun ThumbnailItem(item: Any) {
    Chip(text = item.toString(), style = ChipStyle.DarkNonInteractive, modifier = Modifier.clickable(enabled = false) {})
}

/** [AppButton] as the voice, scoring and onboarding screens call it: off while not [enabled], the spinner while [loading]. */
@Composable
fun PrimaryButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, loading: Boolean = false, onClick: () -> Unit) =
    AppButton(text, modifier, state = if (enabled) ButtonState.Default else ButtonState.Disabled, isLoading = loading, onClick = onClick)

/** A text-only button across the width: the label in accent, no fill. */
@Composable
fun TextLink(text: String, onClick: () -> Unit) =
    AppButton(text, Modifier.fillMaxWidth(), ButtonStyle.Text, onClick = onClick)
