package app.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.feed.PlProfileCardState
import app.feed.PlaceholderSwipeOverlay
import app.feed.ProfileCard
import app.profile.edit.formatBirthDate
import app.profile2.ProfileEditUiState
import app.render.AppShapes
import app.render.SizeDefaults
import app.render.SpinnerSize
import app.theme.ColorTokens
import app.ui.image.ResourceImage
import app.ui.progress.LoadingSpinner
import coil.compose.AsyncImage
import ru.valrarel.app.core.network.model.MatchingPromptDto
import ru.valrarel.app.core.network.model.PersonalInfoDto
import ru.valrarel.app.core.network.model.UserAdditionalInfoDto
import ru.valrarel.app.core.network.model.UserCardDto
import ru.valrarel.app.core.network.model.UserMediaDto

@Composable
internal fun UserCardItem(
    state: PlProfileCardState,
    overlay: PlaceholderSwipeOverlay? = null,
    onTap: ((Offset) -> Unit)? = null,
    onSafetyTap: (() -> Unit)? = null,
) {
    // The tap detector restarts only when pagerCount changes, so a new onTap passed with the same
    // count keeps running the earlier lambda.
    val tapModifier =
        if (onTap == null) Modifier
        else Modifier.pointerInput(state.pagerCount) { detectTapGestures(onTap = onTap) }

    Box(
        modifier = tapModifier
            .size(width = 366.dp, height = 627.dp)
            .clip(AppShapes.card)
            .background(color = ColorTokens.cardBackground),
    ) {
        // A non-empty photo list is not supported on this card
        state.photos.forEach { throw ClassCastException() }

        val videoPlay = state.videoPlay
        val painterHolder = state.painterHolder
        val figure = state.figure

        // Only the first matching branch draws: photoUrl wins over every other source, and the
        // spinner shows only when no image source is set and isLoading is true.
        when {
            state.photoUrl != null -> {
                AsyncImage(
                    model = state.photoUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(627.dp),
                    contentScale = ContentScale.Crop,
                )
            }

            // A non-empty photo list draws nothing here and keeps later branches from drawing.
            state.photos.isNotEmpty() -> Unit

            // With videoAvatarCover the resource is drawn as a plain cropped image and
            // painterHolder is not used.
            videoPlay != null && state.videoAvatarCover -> {
                Image(
                    painter = painterResource(videoPlay),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(627.dp),
                    contentScale = ContentScale.Crop,
                )
            }

            videoPlay != null -> {
                ResourceImage(
                    videoPlay,
                    painterHolder,
                    Modifier
                        .fillMaxWidth()
                        .height(627.dp),
                )
            }

            // The figure sits in the card's centre: 129 + 108/2 = 183 = 366/2 across, and 217 +
            // 192/2 = 313 against 627/2 = 313.5 down. requiredSize keeps it at 108x192 even if the
            // parent's constraints are smaller.
            figure != null -> {
                Image(
                    painter = painterResource(figure),
                    contentDescription = null,
                    modifier = Modifier
                        .offset(129.dp, 217.dp)
                        .requiredSize(108.dp, 192.dp),
                )
            }

            state.isLoading -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(627.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    LoadingSpinner(ColorTokens.accent, Modifier, SpinnerSize.Large)
                }
            }
        }

        val topOverlayRect = state.topOverlayRect
        if (topOverlayRect != null) {
            Box(
                modifier = Modifier
                    .offset(topOverlayRect.x.dp, topOverlayRect.y.dp)
                    .size(topOverlayRect.width.dp, topOverlayRect.height.dp)
                    .graphicsLayer {
                        clip = true
                        // A corner radius of half the height gives fully rounded ends; for a
                        // height of 40 the radius is 20.
                        shape = RoundedCornerShape(topOverlayRect.height.dp / 2)
                    }
                    .drawBehind {
                        drawRect(
                            brush = Brush.verticalGradient(
                                listOf(Color.Black.copy(alpha = 0.4f), Color.Transparent),
                            ),
                        )
                    },
            )
        }

        val gradientRect = state.gradientRect
        // Without a rect, a 160dp strip along the bottom darkens towards the bottom edge, giving
        // the info lines below it a darker backdrop.
        val gradientModifier =
            if (gradientRect == null) {
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(160.dp)
            } else {
                Modifier
                    .offset(gradientRect.x.dp, gradientRect.y.dp)
                    .size(gradientRect.width.dp, gradientRect.height.dp)
                    .graphicsLayer {
                        clip = true
                        shape = RoundedCornerShape(gradientRect.height.dp / 2)
                    }
            }
        Box(
            modifier = gradientModifier.drawBehind {
                drawRect(
                    brush = Brush.verticalGradient(
                        listOf(Color.Transparent, Color.Black.copy(alpha = 0.6f)),
                    ),
                )
            },
        )

        // A single page shows no indicator.
        if (state.pagerCount > 1) {
            val pagerRect = state.pagerRect
            Box(
                modifier = Modifier.offset(
                    (pagerRect?.x ?: 24f).dp,
                    (pagerRect?.y ?: 24f).dp,
                ),
            ) {
                // The scale is pagerRect.height / 8, so a rect 8 tall keeps the 4dp bars at their
                // own size and a rect 4 tall halves them.
                SizedIcon(if (pagerRect == null) 1f else pagerRect.height / 8) {
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        repeat(state.pagerCount) {
                            Box(
                                modifier = Modifier
                                    .size(width = 24.dp, height = 4.dp)
                                    .background(ColorTokens.iconTint, AppShapes.button),
                            )
                        }
                    }
                }
            }
        }

        val hasStatus = state.hasStatus
        val statusText = state.statusText
        val statusIcon = state.statusIcon
        val isBlurred = state.isBlurred
        // When not blurred the avatar is drawn under the info block. hasBadge counts only here;
        // the blurred case checks status alone.
        if (!isBlurred && (statusIcon != null || statusText != null || hasStatus || state.hasBadge)) {
            AvatarImage(state)
        }

        val infoRect = state.infoRect
        Box(
            modifier = Modifier.offset(
                (infoRect?.x ?: SizeDefaults.horizontalPadding).dp,
                (infoRect?.y ?: 505f).dp,
            ),
        ) {
            // The scale is infoRect.width / 326: a width of 326 keeps the 200dp and 120dp bars as
            // they are, and 163 halves them.
            SizedIcon(if (infoRect == null) 1f else infoRect.width / 326) {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Box(
                        modifier = Modifier
                            .size(width = 200.dp, height = 24.dp)
                            .background(ColorTokens.accent, AppShapes.button),
                    )
                    Box(
                        modifier = Modifier
                            .size(width = 120.dp, height = 16.dp)
                            .background(ColorTokens.accent, AppShapes.button),
                    )
                }
            }
        }

        // Steps are drawn in order, so the 30% black box goes over the blur and the top icon but
        // under the avatar, centre icon and action button drawn after it.
        if (isBlurred) {
            if (videoPlay != null) {
                ResourceBlurBackground(videoPlay, painterHolder, Modifier.matchParentSize())
            }
            val iconClick = state.onTopIconClick
            val iconClickModifier = iconClick?.let { Modifier.clickable(onClick = it) } ?: Modifier
            Image(
                painter = painterResource(2131230947),
                contentDescription = null,
                modifier = Modifier
                    .offset(322.dp, 20.dp)
                    .size(24.dp)
                    .then(iconClickModifier),
                colorFilter = ColorFilter.tint(ColorTokens.iconTint),
            )
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .drawWithContent {
                        drawContent()
                        drawRect(color = Color.Black.copy(alpha = 0.3f))
                    },
            )
        }

        // The avatar is drawn again after the dim layer so it is not darkened.
        if (isBlurred && (statusIcon != null || hasStatus || statusText != null)) {
            AvatarImage(state)
        }

        if (isBlurred) {
            if (state.showCenterIcon) {
                Image(
                    painter = painterResource(2131231063),
                    contentDescription = null,
                    modifier = Modifier
                        .offset(139.dp, 268.dp)
                        .requiredSize(94.dp, 92.dp),
                )
            }
            if (state.showActionButton) {
                val buttonClick = state.onActionButtonClick
                val buttonClickModifier = buttonClick?.let { Modifier.clickable(onClick = it) } ?: Modifier
                // The action button is only clickable when onActionButtonClick is set; otherwise
                // it is drawn with no click handling.
                Box(
                    modifier = Modifier
                        .offset(46.32.dp, 406.dp)
                        .size(44.dp)
                        .background(ColorTokens.accent, AppShapes.button)
                        .then(buttonClickModifier),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(2131230999),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                }
            }
        }

        // The overlay is drawn last so it covers everything else on the card.
        if (overlay != null) {
            showStatusIcon(overlay)
        }
    }
}

@Composable
internal fun ProfileCardPreview(
    state: ProfileEditUiState,
    pad: () -> Unit,
) {
    // With no profile the name is an empty string.
    val cardLabelRes = state.profile?.name ?: ""
    val age = formatBirthDate(state.birthDate)

    // Any height that is not a whole number, an empty one included, becomes null.
    val height = state.height.toIntOrNull()

    val personalInfo = PersonalInfoDto(age, state.city, height)
    val media = UserMediaDto(state.media)

    val profile = state.profile
    val verified = profile?.info?.verified
    val subscriptionActive = profile?.info?.subscription?.active

    // isPrimary true selects primary questions and false selects the others.
    val primaryAnswers = collectSelectedAnswers(state) { it }
    val otherAnswers = collectSelectedAnswers(state) { !it }

    // The arguments are positional: otherAnswers comes before primaryAnswers, and swapping them
    // swaps the two groups on the card.
    val safetyContent =
        UserAdditionalInfoDto(
            state.job,
            state.education,
            otherAnswers,
            primaryAnswers,
            state.habits,
            state.languages,
            state.prompts.map { prompt ->
                MatchingPromptDto(prompt.promptId, prompt.answer)
            },
        )

    val cardData =
        UserCardDto(
            cardLabelRes,
            personalInfo,
            media,
            verified,
            subscriptionActive,
            safetyContent,
        )

    // The system back action calls pad, the same callback the card receives for closing.
    BackHandler(onBack = pad)

    // Only an explicit true shows the warning; a null profile, info or flag counts as false.
    val maybeProfanityRating = profile?.info?.containsProfanity == true

    ProfileCard(
        cardData,
        pad,
        "Закрыть",
        pad,
        false,
        null,
        null,
        null,
        if (maybeProfanityRating) "Анкета содержит \u2028нецензурную лексику" else null,
        0f,
    )
}

/**
 * Result order follows the question list and then each question's option list. A question with no
 * entry in answers adds nothing. An id repeated in answers still yields its option text once,
 * because the options are what gets filtered.
 */
internal fun collectSelectedAnswers(
    state: ProfileEditUiState,
    predicate: (Boolean) -> Boolean,
): ArrayList<String> {
    // Texts of the chosen options of the questions the predicate accepts
    val filtered = state.questions.filter { predicate(it.isPrimary) }

    val check = filtered.flatMap { question ->
        question.options.filter { option ->
            val selectedIds = state.answers[question.question.id] ?: emptyList()
            option.id in selectedIds
        }
    }

    val buttons = check.map { it.text }

    // Each call returns a new list.
    return ArrayList(buttons)
}
