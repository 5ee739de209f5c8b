/*
 * Renders a scrollable list of titled items under a fixed top bar, with a centered spinner or an
 * error-and-retry block while the list is empty. PromptList stacks four layers in one Box: the
 * scrolling column, a white band that hides content scrolled beneath the bar, the bar itself and
 * the empty-state overlays. Later children draw over earlier ones. Each title and body goes
 * through PromptTitle, which sets its height from a supplied value or from a measured line count
 * at itemWidth. The top-level constants are dp values shared by both functions.
 */
package app.profile2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.render.SpinnerSize
import app.theme.ColorTokens
import app.theme.Typography as TypographyTokens
import app.ui.components.AppButton as ActionButton
import app.ui.kit.AppTopBar
import app.ui.kit.LoadingIndicator
import app.ui.text.drawMultilineText

/**
 * Horizontal inset in dp, also used as the list's bottom padding and as the error block's side
 * padding.
 */
internal val horizontalPadding = 16f

/**
 * Width in dp of each item column; PromptTitle also converts it to pixels and uses it as the
 * maximum width when counting lines.
 */
internal val itemWidth = 358f

/**
 * Top offset in dp of the first item, larger than the 98dp white band (44 + bottomPadding), so the
 * first item starts below that band.
 */
internal val topPadding = 122f

/**
 * Gap in dp between an item's title and body, and between the error text and the retry button.
 */
internal val nextButtonSpacing = 12f

/**
 * Gap in dp between consecutive items.
 */
internal val buttonSpacing = 24f

/**
 * Top offset in dp for the top bar; it is also added into the height of the white cover band.
 */
internal val bottomPadding = 54f

@Composable
internal fun PromptList(
    items: List<ArticleItem>,
    isLoading: Boolean = false,
    errorMessage: String? = null,
    onRetry: () -> Unit = {},
    onNext: () -> Unit,
    bottomText: String = "Часто спрашивают",
) {
    // Children of this Box overlap and draw in order, so the band, bar and overlays sit above the
    // scrolling list.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.white),
    ) {
        // Only this inner Box scrolls; the band, bar and overlays stay fixed in place.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(
                        horizontalPadding.dp,
                        topPadding.dp,
                        horizontalPadding.dp,
                        horizontalPadding.dp,
                    ),
                verticalArrangement = Arrangement.spacedBy(buttonSpacing.dp),
            ) {
                // Items render in list order; with an empty list the column stays empty, so only
                // the overlays below can show content.
                items.forEach { item ->
                    Column(
                        modifier = Modifier.width(itemWidth.dp),
                        verticalArrangement = Arrangement.spacedBy(nextButtonSpacing.dp),
                    ) {
                        // titleHeight is passed as PromptTitle's lineHeight, which is used as the
                        // total height in dp; zero or less makes PromptTitle measure instead.
                        PromptTitle(
                            text = item.title,
                            style = TypographyTokens.labelLarge,
                            color = ColorTokens.black,
                            lineHeight = item.titleHeight,
                        )
                        // Bodies that are empty or whitespace only are skipped, so the title is
                        // the item's only row and no spacing follows it.
                        if (item.body.isNotBlank()) {
                            PromptTitle(
                                text = item.body,
                                style = TypographyTokens.caption,
                                color = ColorTokens.accent,
                                lineHeight = item.bodyHeight,
                            )
                        }
                    }
                }
            }
        }
        // White band 98dp tall (44 + bottomPadding) that covers list content scrolled up behind
        // the top bar.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height((44 + bottomPadding).dp)
                .background(ColorTokens.white),
        )
        // onNext is the navigation-click handler, and bottomText is shown as the bar title.
        AppTopBar(
            null,
            Modifier.padding(top = bottomPadding.dp),
            title = bottomText,
            navigationIcon = 2131230926,
            onNavigationClick = onNext,
        )
        // The spinner shows only while the list is empty; once items exist, a reload leaves the
        // list on screen without a spinner.
        if (isLoading && items.isEmpty()) {
            LoadingIndicator(
                color = ColorTokens.highlight,
                modifier = Modifier.align(Alignment.Center),
                size = SpinnerSize.Large,
            )
        }
        // The error block appears only over an empty list; when items are present, errorMessage is
        // not shown.
        if (errorMessage != null && items.isEmpty()) {
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = horizontalPadding.dp),
                verticalArrangement = Arrangement.spacedBy(nextButtonSpacing.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = errorMessage,
                    modifier = Modifier.fillMaxWidth(1f),
                    color = ColorTokens.accent,
                    style = TypographyTokens.body,
                )
                // Retrying is left to the caller through onRetry; this screen never changes
                // isLoading or errorMessage itself.
                ActionButton(text = "Обновить", onClick = onRetry)
            }
        }
    }
}

/**
 * Draws text at a fixed height: lineHeight in dp when positive, otherwise the style's line height
 * times the number of lines the text wraps to at itemWidth.
 */
@Composable
internal fun PromptTitle(
    text: String,
    style: TextStyle,
    color: Color,
    lineHeight: Float,
) {
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // Number of lines the text takes when laid out at the item width
    val lineCount = remember(text, style) {
        // Measuring runs again only when text or style changes; the width limit is itemWidth
        // converted to whole pixels at the current density.
        textMeasurer.measure(
            AnnotatedString(text),
            style,
            constraints = Constraints(maxWidth = with(density) { itemWidth.dp.roundToPx() }),
        ).lineCount
    }
    drawMultilineText(
        text,
        style,
        color,
        style.lineHeight.value,
        Modifier.fillMaxWidth(1f).height(
            if (lineHeight > 0f) lineHeight.dp else with(density) { style.lineHeight.toDp() } * lineCount,
        ),
        TextAlign.Start,
    )
}
