/*
 * Draws a camera-permission prompt into a BoxScope: an image and two centred texts near the top, a
 * white panel lower down with two buttons, and, when showOverlay is true, a translucent black
 * layer. The constructor supplies the two click callbacks and the overlay flag. The class keeps no
 * state, so the caller can change what is shown only by passing different values. Children of the
 * Box paint in the order they are written, so the overlay, drawn last, lies over both the texts
 * and the buttons.
 */
package app.camera.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import app.theme.Typography
import app.render.ButtonStyle
import app.render.Dimens
import app.render.adaptiveDp as scaledDp
import app.ui.PlButton
import app.ui.drawMultilineText
import ru.valrarel.app.R

/**
 * Content is a BoxScope extension, so it runs only inside a Box, and that receiver is what gives
 * the overlay access to matchParentSize.
 */
class PromptContent(
    private val onRepromptClick: () -> Unit,
    private val onSettingsClick: () -> Unit,
    private val showOverlay: Boolean,
) : PlScreenContent {

    @Composable
    override fun BoxScope.Content() {
        // The block has no alignment and is placed by a fixed 172 dp offset from the top of the
        // Box. The offset moves where it draws but not the space it is measured to take.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.screenPadding)
                .offset(y = 172.dp),
            verticalArrangement = Arrangement.spacedBy(Dimens.sectionGap),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With a null contentDescription, accessibility services skip the image.
            Image(
                painter = painterResource(2131231146),
                contentDescription = null,
                modifier = Modifier.size(200.dp, 240.dp),
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(Dimens.itemGap),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The headline and the body differ only in style, colour and textSpacing (64
                // against 40). Both fill the width and both enable autoSize.
                stringResource(R.string.camera_permission_required).drawMultilineText(
                    modifier = Modifier.fillMaxWidth(),
                    style = Typography.headline,
                    color = ColorTokens.black,
                    textSpacing = 64,
                    textAlign = TextAlign.Center,
                    autoSize = true,
                )
                stringResource(R.string.camera_permission_required_body).drawMultilineText(
                    modifier = Modifier.fillMaxWidth(),
                    style = Typography.caption,
                    color = ColorTokens.neutral100,
                    textSpacing = 40,
                    textAlign = TextAlign.Center,
                    autoSize = true,
                )
            }
        }
        // This panel is placed with scaledDp(674) and not a plain dp value, so its position
        // follows adaptiveDp scaling while the top block stays at 172 dp. The background comes
        // before the padding, so the white also covers the padded margin.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = scaledDp(674))
                .background(ColorTokens.white)
                .padding(horizontal = Dimens.panelPadding, vertical = Dimens.itemGap),
            verticalArrangement = Arrangement.spacedBy(Dimens.itemGap),
        ) {
            // The first button is Secondary and calls onRepromptClick. The second keeps PlButton's
            // default style and calls onSettingsClick.
            PlButton(
                text = stringResource(R.string.new_permission_button_text),
                style = ButtonStyle.Secondary,
                onClick = onRepromptClick,
            )
            PlButton(
                text = stringResource(R.string.open_settings_button_text),
                onClick = onSettingsClick,
            )
        }
        // matchParentSize sizes the layer to the Box without changing the Box's own measured size.
        // At alpha 0.6 the content below stays partly visible.
        if (showOverlay) {
            // Dark overlay over the whole screen
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(ColorTokens.black.copy(alpha = 0.6f)),
            )
        }
    }
}
