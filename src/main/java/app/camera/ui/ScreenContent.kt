/*
 * Draws a camera instruction screen into a BoxScope. state.denied picks one of two upper sections:
 * a notice with an icon, two texts and a small button, or a clipped 366 dp photo with optional
 * darkening, a spinner and a title. Both sections are followed by the same white bottom panel, a
 * list item near the top and an optional full-screen dark layer. Every visible choice comes from
 * InstructionState fields, and four callbacks pass clicks back out. icon and crop are used only by
 * the photo section.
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
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import app.theme.Typography
import app.render.ButtonSize
import app.render.Dimens
import app.render.PlImageCrop
import app.render.AppShapes as PlShapes
import app.render.SpinnerSize
import app.render.adaptiveDp as scaledDp
import app.ui.ListItemContent
import app.ui.PlButton
import app.ui.PlLoadingIndicator
import app.ui.kit.IconLabel as PlaceholderBlock
import app.ui.drawMultilineText
import app.ui.showCoilImage
import ru.valrarel.app.R

/**
 * Each click callback has one target. onFirstClick goes to the denied-notice button, onSecondClick
 * to the panel button, onThirdClick to the list item's addButton and onFourthClick to the list
 * item's own onClick.
 */
class ScreenContent(
    private val state: InstructionState,
    private val onFirstClick: () -> Unit,
    private val icon: Int?,
    private val crop: PlImageCrop,
    private val onSecondClick: () -> Unit,
    private val onThirdClick: () -> Unit,
    private val onFourthClick: () -> Unit,
) : PlScreenContent {

    @Composable
    override fun BoxScope.Content() {
        // When denied is true, the photo, spinner and title are not composed at all, and icon and
        // crop go unused.
        if (state.denied) {
            Column(
                modifier = Modifier
                    .padding(horizontal = Dimens.screenPadding)
                    .offset(y = 288.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(Dimens.contentGap),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // ColorFilter.tint draws the drawable in solid black, whatever its own colours
                // are.
                Image(
                    painter = painterResource(2131230972),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    colorFilter = ColorFilter.tint(ColorTokens.black),
                )
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(Dimens.itemGap),
                ) {
                    // Neither notice text sets autoSize, unlike the title in the other branch.
                    // Only the second text adds extraSpacing.
                    stringResource(2131820915).drawMultilineText(
                        style = Typography.label,
                        color = ColorTokens.primary,
                        textSpacing = 22,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                    )
                    stringResource(2131820914).drawMultilineText(
                        style = Typography.caption,
                        color = ColorTokens.neutral100,
                        textSpacing = 64,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        extraSpacing = Dimens.textGap,
                    )
                }
                // The button has a fixed width of 143 dp, and loading is hard-coded to false, so
                // it never shows a loading state.
                PlButton(
                    text = stringResource(2131820919),
                    modifier = Modifier.width(143.dp),
                    size = ButtonSize.Small,
                    iconRes = 2131231029,
                    iconPadding = 2.dp,
                    loading = false,
                    compact = true,
                    onClick = onFirstClick,
                )
            }
        } else {
            // Clipping the Box to PlShapes.image gives both the photo and the darkening layer that
            // shape. Each child repeats the 366 dp size, so it fills the box exactly.
            Box(
                modifier = Modifier
                    .offset(x = Dimens.panelPadding, y = 114.dp)
                    .size(366.dp)
                    .clip(PlShapes.image),
            ) {
                // When icon is null, no image is drawn, but the darkening layer can still appear
                // inside the clipped box.
                icon?.let { drawable ->
                    drawable.showCoilImage(crop, Modifier.size(366.dp))
                }
                // This check sits inside the clip so the darkening follows the photo's shape. A
                // second check below places the spinner outside it.
                if (state.loadingOverPhoto) {
                    // Darkens the photo while loading
                    Box(
                        modifier = Modifier
                            .size(366.dp)
                            .background(ColorTokens.black.copy(alpha = 0.6f)),
                    )
                }
            }
            // The spinner box's centre is at y = 265 + 64/2 = 297 dp, which matches the photo's
            // centre at 114 + 366/2 = 297 dp.
            if (state.loadingOverPhoto) {
                Box(
                    modifier = Modifier
                        .offset(x = 163.dp, y = 265.dp)
                        .size(64.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    PlLoadingIndicator(
                        size = SpinnerSize.Large,
                        color = ColorTokens.white,
                    )
                }
            }
            // state.title is a string resource id. The title's offset of 496 dp places it below
            // the photo, whose bottom edge is at 114 + 366 = 480 dp.
            stringResource(state.title).drawMultilineText(
                style = Typography.caption,
                color = ColorTokens.neutral100,
                textSpacing = 40,
                modifier = Modifier
                    .padding(horizontal = Dimens.screenPadding)
                    .offset(y = 496.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                autoSize = true,
            )
        }
        // The panel's offset goes through scaledDp like the other screen's panel, but uses 704.
        // Its items are spaced by screenPadding rather than itemGap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = scaledDp(704))
                .background(ColorTokens.white)
                .padding(horizontal = Dimens.panelPadding, vertical = Dimens.itemGap),
            verticalArrangement = Arrangement.spacedBy(Dimens.screenPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The arguments are positional: a drawable id, a string and null.
            PlaceholderBlock(
                2131230984,
                stringResource(2131820913),
                null,
            )
            // The label and the enabled state both come from state, so the caller controls whether
            // onSecondClick can fire.
            PlButton(
                text = stringResource(state.button),
                enabled = state.buttonEnabled,
                onClick = onSecondClick,
            )
        }
        // This is composed after the photo section, so where the two overlap at the top, the list
        // item paints above it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = 54.dp),
        ) {
            // The let yields a string only when state.skip is true. Otherwise description is null.
            ListItemContent(
                icon = R.drawable.checkbox_default,
                description = state.skip.let { show ->
                    if (show) stringResource(2131820920) else {
                        null
                    }
                },
                color = ColorTokens.black,
                addButton = onThirdClick,
                onClick = onFourthClick,
            )
        }
        // Drawn last, the dim layer covers every element above, including the panel and the list
        // item.
        if (state.dimmed) {
            // Dark overlay over the whole screen
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(ColorTokens.black.copy(alpha = 0.6f)),
            )
        }
    }
}
