/*
 * Draws a full-width column with a caption row above a button, spaced by the medium spacing. The
 * caption is joined from three string resources, with the middle one styled. It can be tapped only
 * when a dismiss callback is given. The button shows the given ButtonState and calls onClick.
 */
package app.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.components.PlButton
import app.render.ButtonState
import app.render.Dimens
import app.theme.ColorTokens
import app.theme.Typography

class PlFlagContent(
    val state: ButtonState,
    val onClick: () -> Unit,
    val onDismiss: (() -> Unit)?,
    val textAlign: TextAlign,
) {
    /**
     * Invoked like a function with the caller's modifier, which is applied before the column's own
     * width and padding. An offset passed in, as PlFlagScreen does, therefore moves the whole
     * block.
     */
    @Composable
    operator fun invoke(modifier: Modifier) {
        Column(
            modifier = modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.mediumSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The row is fixed at 48 dp tall and the text is centered vertically inside it.
            Box(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Middle part of the text is highlighted in the accent color.
                val text = buildAnnotatedString {
                    // The three resources are joined in this order into one string.
                    append(stringResource(2131820649))
                    // withStyle opens the span before its block and closes it after, so the third
                    // append returns to the Text's secondary color.
                    withStyle(SpanStyle(color = ColorTokens.accent)) {
                        append(stringResource(2131820650))
                    }
                    append(stringResource(2131820651))
                }
                // When onDismiss is null the plain Modifier is chained, so the caption has no
                // click handling at all.
                Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth()
                        .then(if (onDismiss != null) Modifier.clickable(onClick = onDismiss) else Modifier),
                    color = ColorTokens.textSecondary,
                    textAlign = textAlign,
                    style = Typography.caption,
                )
            }
            // Only state and onClick vary between callers. The label is a fixed resource.
            PlButton(
                text = stringResource(2131820894),
                state = state,
                onClick = onClick,
            )
        }
    }
}
