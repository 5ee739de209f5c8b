/*
 * Draws an onboarding screen inside a BoxScope as four layers: two centred text lines, an input
 * card, a button bar and a step indicator. Callers build an instance with the state and callbacks,
 * then call it with the surrounding BoxScope, which is used only to align the button bar. The
 * nullable icon callback switches the screen between an editable and a read-only mode. The message
 * value fills the input and decides which button appears.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.render.ButtonStyle
import app.render.FieldKey
import app.render.FieldKey as LabelStyle
import app.render.ProgressStep
import app.render.bottomContentModifier
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.InputCard
import app.ui.text.drawMultilineText as AppText
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.unit.dp
import app.onboarding.ComposeComponents.IconHeader as StepProgressBar
import app.ui.components.AppButton

/**
 * Screen content with a header, a text input, an action button and a step indicator.
 */
class SheetContentFunction(
        val icon: Function1<String, Unit>?,
        val height: Float,
        val onStepSelected: () -> Unit,
        val title: String?,
        val message: String,
        val textStyle: LabelStyle,
        val horizontalPadding: Float,
        val verticalPadding: Float,
        val primaryAction: () -> Unit,
        val secondaryAction: () -> Unit) {

    @Composable
    operator fun invoke(scope: BoxScope) {
        // The header texts are shifted down by a fixed 142 dp from where the column lays them out,
        // so their position does not depend on height or on the other columns.
        Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = FieldKey.headerPadding).offset(y = 142.dp),
                verticalArrangement = Arrangement.spacedBy(FieldKey.spacing),
                horizontalAlignment = Alignment.CenterHorizontally) {
            AppText(stringResource(2131820576), Typography.headline, ColorTokens.textPrimary, 64,
                    Modifier.fillMaxWidth(), TextAlign.Center)
            AppText(stringResource(2131820575), Typography.body, ColorTokens.textSecondary, 40,
                    Modifier.fillMaxWidth(), TextAlign.Center)
        }

        Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = FieldKey.contentPadding).offset(y = 286.dp)) {
            // When icon is non-null it becomes the change handler, and the card is enabled and
            // limited to 5 lines. When it is null the card is disabled with no line limit, so the
            // message is only displayed.
            InputCard(
                    label = stringResource(2131820572),
                    // Falls back to a text built from the message length when no title is given
                    counterText = title ?: stringResource(2131820728, message.length),
                    style = textStyle,
                    value = message,
                    placeholder = stringResource(2131820571),
                    horizontalPadding = horizontalPadding,
                    verticalPadding = verticalPadding,
                    maxLines = if (icon != null) 5 else null,
                    onValueChange = icon,
                    enabled = icon != null)
        }

        // Editable mode pins the buttons to the bottom centre of the caller's box. Read-only mode
        // instead shifts them down from their laid-out position by height in dp, so a height of
        // 500 moves them 500 dp down.
        val buttonsModifier = if (icon != null) {
            // with(scope) is needed because align is only available inside BoxScope.
            bottomContentModifier(with(scope) { Modifier.align(Alignment.BottomCenter) }, 0)
        } else {
            Modifier.offset(y = height.dp)
        }

        Column(
                modifier = buttonsModifier
                        .fillMaxWidth()
                        .background(ColorTokens.surface, RectangleShape)
                        .padding(horizontal = FieldKey.contentPadding, vertical = FieldKey.spacing),
                horizontalAlignment = Alignment.CenterHorizontally) {
            // An empty message shows the secondary-styled button, otherwise the default one
            if (message.length == 0) {
                // The empty-message button runs primaryAction, while the default-styled button
                // below runs secondaryAction.
                AppButton(stringResource(2131820573), style = ButtonStyle.Secondary, onClick = primaryAction)
            } else {
                AppButton(stringResource(2131820574), onClick = secondaryAction)
            }
        }

        // The indicator gets a fixed list of three steps, the first two Full and the last Half,
        // with onStepSelected as its callback.
        StepProgressBar(listOf(ProgressStep.Full, ProgressStep.Full, ProgressStep.Half), onStepSelected)
    }
}
