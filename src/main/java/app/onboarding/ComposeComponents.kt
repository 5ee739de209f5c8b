/*
 * Lays out two onboarding pieces with Compose: CategoryPickerSheet nests columns for a two-line
 * headline and a centred caption above a wrapping, centred row of chips, and IconHeader stacks a
 * top gap, a top bar and a step indicator. Neither holds state of its own, and taps leave only
 * through the callback passed in, so the caller decides what a "+" tap or a back tap does.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.render.ProgressStep
import app.render.SizeDefaults
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.Chip
import app.ui.components.StepIndicator
import app.ui.kit.AppTopBar
import app.ui.text.drawMultilineText

/** Parts of the onboarding screens: the chip groups of the flags step and the header. */
object ComposeComponents {
    /**
     * A titled group of chips: [title] and [subtitle] [headlineSpacing] apart, [description] under
     * them, then the chips spaced by [horizontalSpacing] across and [verticalSpacing] down, centred,
     * with a gap below. Only the "+" chip is clickable; it calls [onItemClick].
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun CategoryPickerSheet(
        title: String,
        subtitle: String,
        description: String,
        items: List<PlChipItem>,
        horizontalSpacing: Dp,
        verticalSpacing: Dp,
        headlineSpacing: Dp,
        onItemClick: () -> Unit,
    ) {
        // The outer column keeps SizeDefaults.screenPadding between the text block and the chip
        // row, and the inner column keeps the headline group and the description
        // SizeDefaults.smallSpacing apart.
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(SizeDefaults.screenPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(SizeDefaults.smallSpacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Only this innermost column uses headlineSpacing. Title and subtitle share one
                // style, colour and 24f size, and only the description gets caption styling.
                Column(verticalArrangement = Arrangement.spacedBy(headlineSpacing), horizontalAlignment = Alignment.CenterHorizontally) {
                    val headlineStyle = Typography.headline
                    val headlineColor = ColorTokens.headlineText
                    val headlineSize = 24f
                    drawMultilineText(title, headlineStyle, headlineColor, headlineSize)
                    drawMultilineText(subtitle, headlineStyle, headlineColor, headlineSize)
                }
                // Only the description is given full width and TextAlign.Center; the two headline
                // calls pass neither.
                drawMultilineText(description, Typography.caption, ColorTokens.captionText, 18f, Modifier.fillMaxWidth(), TextAlign.Center)
            }
            // Passing CenterHorizontally to spacedBy centres every wrapped line of chips, and the
            // bottom padding leaves the gap below the last line.
            FlowRow(
                Modifier.fillMaxWidth().padding(bottom = SizeDefaults.bottomPadding),
                horizontalArrangement = Arrangement.spacedBy(horizontalSpacing, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(verticalSpacing),
            ) {
                // Chips keep list order. The "+" test is an exact text match, so every item whose
                // text is "+" calls onItemClick and all other chips get a null onClick.
                items.forEach { item ->
                    // Only the "+" chip is clickable
                    Chip(
                        item.text,
                        style = item.type,
                        width = item.width,
                        height = item.height,
                        skeletonAlpha = item.alpha,
                        onClick = if (item.text == "+") onItemClick else null,
                    )
                }
            }
        }
    }

    /** The header of the onboarding screens: the back arrow ([onBack]) over the step bar. */
    @Composable
    fun IconHeader(items: List<ProgressStep>, onBack: () -> Unit) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The gap comes first, so the top bar and StepIndicator both start below
            // HeaderTopSpacing.
            Spacer(Modifier.height(HeaderTopSpacing))
            // The bar is given an empty title and onBack as its navigation handler, and the step
            // list goes to StepIndicator unchanged.
            AppTopBar(null, title = "", navigationIcon = 2131230926, onNavigationClick = onBack)
            StepIndicator(items)
        }
    }
}
