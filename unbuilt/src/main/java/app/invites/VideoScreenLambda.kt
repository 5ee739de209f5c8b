/*
 * Renders one of four Compose layouts chosen by an integer variant: an optional invitation-message
 * form, a layered play screen drawn inside a BoxScope, an onboarding step for picking a video, or
 * a welcome screen. The three captured values are untyped, and each branch casts them to the types
 * it needs, so the caller must pass values that match the variant or the cast throws during
 * composition. The play-screen branch takes all positions and flags from PlayScreenState and sends
 * user input out through PlayScreenActions callbacks. The video step hands picking to an
 * activity-result launcher and submitting or skipping to the onboarding view model.
 */
package app.invites

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.controls.AppButton
import app.controls.CaptionText
import app.controls.LoadingSpinner
import app.controls.ToastMessage
import app.controls.TopBar
import app.effects.EventEffects
import app.onboarding.OnboardingHint
import app.onboarding.OnboardingStep
import app.onboarding.OnboardingUiState
import app.onboarding.OnboardingViewModel
import app.onboarding.StepIndicator
import app.play.CardContent
import app.play.PlayScreenActions
import app.play.PlayScreenState
import app.play.applyCardTransform
import app.play.applyPopupTransform
import app.play.applyStateLayer
import app.play.applyStickerTransform
import app.render.AppShapes
import app.render.ButtonStyle
import app.render.DialogOverlay
import app.render.InputFieldState
import app.render.Notice
import app.render.ProgressStep
import app.render.SizeDefaults
import app.render.SpinnerSize
import app.render.scaledDp
import app.text.FittedText
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.PrimaryButton
import app.ui.components.textField
import app.widgets.BackgroundLayer
import app.widgets.CardActionBar
import app.widgets.CardHeader
import app.widgets.Decoration
import app.widgets.IconAt
import app.widgets.NoteTextField
import app.widgets.PromptCard
import app.widgets.ScaledContent

/**
 * Composable content shared by several screens. [variant] selects what is drawn and
 * how the three captured values ([first], [second], [third]) are read.
 */
class VideoScreenLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val variant: Int,
) {

    /**
     * The scope argument is only read by variant 1, which casts it to BoxScope; the other variants
     * ignore it. Passing any other scope object with variant 1 throws ClassCastException.
     */
    @Composable
    operator fun invoke(scope: Any) {
        // Only 0, 1 and 2 are matched explicitly; any other value, such as 3 or -1, falls through
        // to the welcome content.
        when (variant) {
            0 -> InviteMessage()
            1 -> (scope as BoxScope).PlayScreenContent()
            2 -> VideoStep()
            else -> WelcomeContent()
        }
    }

    /** Optional invitation message with its status and error lines. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun InviteMessage() {
        // These casts check only the MutableState class, because the generic argument is erased. A
        // state holding another type passes here and fails only when its value is used as a
        // String.
        val messageState = first as MutableState<String>
        val statusState = second as MutableState<String?>
        val errorState = third as MutableState<String?>
        Spacer(Modifier.height(8.dp))
        // Each edit is written straight back into the caller-owned messageState, so the field
        // shows the new text only through recomposition from that state.
        textField(
            messageState.value,
            { messageState.value = it },
            label = "Сообщение",
            placeholder = "Пойдём вместе? (необязательно)",
            singleLine = false,
        )
        // Copying the value into a local lets the null check smart-cast it. Reading .value also
        // makes this composable recompose when the status changes.
        val statusValue = statusState.value
        if (statusValue != null) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = statusValue,
                color = ColorTokens.neutral200,
                style = Typography.titleMedium,
            )
        }
        // The error line is drawn full width on a 10% tinted, rounded background, which sets it
        // apart from the plain status line above.
        val errorValue = errorState.value
        if (errorValue != null) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = errorValue,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(ColorTokens.neutral100.copy(alpha = 0.1f))
                    .padding(12.dp),
                color = ColorTokens.neutral100,
                style = Typography.labelSmall,
            )
        }
        // This 100 dp spacer is added after every other element, whether or not the status or
        // error lines are shown.
        Spacer(Modifier.height(100.dp))
    }

    /**
     * Siblings in a Box are drawn in composition order, so the order of the blocks below is the
     * stacking order. Backgrounds and the back decoration sit at the bottom, followed by the card,
     * hint, spinner, icons, front decoration, popup, header, notice, dimming, prompt, dialog and
     * note sheet, with the toast on top.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun BoxScope.PlayScreenContent() {
        val state = first as PlayScreenState
        val actions = second as PlayScreenActions
        // The callback is optional. Casting null to this nullable function type succeeds, and with
        // null no size listener is attached.
        val onActionsMeasured = third as ((Dp) -> Unit)?
        val density = LocalDensity.current
        // Background layers are composed in list order, so a later layer covers an earlier one.
        for (layer in state.layers) {
            BackgroundLayer(layer)
        }
        state.backDecoration?.let { Decoration(it) }
        val card = state.card
        // topInset is a var because it is reset to zero further down when ignoreTopInset is set.
        // The card, front decoration and popup are placed before that point and always use the
        // original inset, while the header and notice use the adjusted value.
        var topInset = state.topInset
        if (card != null) {
            // The card column is moved up by the inset. For example, cardTop 120 dp with a 20 dp
            // inset puts it at y = 100 dp. The unbounded wrapContentHeight lets the column grow
            // past the height the parent allows.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SizeDefaults.paddingHorizontal)
                    .offset(y = state.cardTop - topInset)
                    .wrapContentHeight(Alignment.Top, unbounded = true)
                    .graphicsLayer { applyStateLayer(state) },
                verticalArrangement = Arrangement.spacedBy(SizeDefaults.gapLarge),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val transform = state.cardTransform
                // With no transform, the box gets no fixed height, no clip and an unbounded wrap.
                // With a transform, the height is fixed to transform.height. If transform.clip is
                // also set, content outside that height is cut off; otherwise the unbounded wrap
                // lets it draw past the fixed height.
                val heightModifier = if (transform == null) Modifier else Modifier.height(transform.height)
                val clipModifier = if (transform != null && transform.clip) Modifier.clip(RectangleShape) else Modifier
                Box(
                    modifier = heightModifier
                        .then(clipModifier)
                        .then(
                            if (transform != null && transform.clip) Modifier
                            else Modifier.wrapContentHeight(Alignment.Top, unbounded = true)
                        ),
                ) {
                    // The scale factor below divides one Dp by another, which gives a Float. A
                    // transform width of 183 dp scales the card to 0.5, and no transform keeps
                    // 1.0.
                    Box(
                        modifier = if (transform == null) Modifier
                        else Modifier.graphicsLayer { applyCardTransform(transform) },
                    ) {
                        // The card is laid out for a 366 dp wide frame and scaled to the real width.
                        ScaledContent(if (transform == null) 1.0f else transform.width / 366.dp) {
                            CardContent(state, actions)
                        }
                    }
                }
                // When a listener is present, it gets the action bar's height converted from
                // pixels to dp on each layout pass that positions the bar, so it can be called
                // many times. For example, 126 px at density 3.0 reports 42 dp.
                if (!state.actionsHidden) {
                    Box(
                        modifier = Modifier.fillMaxWidth().then(
                            if (onActionsMeasured == null) Modifier
                            else Modifier.onGloballyPositioned { coordinates ->
                                onActionsMeasured(with(density) { coordinates.size.height.toDp() })
                            }
                        ),
                    ) {
                        CardActionBar(card, actions)
                    }
                }
            }
        }
        // The hint is composed after the card, so it draws over the card and the action bar.
        state.hint?.let { OnboardingHint(it, false) }
        // The spinner sits in a 48 dp box at a fixed offset that does not depend on the inset. It
        // uses the primary color when accentSpinner is set and the outline color otherwise.
        if (state.loading) {
            Box(
                modifier = Modifier.offset(171.dp, 415.dp).size(48.dp),
                contentAlignment = Alignment.Center,
            ) {
                LoadingSpinner(
                    if (state.accentSpinner) ColorTokens.primary else ColorTokens.outline,
                    size = SpinnerSize.Large,
                )
            }
        }
        // This flag is read before topInset is reset, and the icons check it directly. With the
        // flag off, iconsTop 60 dp and an inset of 24 dp give y = 36 dp; with it on, the icons
        // stay at 60 dp.
        val ignoreTopInset = state.ignoreTopInset
        state.iconsTop?.let { iconsTop ->
            val iconY = iconsTop - (if (ignoreTopInset) 0.dp else topInset)
            // The left icon sits at the small gap from the start and the right icon at 302 dp.
            // Each icon forwards taps to its own action callback.
            IconAt(ColorTokens.white, 2131231013, Modifier.offset(SizeDefaults.gapSmall, iconY), 0f, 0L, actions.onLeftIconClick)
            IconAt(ColorTokens.neutral100, 2131230979, Modifier.offset(302.dp, iconY), 0f, 0L, actions.onRightIconClick)
        }
        // Extras have no renderer; a non-empty list aborts composition.
        if (state.extras.isNotEmpty()) {
            throw NullPointerException()
        }
        // The front decoration receives the original inset, not the value that may be reset below.
        state.frontDecoration?.let { Decoration(it, topInset) }
        val popup = state.popup
        // The popup box is 366 by 627 dp and centered on popup.x and popup.y by subtracting half
        // of each size. For example, x 195 dp, y 400 dp and inset 0 give a top-left corner at (12,
        // 86.5) dp.
        if (popup != null) {
            Box(
                modifier = Modifier
                    .offset(popup.x - 183.dp, popup.y - 313.5.dp - topInset)
                    .size(366.dp, 627.dp)
                    .graphicsLayer { applyPopupTransform(popup) },
            ) {
                // A 60% white backdrop in the popup shape fills the whole box. Stickers are
                // composed after it in list order, so they draw above it and above earlier
                // stickers.
                Box(Modifier.matchParentSize().background(ColorTokens.white.copy(alpha = 0.6f), AppShapes.popupShape))
                for (sticker in popup.stickers) {
                    // A null tint leaves the sticker image without any color filter.
                    val tint = sticker.tint
                    Image(
                        painter = painterResource(sticker.iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .offset(sticker.x, sticker.y)
                            .size(sticker.width, sticker.height)
                            .graphicsLayer { applyStickerTransform(sticker) },
                        alpha = sticker.alpha,
                        colorFilter = if (tint != null) ColorFilter.tint(tint) else null,
                    )
                }
                if (popup.extras.isNotEmpty()) {
                    throw NullPointerException()
                }
                // The close button and the action text both call the same onPopupAction. When that
                // callback is null, neither of them is clickable.
                popup.closeButton?.let { close ->
                    val onPopupAction = actions.onPopupAction
                    Image(
                        painter = painterResource(2131230947),
                        contentDescription = null,
                        modifier = Modifier
                            .offset(close.x, close.y)
                            .size(close.width, close.height)
                            .then(if (onPopupAction == null) Modifier else Modifier.clickable(onClick = onPopupAction)),
                        colorFilter = ColorFilter.tint(ColorTokens.primary),
                    )
                }
                // The title is fitted using popup.titleSize and placed titleTop below the top of
                // the popup box.
                popup.title?.let { title ->
                    FittedText(
                        title,
                        Typography.titleMedium,
                        ColorTokens.primary,
                        popup.titleSize,
                        Modifier.fillMaxWidth().offset(y = popup.titleTop),
                        TextAlign.Center,
                    )
                }
                // Unlike the title, the action text has a fixed fit value of 20 rather than one
                // taken from the popup.
                popup.action?.let { action ->
                    val onPopupAction = actions.onPopupAction
                    FittedText(
                        action,
                        Typography.labelLarge,
                        ColorTokens.neutral100,
                        20,
                        Modifier
                            .fillMaxWidth()
                            .offset(y = popup.actionTop)
                            .then(if (onPopupAction == null) Modifier else Modifier.clickable(onClick = onPopupAction)),
                        TextAlign.Center,
                    )
                }
            }
        }
        // From here on, the header, card header and notice lose the inset when ignoreTopInset is
        // set. Content placed earlier has already used the original value.
        if (ignoreTopInset) {
            topInset = 0.dp
        }
        // A non-null headerTitle selects the TopBar, placed 54 dp down minus the inset, and its
        // icon is shown only when headerIconVisible is set. Otherwise the card header is drawn.
        if (state.headerTitle != null) {
            Box(modifier = Modifier.fillMaxWidth().offset(y = 54.dp - topInset)) {
                TopBar(
                    iconRes = if (state.headerIconVisible) 2131230926 else null,
                    subtitle = state.headerSubtitle,
                    onIconClick = actions.onHeaderIconClick,
                    title = state.headerTitle,
                    onClick = actions.onHeaderClick,
                )
            }
        } else {
            // Tags fall back to the card's tags only when the state's own list is empty. If there
            // is no card, the header gets an empty list.
            var tags = state.tags
            if (tags.isEmpty()) {
                tags = card?.tags ?: emptyList()
            }
            CardHeader(state.title, topInset, tags, state.status, state.badge, actions)
        }
        state.notice?.let { Notice(it, Modifier.offset(y = state.noticeTop - topInset)) }
        // The dim layer is composed after the header and notice, so it covers them. The prompt,
        // dialog, note sheet and toast are composed later and stay above it.
        if (state.dimmed) {
            Box(Modifier.matchParentSize().background(ColorTokens.accent.copy(alpha = 0.6f)))
        }
        state.prompt?.let { PromptCard(it, actions.onPromptAction) }
        state.dialog?.let { DialogOverlay(it) }
        // The note sheet first draws its own 60% scrim over everything composed before it. It then
        // draws a 20 dp handle band ending at note.top with a 36 by 4 dp pill centered in it,
        // followed by the sheet, its text, the field and the send button.
        state.note?.let { note ->
            Box(Modifier.matchParentSize().background(ColorTokens.accent.copy(alpha = 0.6f)))
            val handleHeight = 20.dp
            val sheetTop = note.top
            Box(
                modifier = Modifier.fillMaxWidth().offset(y = sheetTop - handleHeight).height(handleHeight),
                contentAlignment = Alignment.Center,
            ) {
                Box(Modifier.size(36.dp, 4.dp).background(ColorTokens.surface, AppShapes.pillShape))
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .offset(y = sheetTop)
                    .height(note.height)
                    .background(ColorTokens.surface, AppShapes.sheetShape)
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SizeDefaults.paddingHorizontal)
                    .offset(y = note.contentTop),
                verticalArrangement = Arrangement.spacedBy(SizeDefaults.gapSmall),
            ) {
                // The heading text is fixed, while the subtitle and its fit value come from the
                // note.
                FittedText(
                    "Отправь записку",
                    Typography.titleLarge,
                    ColorTokens.accent,
                    24,
                    Modifier.fillMaxWidth(),
                    TextAlign.Center,
                )
                FittedText(
                    note.subtitle,
                    Typography.bodySmall,
                    ColorTokens.accent,
                    note.subtitleSize,
                    Modifier.fillMaxWidth(),
                    TextAlign.Center,
                )
            }
            // The field state is Start when note.text is empty and ActiveFilled otherwise. The
            // field shows note.text, so typed text appears only if onNoteChange updates that
            // state. It requests focus automatically.
            NoteTextField(
                "Текст записки",
                note.counter,
                Modifier.padding(horizontal = SizeDefaults.paddingHorizontal).offset(y = note.fieldTop),
                if (note.text.length == 0) InputFieldState.Start else InputFieldState.ActiveFilled,
                note.text,
                "Сделай комплимент",
                note.fieldHeight,
                note.fieldMaxHeight,
                note.error,
                onValueChange = actions.onNoteChange,
                autoFocus = true,
            )
            // The button's state comes from note.buttonState, and tapping it calls onNoteSend.
            AppButton(
                "Отправить",
                Modifier.padding(horizontal = SizeDefaults.paddingHorizontal).offset(y = note.buttonTop),
                state = note.buttonState,
                onClick = actions.onNoteSend,
            )
        }
        // The toast is placed at a fixed 54 dp and is not adjusted by the inset.
        state.toast?.let { ToastMessage(it, Modifier.offset(y = 54.dp), state.toastStyle) }
        EventEffects(state.events)
    }

    /** Onboarding step where the user picks a short video about themselves. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun VideoStep() {
        // The launcher handles both picking paths: a tap on the 160 dp box, and a tap on the
        // primary button while no video is chosen. The picked result is not handled here.
        val launcher = first as ActivityResultLauncher<PickVisualMediaRequest>
        val state = second as OnboardingUiState
        val viewModel = third as OnboardingViewModel
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Видео о себе",
                color = ColorTokens.white,
                style = Typography.bodyLarge,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = "Короткое видео повышает доверие. Можно пропустить и добавить в профиле.",
                color = ColorTokens.accent,
                style = Typography.bodyMedium,
            )
            Spacer(Modifier.height(24.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(ColorTokens.highlight)
                    .border(1.dp, ColorTokens.outline, RoundedCornerShape(16.dp))
                    .clickable {
                        // VideoOnly limits the system picker to videos.
                        launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The label depends only on whether state.videoUri is set.
                Text(
                    text = if (state.videoUri != null) "Видео выбрано ✓" else "Выбрать видео",
                    color = ColorTokens.neutral100,
                    style = Typography.labelLarge,
                )
            }
            val error = state.error
            if (error != null) {
                Spacer(Modifier.height(12.dp))
                Text(
                    text = error,
                    color = ColorTokens.neutral200,
                    style = Typography.titleMedium,
                )
            }
            Spacer(Modifier.height(24.dp))
            // While the phase is Submitting, the primary button shows the saving label with a
            // spinner and is disabled, and so is the skip button.
            val phase = state.phase
            // The label is chosen in this order: the Submitting phase first, then whether a video
            // is chosen, then the prompt to pick one.
            PrimaryButton(
                text = if (phase == OnboardingStep.Submitting) "Сохраняем…" else if (state.videoUri != null) "Сохранить и начать" else "Выбрать видео",
                enabled = phase != OnboardingStep.Submitting,
                loading = phase == OnboardingStep.Submitting,
                onClick = {
                    if (state.videoUri != null) {
                        // This branch is decided from the state captured in the current
                        // composition, so the submit runs only if a video was already chosen when
                        // the screen was last drawn.
                        viewModel.submitVideo()
                    } else {
                        launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
                    }
                },
            )
            Spacer(Modifier.height(8.dp))
            TextButton(
                onClick = viewModel::skipVideo,
                modifier = Modifier.fillMaxWidth(),
                enabled = phase != OnboardingStep.Submitting,
            ) {
                Text("Пропустить")
            }
            // No enabled flag is passed here, so the back button stays enabled even while a
            // submission is running.
            TextButton(
                onClick = viewModel::prevQuestion,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Назад")
            }
            Spacer(Modifier.height(24.dp))
        }
    }

    /**
     * The three captured values are all no-argument callbacks: the first goes to the step
     * indicator, the second to the primary button and the third to the secondary button.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun WelcomeContent() {
        val onStepsAction = first as () -> Unit
        val onPrimary = second as () -> Unit
        val onSecondary = third as () -> Unit
        // The illustration and the two fitted texts sit in a column offset 194 dp down, with fit
        // values of 64 for the headline and 60 for the body.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SizeDefaults.paddingWide)
                .offset(y = 194.dp),
            verticalArrangement = Arrangement.spacedBy(SizeDefaults.gapLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(2131231076),
                contentDescription = null,
                modifier = Modifier.size(200.dp, 240.dp),
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(SizeDefaults.gapSmall),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                FittedText(
                    stringResource(2131820856),
                    Typography.headline,
                    ColorTokens.white,
                    64,
                    Modifier.fillMaxWidth(),
                    TextAlign.Center,
                )
                FittedText(
                    stringResource(2131820855),
                    Typography.bodyMedium,
                    ColorTokens.accent,
                    60,
                    Modifier.fillMaxWidth(),
                    TextAlign.Center,
                )
            }
        }
        // The button bar is offset by scaledDp(674), drawn on the primary color, and stacks the
        // primary button above the secondary one.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = scaledDp(674))
                .background(ColorTokens.primary)
                .padding(horizontal = SizeDefaults.paddingHorizontal, vertical = SizeDefaults.gapSmall),
            verticalArrangement = Arrangement.spacedBy(SizeDefaults.gapSmall),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppButton(stringResource(2131820853), onClick = onPrimary)
            AppButton(stringResource(2131820854), style = ButtonStyle.Secondary, onClick = onSecondary)
        }
        // The indicator is given two full steps followed by one empty step, together with the
        // first callback.
        StepIndicator(listOf(ProgressStep.Full, ProgressStep.Full, ProgressStep.Empty), onStepsAction)
        // The caption is placed at a fixed offset of 169 by 58 dp and aligned to the end.
        CaptionText(
            stringResource(2131820748),
            Modifier.offset(169.dp, 58.dp),
            176,
            TextAlign.End,
            209.dp,
        )
    }
}
