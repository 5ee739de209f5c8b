/*
 * Lays out the onboarding hook screen inside a BoxScope as three offset columns: a centred title
 * and subtitle, two labelled option lists side by side with a short bar between them, and a bottom
 * panel with a count line and the continue button. Each list reports its selection through
 * itemContent or secondItemContent, and onNext fires only from the button. The composable keeps no
 * state of its own.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.common.HeaderLabel
import app.ui.components.IconText
import app.ui.components.PrimaryButton
import app.ui.layout.Dimens
import app.ui.layout.OptionStyles
import app.ui.options.OptionList
import app.ui.text.ScreenText
import ru.valrarel.app.R

// Sections are placed at fixed vertical offsets inside the screen box.
@Composable
fun BoxScope.OnboardingScreenContent(
    items: ArrayList<String>,
    itemContent: (String) -> Unit,
    secondItems: ArrayList<String>,
    secondItemContent: (String) -> Unit,
    count: Int,
    formatArg: Int,
    onNext: () -> Unit
) {
    // fillMaxWidth with horizontal padding centres the texts, and offset(y = 98.dp) moves the
    // column down without changing its measured size, so it does not push the other columns.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.screenPadding)
            .offset(y = 98.dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing)
    ) {
        ScreenText(
            text = stringResource(R.string.onb_hook_title),
            style = Typography.title,
            color = ColorTokens.textPrimary,
            height = 64.dp,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            autoSize = true
        )
        ScreenText(
            text = stringResource(R.string.onb_hook_subtitle),
            style = Typography.subtitle,
            color = ColorTokens.textSecondary,
            height = 40.dp,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            autoSize = true
        )
    }
    // This block is 296.dp wide at x = 47.dp. Each row holds two 116.dp lists and a 32.dp bar,
    // which leaves 296 − 264 = 32.dp for the two itemSpacing gaps around the bar.
    Column(
        modifier = Modifier
            .offset(47.dp, 299.dp)
            .width(296.dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp),
            horizontalArrangement = Arrangement.spacedBy(64.dp)
        ) {
            // The header labels take their text from resource ids passed as plain integers, not R
            // names.
            HeaderLabel(stringResource(2131820829))
            HeaderLabel(stringResource(2131820832))
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            OptionList(
                options = items,
                itemWidth = 116.dp,
                style = OptionStyles.default,
                onSelect = itemContent
            )
            // This Spacer is a filled 32.dp by 1.33.dp bar between the two lists, and the row's
            // vertical alignment centres it on them.
            Spacer(
                modifier = Modifier
                    .width(32.dp)
                    .height(1.33.dp)
                    .background(ColorTokens.divider, RectangleShape)
            )
            OptionList(
                options = secondItems,
                itemWidth = 116.dp,
                style = OptionStyles.default,
                onSelect = secondItemContent
            )
        }
    }
    // The panel sits 704.dp below the box top whatever the screen height, and its background fills
    // the padded area across the full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .offset(y = 704.dp)
            .background(ColorTokens.panelBackground, RectangleShape)
            .padding(horizontal = Dimens.contentSpacing, vertical = Dimens.panelPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // pluralStringResource picks the plural form from count, then formats it with formatArg
        // and count as the two arguments. For example, count 3 with formatArg 5 gives the form for
        // 3, filled with 5 and 3.
        IconText(
            2131231027,
            pluralStringResource(2131689475, count, formatArg, count),
            null
        )
        PrimaryButton(
            text = stringResource(R.string.onb_hook_continue),
            onClick = onNext
        )
    }
}
