/*
 * Renders one of two onboarding layouts into a Box, chosen by the kind fixed at construction. The
 * two public constructors pack their differing arguments into the shared untyped slots primary and
 * extra, and invoke casts them back by kind, so each constructor's slot order must match those
 * casts. The flags layout places its content, button bar, top bar and optional sheet by offsets
 * read from PlFlagsState. The text layout uses fixed offsets and switches field state and button
 * on whether the text is empty.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.render.ButtonStyle
import app.render.Dimens
import app.render.CityPickerAction as FieldState
import app.render.ProgressStep
import app.render.keyboardPadding
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.AppButton
import app.ui.components.StepIndicator
import app.ui.kit.AppTopBar
import app.onboarding.ComposeComponents.CategoryPickerSheet as TitledSection
import app.onboarding.ComposeComponents.IconHeader as OnboardingHeader
import app.ui.components.DecoratedTextField
import app.ui.text.drawMultilineText as TextWithIcon

/**
 * Screen content for the onboarding flow. Kind 0 is the flags screen,
 * kind 1 is the text input screen.
 */
class PlScreenContent private constructor(
    private val kind: Int,
    private val primary: Any?,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onButtonClick: () -> Unit,
    private val extra: Any?,
) {

    /**
     * Flags-screen constructor: puts the state in primary and onNavigationClick in extra, which
     * the kind 0 branch casts back to PlFlagsState and () -> Unit.
     */
    constructor(
        state: PlFlagsState,
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        onButtonClick: () -> Unit,
        onNavigationClick: () -> Unit,
    ) : this(0, state, onFirstAction, onSecondAction, onButtonClick, onNavigationClick)

    /**
     * Text-screen constructor: puts the nullable onAnswer in primary and the text in extra. Its
     * parameter order differs from the flags constructor, with onFirstAction before text.
     */
    constructor(
        onAnswer: ((String) -> Unit)?,
        onFirstAction: () -> Unit,
        text: String,
        onSecondAction: () -> Unit,
        onButtonClick: () -> Unit,
    ) : this(1, onAnswer, onFirstAction, onSecondAction, onButtonClick, text)

    /**
     * Casts to function types can only be checked against the raw function class at runtime, hence
     * the suppressed warning.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Every kind other than 0 takes the text branch.
        if (kind == 0) {
            val state = primary as PlFlagsState
            // wrapContentHeight with unbounded = true lets this column measure taller than the Box
            // while staying top-aligned. The offset then moves it down by state.contentY without
            // changing where its siblings are laid out.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.Top, unbounded = true)
                    .padding(horizontal = Dimens.screenPadding)
                    .offset(y = state.contentY),
                verticalArrangement = Arrangement.spacedBy(Dimens.large),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The heading pair is spaced more tightly (Dimens.small) than the sections below
                // it (Dimens.large).
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(Dimens.small),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    TextWithIcon(
                        stringResource(2131820874),
                        Typography.headline,
                        ColorTokens.onyx,
                        32,
                        Modifier.fillMaxWidth(),
                        TextAlign.Center,
                    )
                    TextWithIcon(
                        stringResource(2131820873),
                        Typography.caption,
                        ColorTokens.highlight,
                        40,
                        Modifier.fillMaxWidth(),
                        TextAlign.Center,
                    )
                }
                // The two sections differ only in their strings, in the red or green chip list
                // with its gap values, and in the handler: onFirstAction for red, onSecondAction
                // for green.
                TitledSection(
                    stringResource(2131820866),
                    stringResource(2131820869),
                    stringResource(2131820751),
                    state.redChips,
                    state.redGapX,
                    state.redGapY,
                    state.redEmojiGap,
                    onFirstAction,
                )
                TitledSection(
                    stringResource(2131820753),
                    stringResource(2131820755),
                    stringResource(2131820737),
                    state.greenChips,
                    state.greenGapX,
                    state.greenGapY,
                    state.greenEmojiGap,
                    onSecondAction,
                )
            }
            // The button bar is positioned by state.buttonY rather than by alignment. It draws a
            // surface-coloured band behind the button, whose label and style both come from state.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = state.buttonY)
                    .background(ColorTokens.surface, RectangleShape)
                    .padding(horizontal = Dimens.medium, vertical = Dimens.small),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AppButton(state.buttonText, style = state.buttonType, onClick = onButtonClick)
            }
            // Box children draw in call order, so this top bar draws over the content and button
            // bar above it. topSpacing pushes the bar down first.
            Column(modifier = Modifier.fillMaxWidth()) {
                Spacer(Modifier.height(topSpacing))
                // Casting extra to () -> Unit relies on the flags constructor having stored
                // onNavigationClick there. A null navTitle becomes an empty title.
                AppTopBar(
                    null,
                    navigationIcon = 2131230926,
                    onNavigationClick = extra as () -> Unit,
                    title = state.navTitle ?: "",
                )
                // The progress list is fixed at two full steps and one quarter, the same list the
                // text branch passes to OnboardingHeader.
                StepIndicator(listOf(ProgressStep.Full, ProgressStep.Full, ProgressStep.Quarter))
            }
            // The sheet is read once into a local, so the null check and every later read use the
            // same value. Because it is drawn last, the backdrop and sheet cover everything else.
            val sheet = state.sheet
            if (sheet != null) {
                // Dimmed backdrop behind the sheet; tapping it dismisses when a handler is set.
                val onDismiss = sheet.onDismiss
                // fillMaxSize makes the backdrop span the whole Box. When onDismiss is null no
                // clickable is attached, so the backdrop itself handles no taps.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(ColorTokens.onyx.copy(alpha = 0.6f), RectangleShape)
                        .then(if (onDismiss != null) Modifier.clickable(onClick = onDismiss) else Modifier),
                )
                // Both height and vertical position come from the sheet. The padding arguments are
                // start, top, end and bottom, so the top gets Dimens.large and the bottom
                // Dimens.small.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(y = sheet.y)
                        .height(sheet.height)
                        .background(ColorTokens.surface, sheetShape)
                        .padding(Dimens.medium, Dimens.large, Dimens.medium, Dimens.small),
                    verticalArrangement = Arrangement.spacedBy(Dimens.small),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val onValueChange = sheet.onValueChange
                    // One handler serves as the trailing-icon action and decides enabled, so a
                    // sheet without onValueChange shows a disabled field. The placeholder is
                    // passed as the prefix.
                    DecoratedTextField(
                        label = sheet.label,
                        fieldState = sheet.inputState,
                        value = sheet.value,
                        prefix = sheet.placeholder,
                        onTrailingIconClick = onValueChange,
                        enabled = onValueChange != null,
                    )
                    // A null onSave is replaced by an empty lambda so the button always gets a
                    // handler. Its state comes from sheet.buttonState.
                    AppButton(
                        stringResource(2131820870),
                        state = sheet.buttonState,
                        onClick = sheet.onSave ?: {},
                    )
                }
            }
        } else {
            // Reverses the text constructor's packing: primary holds the answer handler, and the
            // nullable function type lets null through. extra holds the text.
            val onAnswer = primary as ((String) -> Unit)?
            val text = extra as String
            // Unlike the flags screen, positions here are constants: headings at 142.dp, field at
            // 266.dp, and the button bar at 437.dp when it is not docked.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.screenPadding)
                    .offset(y = 142.dp),
                verticalArrangement = Arrangement.spacedBy(Dimens.small),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TextWithIcon(
                    stringResource(2131820912),
                    Typography.headline,
                    ColorTokens.onyx,
                    64,
                    Modifier.fillMaxWidth(),
                    TextAlign.Center,
                )
                TextWithIcon(
                    stringResource(2131820911),
                    Typography.caption,
                    ColorTokens.highlight,
                    20,
                    Modifier.fillMaxWidth(),
                    TextAlign.Center,
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.medium)
                    .offset(y = 266.dp),
            ) {
                // The field state follows the text: "" gives FieldState.Start and "a" gives
                // FieldState.ActiveFilled. A null onAnswer disables the field.
                DecoratedTextField(
                    label = stringResource(2131820908),
                    fieldState = if (text.isEmpty()) FieldState.Start else FieldState.ActiveFilled,
                    value = text,
                    prefix = stringResource(2131820907),
                    onTrailingIconClick = onAnswer,
                    enabled = onAnswer != null,
                )
            }
            // With an input handler the button bar sits above the keyboard at the bottom.
            val buttonModifier = if (onAnswer != null) {
                // align is a BoxScope extension, so the passed scope must be entered to reach it.
                // keyboardPadding is applied after the alignment.
                with(scope) { Modifier.align(Alignment.BottomCenter) }.keyboardPadding()
            } else {
                // Without a handler the bar is not aligned but offset a fixed 437.dp from the top.
                Modifier.offset(y = 437.dp)
            }
            Column(
                modifier = buttonModifier
                    .fillMaxWidth()
                    .background(ColorTokens.surface, RectangleShape)
                    .padding(horizontal = Dimens.medium, vertical = Dimens.small),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This uses the same empty-text test as the field. Empty text gives a Secondary
                // button calling onSecondAction; otherwise a button with no style argument calls
                // onButtonClick.
                if (text.isEmpty()) {
                    AppButton(
                        stringResource(2131820910),
                        style = ButtonStyle.Secondary,
                        onClick = onSecondAction,
                    )
                } else {
                    AppButton(stringResource(2131820909), onClick = onButtonClick)
                }
            }
            // The header is emitted last in this branch, so it draws above the other content. It
            // receives onFirstAction.
            OnboardingHeader(
                listOf(ProgressStep.Full, ProgressStep.Full, ProgressStep.Quarter),
                onFirstAction,
            )
        }
    }
}
