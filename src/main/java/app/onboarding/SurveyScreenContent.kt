/*
 * Builds the survey screen body as a composable lambda with a ColumnScope receiver, so nothing is
 * composed until the caller invokes it inside its own column. Every call draws an optional header
 * and the centered title block. Then, when state matches one of the branches, it adds one set of
 * widgets chosen by the concrete type of state: an illustration with optional buttons and a dim
 * layer, a spinner, an error block with two buttons, or a confirmed city with its own buttons. The
 * callbacks are only passed through to click handlers, and several are wired to more than one
 * button: retryAction and skipAction appear in both the error and city branches.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.StepIndicator as FillingsColumn
import app.ui.kit.AppTopBar
import app.ui.components.AppButton as ActionButton
import app.ui.kit.LoadingIndicator
import app.ui.text.drawMultilineText as drawText
import app.theme.ColorTokens
import app.theme.Typography
import app.render.FieldKey
import app.render.ProgressStep
import app.render.ButtonSize
import app.render.ButtonStyle
import app.render.SpinnerSize
import app.render.adaptiveDp

/**
 * Содержимое экрана анкеты внутри PlScreen. Заголовок с прогрессом
 * показывается при [hasHeader], остальное зависит от состояния [state].
 */
internal fun surveyScreenContent(
    hasHeader: Boolean,
    state: SurveyState,
    headerAction: () -> Unit,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    retryAction: () -> Unit,
    skipAction: () -> Unit,
    nextAction: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    // Шапка с кнопкой и индикатором шагов.
    if (hasHeader) {
        // The header stacks a spacer of HeaderTopSpacing, a top bar with an empty title, and the
        // step indicator. headerAction is reachable only through the bar's navigation icon.
        Column(Modifier.fillMaxWidth()) {
            Spacer(Modifier.height(HeaderTopSpacing))
            AppTopBar(
                null, title = "", navigationIcon = 2131230926,
                onNavigationClick = headerAction,
            )
            // The three progress steps are fixed, with the first ThreeQuarters and the other two
            // Empty, so the indicator shows the same progress in every state.
            FillingsColumn(
                listOf(
                    ProgressStep.ThreeQuarters,
                    ProgressStep.Empty,
                    ProgressStep.Empty,
                ),
            )
        }
    }

    // Заголовок и подзаголовок анкеты.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = FieldKey.screenPadding)
            .offset(y = 142.dp),
        verticalArrangement = Arrangement.spacedBy(FieldKey.spacing),
    ) {
        // The title and subtitle are drawn in every state, so each branch below adds its widgets
        // alongside them rather than in their place.
        drawText(
            stringResource(2131820770),
            Typography.displayLarge,
            ColorTokens.neutral100,
            64,
            Modifier.fillMaxWidth(),
            TextAlign.Center,
        )
        drawText(
            stringResource(2131820744),
            Typography.variable,
            ColorTokens.textSecondary,
            20,
            Modifier.fillMaxWidth(),
            TextAlign.Center,
        )
    }

    when (state) {
        is FirstRequestState -> {
            // The horizontal offset is a fixed 95.dp, while the vertical offset comes from
            // state.picY converted with .dp. Only the vertical position of the picture follows the
            // state.
            Image(
                painter = painterResource(2131231110),
                contentDescription = null,
                modifier = Modifier
                    .offset(95.dp, state.picY.dp)
                    .size(200.dp, 240.dp),
            )
            // When state.buttons is false, only the picture and, if set, the dim layer are drawn.
            // In that case primaryAction and secondaryAction cannot be triggered from this state.
            if (state.buttons) {
                // offset moves this column from its laid-out place without moving later siblings.
                // SurveyContent lays the children over one another, so the adaptiveDp(682) shift
                // is measured from the top of the screen.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = FieldKey.panelPadding)
                        .offset(y = adaptiveDp(682)),
                    verticalArrangement = Arrangement.spacedBy(FieldKey.spacing),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // This is the only button in the function that calls primaryAction.
                    ActionButton(
                        text = stringResource(2131820742),
                        iconRes = 2131230974,
                        iconSize = 24.dp,
                        iconSpacing = FieldKey.iconGap,
                        onClick = primaryAction,
                    )
                    ActionButton(
                        text = stringResource(2131820743),
                        style = ButtonStyle.Secondary,
                        onClick = secondaryAction,
                    )
                }
            }
            // Затемнение поверх экрана.
            if (state.dimmed) {
                // The layer is composed after the picture and buttons, so it is drawn after them
                // and covers them wherever they overlap. It uses neutral100 at 0.6 alpha and has
                // no click handler of its own.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(ColorTokens.neutral100.copy(alpha = 0.6f), RectangleShape),
                )
            }
        }

        // LoadingState is matched by equality rather than with is, so this branch takes one
        // specific value, not a type.
        LoadingState -> {
            Box(Modifier.fillMaxSize()) {
                // The Box sets no contentAlignment, so it uses the default top-start placement.
                // Where the spinner ends up inside the full-size box depends on LoadingIndicator
                // itself.
                LoadingIndicator(
                    color = ColorTokens.highlight, modifier = Modifier,
                    size = SpinnerSize.Large,
                )
            }
        }

        is FailedState -> {
            // The offset by state.blockY moves the whole error block at once, so the image, texts
            // and buttons shift together and keep their spacingLarge gaps.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = FieldKey.screenPadding)
                    .offset(y = state.blockY.dp),
                verticalArrangement = Arrangement.spacedBy(FieldKey.spacingLarge),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(2131231109),
                    contentDescription = null,
                    modifier = Modifier.size(200.dp, 240.dp),
                )
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(FieldKey.spacing),
                ) {
                    drawText(
                        stringResource(2131820764),
                        Typography.displayMedium,
                        ColorTokens.textPrimary,
                        22,
                        Modifier.fillMaxWidth(),
                        TextAlign.Center,
                    )
                    drawText(
                        stringResource(2131820763),
                        Typography.variable,
                        ColorTokens.textSecondary,
                        40,
                        Modifier.fillMaxWidth(),
                        TextAlign.Center,
                    )
                }
                // Две кнопки в ряд.
                Row(
                    Modifier.width(300.dp),
                    horizontalArrangement = Arrangement.spacedBy(FieldKey.spacing),
                ) {
                    // The two 146.dp buttons take 292.dp of the 300.dp row. With FieldKey.spacing
                    // between them, they fit side by side only while that spacing is at most 8.dp.
                    ActionButton(
                        text = stringResource(2131820769),
                        modifier = Modifier.width(146.dp),
                        size = ButtonSize.Small,
                        iconRes = 2131231029,
                        iconSpacing = 2.dp,
                        isLoading = false,
                        iconRight = true,
                        onClick = retryAction,
                    )
                    // isLoading is false on both buttons, so neither shows a loading state from
                    // here. This button calls skipAction, the same callback as the secondary
                    // button in the city branch.
                    ActionButton(
                        text = stringResource(2131820767),
                        modifier = Modifier.width(146.dp),
                        size = ButtonSize.Small,
                        style = ButtonStyle.Secondary,
                        containerColor = ColorTokens.neutral100,
                        contentColor = ColorTokens.highlight,
                        isLoading = false,
                        onClick = skipAction,
                    )
                }
            }
            // With state.skip set, the error state also shows a bottom panel. Its button calls
            // secondaryAction, the same callback as the second button of the first-request state.
            if (state.skip) {
                // The modifier order matters: offset comes first, then the surface background,
                // then padding. As a result, the background fills the padded area and the button
                // sits inside the spacing and panelPadding insets.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .offset(y = adaptiveDp(738))
                        .background(ColorTokens.surface, RectangleShape)
                        .padding(horizontal = FieldKey.panelPadding, vertical = FieldKey.spacing),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    ActionButton(
                        text = stringResource(2131820743),
                        style = ButtonStyle.Secondary,
                        onClick = secondaryAction,
                    )
                }
            }
        }

        is CitySelected -> {
            // A start padding of 17.dp and an end padding of 15.dp put the centered texts and
            // button 1.dp right of the column's middle: (17 - 15) / 2 = 1.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 17.dp, end = 15.dp)
                    .offset(y = 319.dp),
                verticalArrangement = Arrangement.spacedBy(FieldKey.spacingLarge),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(FieldKey.spacing),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    drawText(
                        stringResource(2131820768),
                        Typography.caption,
                        ColorTokens.warning,
                        18,
                        Modifier.fillMaxWidth(),
                        TextAlign.Center,
                    )
                    // The city name comes straight from state.city, while the caption above it is
                    // a fixed string resource.
                    drawText(
                        state.city,
                        Typography.headlineLarge,
                        ColorTokens.textPrimary,
                        64,
                        Modifier.fillMaxWidth(),
                        TextAlign.Center,
                    )
                }
                // This button calls skipAction, which the error state's second button also calls,
                // so the handler can be reached from either state.
                ActionButton(
                    text = stringResource(2131820762),
                    size = ButtonSize.Small,
                    style = ButtonStyle.Secondary,
                    containerColor = ColorTokens.neutral100,
                    contentColor = ColorTokens.highlight,
                    isLoading = false,
                    onClick = skipAction,
                )
            }
            // These modifiers match the first-request button column exactly, with the same
            // panelPadding and the same adaptiveDp(682) offset.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = FieldKey.panelPadding)
                    .offset(y = adaptiveDp(682)),
                verticalArrangement = Arrangement.spacedBy(FieldKey.spacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This icon button shares retryAction with the error state's retry button.
                // nextAction is used only by the button below it.
                ActionButton(
                    text = stringResource(2131820765),
                    style = ButtonStyle.Secondary,
                    iconRes = 2131230974,
                    iconSize = 24.dp,
                    iconSpacing = FieldKey.iconGap,
                    contentColor = ColorTokens.highlight,
                    onClick = retryAction,
                )
                ActionButton(
                    text = stringResource(2131820766),
                    onClick = nextAction,
                )
            }
        }
    }
}
