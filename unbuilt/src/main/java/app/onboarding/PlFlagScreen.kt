/*
 * Draws an input screen into a caller's BoxScope. It places a centered title and subtitle, a
 * multi-line text field and a note in a column shifted 70 dp down. Below them come a chip row and
 * a PlFlagContent block whose button calls onSave, the same callback as the field's Done action.
 * Whether chips and button sit in a bottom bar or at fixed offsets depends on onValueChange being
 * non-null. An optional message is drawn last as a toast at the top.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.components.PlNote
import app.components.PlToast
import app.input.PlTextField
import app.render.ButtonState
import app.render.Dimens
import app.render.InputState
import app.render.bottomBarPadding
import app.text.PlText
import app.theme.ColorTokens
import app.theme.Typography

/**
 * textAlign and state reach only the PlFlagContent block. selected and onSelect reach only
 * PlFlagChips.
 */
class PlFlagScreen(
    val onValueChange: ((String) -> Unit)?,
    val buttonRaised: Boolean,
    val message: String?,
    val blocked: Boolean,
    val value: String,
    val focused: Boolean,
    val onSave: () -> Unit,
    val selected: Boolean?,
    val onSelect: () -> Unit,
    val state: ButtonState,
    val onDismiss: (() -> Unit)?,
    val textAlign: TextAlign,
) {
    /**
     * Needs the BoxScope because align is available only inside a Box owned by the caller.
     */
    @Composable
    operator fun invoke(scope: BoxScope) {
        with(scope) {
            // offset shifts where the column is drawn without changing its measured size, so the
            // 70 dp does not affect siblings.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = Dimens.screenPadding)
                    .offset(y = 70.dp),
                verticalArrangement = Arrangement.spacedBy(Dimens.largeSpacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.textPadding),
                    verticalArrangement = Arrangement.spacedBy(Dimens.smallSpacing),
                ) {
                    PlText(
                        stringResource(2131820659), Typography.title, ColorTokens.textPrimary, 24,
                        Modifier.fillMaxWidth(), TextAlign.Center,
                    )
                    PlText(
                        stringResource(2131820657), Typography.body, ColorTokens.textSecondary, 20,
                        Modifier.fillMaxWidth(), TextAlign.Center,
                    )
                }
                val label = stringResource(2131820654)
                // Blocked wins over everything else; an empty value is the start state.
                val inputState = when {
                    blocked -> InputState.Blocked
                    value.isEmpty() -> InputState.Start
                    !focused -> InputState.InactiveFilled
                    else -> InputState.ActiveFilled
                }
                // The field is disabled when onValueChange is null, the same test that picks the
                // layout below. Pressing Done calls onSave. Input shows up to 4 lines.
                PlTextField(
                    label = label,
                    inputState = inputState,
                    value = value,
                    placeholder = stringResource(2131820652),
                    hint = stringResource(2131820653),
                    onValueChange = onValueChange,
                    maxLines = 4,
                    imeAction = ImeAction.Done,
                    onDone = onSave,
                    enabled = onValueChange != null,
                )
                PlNote(2131230991, stringResource(2131820655), null)
            }
            // Wrapped in a lambda so one chip call can take either the bar modifier or the fixed
            // offset.
            val chips: @Composable (Modifier) -> Unit = { modifier ->
                PlFlagChips(selected, onSelect, modifier)
            }
            // Its caption taps call onDismiss when that is non-null.
            val button = PlFlagContent(state, onSave, onDismiss, textAlign)
            // While the value can be edited, chips and button sit in a bar at the bottom;
            // otherwise they are placed at fixed offsets.
            if (onValueChange != null) {
                // Pinned to the bottom center of the caller's Box and filled with the surface
                // color behind the chips and button.
                Column(
                    modifier = Modifier.align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(ColorTokens.surface, RectangleShape)
                        .bottomBarPadding(Dimens.smallSpacing),
                ) {
                    // The default Column arrangement stacks the button directly under the chips
                    // with no extra spacing.
                    chips(Modifier)
                    button(Modifier)
                }
            } else {
                chips(Modifier.offset(y = 345.dp))
                // Unaligned children start at the Box's top-left. With buttonRaised true the
                // button block begins at 425 dp, 80 dp below the chips at 345 dp; otherwise it
                // begins at 682 dp.
                button(Modifier.offset(y = if (buttonRaised) 425.dp else 682.dp))
            }
            // Drawn after the other children so it stacks above them. A null message draws
            // nothing.
            if (message != null) {
                Box(Modifier.align(Alignment.TopCenter).offset(y = messageOffsetY)) {
                    PlToast(message)
                }
            }
        }
    }
}
