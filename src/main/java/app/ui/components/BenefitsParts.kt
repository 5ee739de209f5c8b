package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.camera.ui.drawTitledIcon
import app.render.ButtonStyle
import app.ui.text.drawMultilineText

// The parts of the verification benefits screen (app.animation.ScreenContent), drawn with the app's kit.

/** The app's text with [lineHeight]; the design fits it to its width ([autoFit]), here it wraps. */
@Composable
fun AutoSizeText(
    text: String, style: TextStyle, color: Color, lineHeight: Dp, modifier: Modifier = Modifier, textAlign: TextAlign? = null,
    @Suppress("UNUSED_PARAMETER") autoFit: Boolean = false,
) = drawMultilineText(text, style, color, lineHeight.value, modifier, textAlign)

/** An icon before a line of text: the compiled [drawTitledIcon]. */
@Composable
fun FeatureRow(icon: Int, text: String, lineHeight: Dp) = drawTitledIcon(icon, text, lineHeight.value, currentComposer, 0)

/** The screen's full-width button ([AppButton]) in [variant]. */
@Composable
fun PetButton(text: String, variant: ButtonStyle = ButtonStyle.Main, onClick: () -> Unit) =
    AppButton(text, Modifier.fillMaxWidth(), variant, onClick = onClick)
