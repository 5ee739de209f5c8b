/*
 * Draws a profile card from a ProfileCardState, with its callbacks from ProfileCardActions. The
 * column starts below the header bar and is moved up as the state's scroll offset grows, and it
 * reports its measured height back to the caller. Each optional control (photo back arrow, next
 * button, skip button) appears only when its state allows it and its callback is present. The
 * photo box stacks, in order, the paged photo, the page dots, the back arrow, the badge, the name
 * block and the state's overlay.
 */
package app.profile.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.feed.PlFeedTaps
import app.feed.ProfileCardActions
import app.feed.ProfileCardState
import app.onboarding.HeaderBarHeight
import app.render.ButtonStyle
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.AppButton
import app.ui.components.CardPhoto
import app.ui.components.drawPageIndicator
import app.ui.components.renderDetails
import app.ui.kit.AppTopBar
import app.ui.text.drawMultilineText

/**
 * A profile card as others see it, under the header bar and scrolled up by
 * [ProfileCardState.scrollOffset]: the title with a back arrow, the photo (paged by taps, with the
 * header's badge and caption), name and age, the card's details as the feed shows them, the
 * subtitle button (next), skip on another's card, and the bottom padding. Its height, the header
 * bar's included, goes to [onHeaderMeasured].
 */
@Composable
fun ProfileCardView(state: ProfileCardState, actions: ProfileCardActions, onHeaderMeasured: (Dp) -> Unit) {
    // Density converts the pixel size from onSizeChanged into dp.
    val density = LocalDensity.current
    val card = state.card
    val header = state.header
    // The y offset is HeaderBarHeight minus scrollOffset: with HeaderBarHeight 54 dp, offset 0
    // puts the card 54 dp down, and offset 100 dp puts it at −46 dp. The offset doesn't change the
    // measured size, so a 900 dp column reports 954 dp.
    Column(
        Modifier.fillMaxWidth().offset(y = HeaderBarHeight - state.scrollOffset)
            .onSizeChanged { onHeaderMeasured(with(density) { it.height.toDp() } + HeaderBarHeight) }
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null title shows an empty title; the arrow calls onBack.
        AppTopBar(null, title = state.title.orEmpty(), navigationIcon = 2131230926, onNavigationClick = actions.onBack)
        val caption = header?.caption
        // The caption, when present, becomes the photo's content description for accessibility.
        Box(
            Modifier.fillMaxWidth().height(480.dp).clip(RoundedCornerShape(24.dp)).background(ColorTokens.neutral300)
                .then(if (caption != null) Modifier.semantics { contentDescription = caption } else Modifier),
        ) {
            CardPhoto(card, actions.onPhotoTap)
            // Page dots appear only when there is more than one page.
            if (card.pagerCount > 1) {
                Box(Modifier.align(Alignment.TopCenter).padding(top = 16.dp)) { drawPageIndicator(card.pagerCount, card.pagerActive) }
            }
            val onPrevious = actions.onPrevious
            // The arrow needs both the header's action flag and onPrevious; without either, none
            // is drawn.
            if (header?.hasAction == true && onPrevious != null) {
                Image(
                    painterResource(2131230926), "Назад",
                    Modifier.align(Alignment.TopStart).padding(16.dp).size(24.dp).clickable(onClick = onPrevious),
                    colorFilter = ColorFilter.tint(ColorTokens.white),
                )
            }
            // Line separators (U+2028) in the badge text become newlines so they break lines; the
            // badge takes its own width and height in dp.
            header?.badge?.let { badge ->
                drawMultilineText(
                    badge.text.replace('\u2028', '\n'), Typography.caption, ColorTokens.white, 18f,
                    Modifier.align(Alignment.TopCenter).padding(top = 40.dp).size(badge.width.dp, badge.height.dp)
                        .background(ColorTokens.onyx.copy(alpha = 0.6f), RoundedCornerShape(12.dp)).padding(6.dp),
                    TextAlign.Center,
                )
            }
            Column(Modifier.align(Alignment.BottomStart).padding(24.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // An empty age leaves the name alone, otherwise it gives "name, age".
                val title = if (card.age.isEmpty()) card.name else card.name + ", " + card.age
                // A highlighted state draws the title in the highlight color instead of white.
                drawMultilineText(title, Typography.displaySmall, if (state.highlighted) ColorTokens.highlight else ColorTokens.white, 24f)
                if (card.place.isNotEmpty()) drawMultilineText(card.place, Typography.caption, ColorTokens.white, 18f)
            }
            // The overlay comes last in the box, so it draws above the photo and the text.
            state.overlay?.invoke()
        }
        renderDetails(card, PlFeedTaps())
        val onNext = actions.onNext
        val subtitle = state.subtitle
        // The next button needs both a subtitle and onNext.
        if (subtitle != null && onNext != null) {
            AppButton(subtitle, Modifier.fillMaxWidth(), style = ButtonStyle.Secondary, onClick = onNext)
        }
        val onSkip = actions.onSkip
        // Skip is hidden on the own profile, or when no onSkip is given.
        if (!state.isOwnProfile && onSkip != null) {
            AppButton("Пропустить", Modifier.fillMaxWidth(), style = ButtonStyle.Secondary, onClick = onSkip)
        }
        // The spacer ends the column, so the bottom padding counts in the height sent to
        // onHeaderMeasured.
        Spacer(Modifier.height(state.bottomPadding))
    }
}
