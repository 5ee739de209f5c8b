/*
 * Builds two onboarding screens on top of PlScreen. PhotoSheet only hands its arguments on to
 * SurveyContent. PhotoScreen draws a 72.dp title bar holding a text field, then chooses a body
 * from the state value: skeleton rows while loading, real clickable rows once loaded, or centred
 * message blocks for the empty and stale cases. It then adds a trailing top bar whose navigation
 * click runs footerAction. The skeleton list is built once at file level from the sizes fractions
 * and is reused on every loading render.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.valrarel.app.R
import app.render.ButtonSize
import app.render.PlCityRow as CityRow
import app.render.ContentHorizontalPadding
import app.render.IllustrationSpacing
import app.render.RowSpacing
import app.render.CityType as SkeletonKind
import app.render.Payload as TextStyle
import app.render.TitleHorizontalPadding
import app.ui.components.RowsContent
import app.ui.components.ChatTextField
import app.onboarding.AsyncState as ProfileEditState
import app.render.ButtonStyle
import app.ui.text.drawMultilineText as TextWithIcon
import app.theme.ColorTokens.accent as BtnTerTxAccent
import app.theme.ColorTokens.onyx as FgNeutralSecondary
import app.theme.Typography.titleSmall as Footnote
import app.theme.Typography.emphasis as Inter
import app.theme.ColorTokens.white as TitleBarBackground
import app.ui.components.AppButton
import app.ui.kit.AppTopBar

/**
 * Each of these 14 fractions becomes the fourth argument of one skeleton row, so the loading list
 * always shows 14 rows; index 0 gives a SkeletonShort row with 1.0f, and index 1 gives a
 * SkeletonLong row with 0.19f.
 */
val sizes = listOf(1.0f, 0.19f, 0.49f, 0.37f, 0.73f, 0.44f, 0.95f, 0.39f, 0.25f, 0.65f, 0.4f, 0.8f, 0.9f, 1.0f)

// Placeholder rows shown while the list is loading, alternating short and long skeletons
val skeletonItems = sizes.mapIndexed { index, fraction -> CityRow("", null, if (index % 2 == 0) SkeletonKind.SkeletonShort else SkeletonKind.SkeletonLong, fraction) }

/**
 * Adds nothing of its own: all eight arguments go to SurveyContent in the same order, so any
 * callback left null arrives there as null.
 */
@Composable
fun PhotoSheet(
    state: SurveyState,
    enabled: Boolean = true,
    onAction: (() -> Unit)? = null,
    onRetry: (() -> Unit)? = null,
    onFinishSetup: (() -> Unit)? = null,
    onContinueAnonymously: (() -> Unit)? = null,
    onTrySaving: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
) {
    PlScreen {
        SurveyContent(state, enabled, onAction, onRetry, onFinishSetup, onContinueAnonymously, onTrySaving, onBack)
    }
}

@Composable
fun PhotoScreen(
    state: ProfileEditState,
    title: String,
    titleTextStyle: TextStyle,
    titleHeightDp: Dp = 0.dp,
    onTitleOpenLink: ((String) -> Unit)?,
    onRowClicked: (CityRow) -> Unit,
    footerButton: () -> Unit,
    footerAction: () -> Unit,
) {
    PlScreen {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(Alignment.Top, unbounded = true).padding(vertical = 44.dp + ContentPadding - titleHeightDp),
            verticalArrangement = Arrangement.Top,
        ) {
            Box(modifier = Modifier.fillMaxWidth().height(72.dp).background(TitleBarBackground)) {
                // The same nullable onTitleOpenLink is both the change handler and the focus
                // switch, so passing null leaves the field unfocused.
                ChatTextField(
                    text = title,
                    stringResource(2131820877),
                    state = titleTextStyle,
                    modifier = Modifier.padding(horizontal = TitleHorizontalPadding),
                    onValueChange = onTitleOpenLink,
                    focused = onTitleOpenLink != null,
                )
            }
            Spacer(modifier = Modifier.height(RowSpacing))
            // Loading and Loaded both render RowsContent, but only Loaded passes onRowClicked, so
            // skeleton rows get no click handler; Empty and Stale draw their own centred blocks
            // instead of rows.
            when (val currentState = state) {
                Loading -> RowsContent(
                    rows = skeletonItems,
                )
                is Loaded -> RowsContent(
                    rows = currentState.rows,
                    onRowClick = onRowClicked,
                )
                // Empty shows a centred, full-width title and description, padded 127.dp
                // vertically.
                Empty -> Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = ContentHorizontalPadding).padding(vertical = 127.dp),
                    verticalArrangement = Arrangement.spacedBy(RowSpacing),
                ) {
                    TextWithIcon(stringResource(R.string.city_empty), Footnote, FgNeutralSecondary, 22, Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
                    TextWithIcon(stringResource(R.string.city_empty_desc), Inter, BtnTerTxAccent, 20, Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
                }
                // Stale stacks an illustration, the general error texts and a button; tapping the
                // button runs footerButton.
                Stale -> Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = ContentHorizontalPadding).padding(vertical = 97.dp),
                    verticalArrangement = Arrangement.spacedBy(IllustrationSpacing),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(painter = painterResource(R.drawable.ic_burger), contentDescription = null, modifier = Modifier.size(200.dp, 240.dp))
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(RowSpacing),
                    ) {
                        TextWithIcon(stringResource(R.string.error_general_title), Footnote, FgNeutralSecondary, 22, Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
                        TextWithIcon(stringResource(R.string.error_general_body), Inter, BtnTerTxAccent, 20, Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
                    }
                    AppButton(stringResource(R.string.camera_setting_button), Modifier.size(135.dp), ButtonStyle.Secondary, size = ButtonSize.Small, iconRes = R.drawable.ic_nav_settings, isLoading = false, onClick = footerButton)
                }
            }
        }
        // Follows the body column inside PlScreen: a ContentPadding spacer, then a top bar with an
        // empty title whose navigation click runs footerAction.
        Column(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.height(ContentPadding))
            AppTopBar(null, title = "", navigationIcon = 2131230947, onNavigationClick = footerAction)
        }
    }
}
