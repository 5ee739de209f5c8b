/*
 * Shared Compose pieces for the app's input, feed, likes and profile screens, plus a parser that
 * turns an incoming URI into an Action destination. The text, chat and code fields all work the
 * same way: a visible row draws the value, and a transparent BasicTextField stretched over it with
 * matchParentSize takes the keyboard input and reports text back through the caller's callback.
 * Each of these fields requests focus from a LaunchedEffect keyed on a boolean flag.
 * LikeDetailsScreen loads a full card through ProfileApi and sends skip through LikesApi and like
 * through ProfileApi. A returned match replaces the screen with MatchNotice. ProfileCardPreview
 * turns edit state into a UserCardDto, using collectSelectedAnswers to flatten the chosen question
 * options.
 */
@file:JvmName("CardsKt")
@file:JvmMultifileClass
package app.ui.components

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.InputFilter
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.render.AppShapes
import app.render.CityPickerAction
import app.render.FieldKey
import app.render.FieldState
import app.render.LabelVariant
import app.render.Payload
import app.render.RenderTokens
import app.render.SizeDefaults
import app.render.ButtonSize
import app.feed.PlFeedEmpty as FeedEmptyState
import app.feed.PlFeedState as FeedState
import app.feed.PlFeedTaps
import app.feed.PlProfileCardState
import app.render.HorizontalPadding
import app.render.ItemSpacing
import app.render.PlateBottomPadding
import app.render.PlateTopPadding
import app.render.SectionSpacing
import app.render.SpinnerSize
import app.render.TabSheetShape
import app.render.ValueChangeWrapper
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.util.ComposeUtils
import app.ui.util.drawStroke
import coil.compose.AsyncImage
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.ScrollableDefaults.flingBehavior as defaultFlingBehavior
import app.actions.Action
import app.theme.ColorTokens.surface as SurfaceColor
import app.ui.components.VerticalSeparator as Divider
import app.ui.components.VerticalSeparator as Divider2
import app.ui.text.drawMultilineText
import app.ui.text.drawMultilineText as drawLabel
import ru.valrarel.app.R
import app.ui.text.drawMultilineText as RichTextEditor
import app.ui.text.drawMultilineText as Text
import app.ui.util.outline
import app.api.LikesApi
import app.api.ProfileApi
import app.animation.ComposeImageLoaders
import app.profile.PhotoSlot as Photo
import app.profile.UserDetailsSheet
import app.profile.hasMoreDetails
import app.theme.ColorTokens as AppColors
import app.theme.Typography as AppTypography
import app.ui.kit.AppTopBar
import app.ui.components.AppButton as ActionIconLabel
import app.ui.components.AppButton
import androidx.compose.runtime.currentComposer
import app.animation.BirthdayParser.toIsoDate as formatBirthDate
import app.feed.ProfileCard
import app.profile2.ProfileEditUiState
import ru.valrarel.app.core.network.model.MatchingPromptDto
import ru.valrarel.app.core.network.model.PersonalInfoDto
import ru.valrarel.app.core.network.model.UserAdditionalInfoDto
import ru.valrarel.app.core.network.model.UserMediaDto
import ru.valrarel.app.core.network.model.LikeDetailsDto
import ru.valrarel.app.core.network.model.SuperLikeDetailsDto
import ru.valrarel.app.core.network.model.UserCardDto
import ru.valrarel.app.core.network.model.UserMatchInfoDto

/**
 * Text field with a label that floats above the box while the field is active,
 * an optional title, placeholder, supporting text and clear icon.
 */
@Composable
fun DecoratedTextField(
    label: String,
    modifier: Modifier = Modifier,
    fieldState: CityPickerAction,
    value: String,
    prefix: String = "",
    suffix: String? = null,
    supportingText: String? = null,
    leadingIcon: Int? = null,
    onTrailingIconClick: ((String) -> Unit)?,
    keyboardType: KeyboardType = KeyboardType.Text,
    reserved: Int = 3,
    imeAction: ImeAction = ImeAction.Next,
    onImeAction: (() -> Unit)? = null,
    enabled: Boolean = false,
    onFocusChanged: ((Boolean) -> Unit)? = null,
) {
    // All three flags come from the one state value. Start and ActiveFilled count as filled, which
    // gives a grey stroke and appends a Divider after the value. Blocked counts as the error
    // state. Every state except Inactive counts as focused, which shows the floating label and the
    // value area instead of the plain label.
    val isFilled = fieldState == CityPickerAction.Start || fieldState == CityPickerAction.ActiveFilled
    val isError = fieldState == CityPickerAction.Blocked
    val isFocused = fieldState != CityPickerAction.Inactive

    // The column holds the field box and, below it, the optional supporting row, so the supporting
    // text never overlaps the 56 dp box.
    Column(modifier = modifier) {
        // Children of this Box draw in order, so later ones sit on top. The transparent input
        // covers the visible row and receives taps on it. The trailing icon comes after the input,
        // so taps on the icon reach the icon rather than the field.
        Box {
            // Outside the error state the stroke is neutral100 when the field is filled and
            // highlight otherwise. In the error state the background switches to neutral300.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(
                        if (isError) ColorTokens.neutral300 else ColorTokens.white,
                        shape = SizeDefaults.small
                    )
                    .then(
                        if (isError) Modifier // error fields have no border, only background color
                        else Modifier.drawStroke(
                            1.33.dp,
                            if (isFilled) ColorTokens.neutral100 else ColorTokens.highlight,
                            SizeDefaults.small,
                            false,
                            null
                        )
                    )
                    .padding(horizontal = FieldKey.horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(FieldKey.spacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Title in front of the input
                if (suffix != null) {
                    Text(suffix, Typography.variable, ColorTokens.warning, 20)
                }

                // This is the same condition as isFocused. Any state except Inactive replaces the
                // plain label with the value area.
                if (fieldState != CityPickerAction.Inactive) {
                    Box(contentAlignment = Alignment.CenterStart) {
                        // With an empty value only the prefix is shown, as a placeholder in the
                        // highlight colour. An empty prefix leaves the area blank, apart from the
                        // Divider in filled states.
                        if (value.isEmpty()) {
                            // Show prefix placeholder
                            if (prefix.isNotEmpty()) {
                                Text(prefix, Typography.variable, ColorTokens.highlight, 20)
                            }
                            if (isFilled) {
                                Divider()
                            }
                        } else {
                            // Show value
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // A non-empty value is drawn in the warning colour in the Blocked
                                // state and in black otherwise. In filled states a Divider follows
                                // it in the same row.
                                Text(
                                    value,
                                    Typography.variable,
                                    if (isError) ColorTokens.warning else ColorTokens.black,
                                    20
                                )
                                if (isFilled) {
                                    Divider()
                                }
                            }
                        }
                    }
                } else {
                    // Plain label
                    Text(label, Typography.variable, ColorTokens.warning, 20)
                }
            }

            // Floating label
            if (isFocused) {
                // The label is pulled 12 dp above the box so that it sits on the top edge. It is
                // drawn after the row, so its white background covers the part of the stroke it
                // overlaps.
                Box(
                    modifier = Modifier
                        .offset(FieldKey.labelOffset, (-12).dp)
                        .background(ColorTokens.white, SizeDefaults.extraSmall)
                        .padding(
                            horizontal = FieldKey.labelPadding,
                            vertical = FieldKey.spacing
                        )
                ) {
                    Text(label, Typography.overline, ColorTokens.warning, 16)
                }
            }

            // Actual text field for input; its text is invisible, the row above shows the value
            if (onTrailingIconClick != null) {
                // The requester is remembered, so the LaunchedEffect below always targets this
                // same field across recompositions.
                val focusRequester = remember { FocusRequester() }
                // The local TextFieldValue keeps the selection between keystrokes. When first
                // created, the cursor is placed after the last character.
                var textValue by remember {
                    mutableStateOf(
                        TextFieldValue(
                            text = value,
                            selection = TextRange(value.length)
                        )
                    )
                }
                // Sync external value changes
                if (textValue.text != value) {
                    // This resync runs during composition whenever the caller's value differs from
                    // the local text. The selection moves to the end, so clearing to "" or
                    // replacing "Moscow" with "Mos" leaves the cursor at 0 or 3.
                    textValue = TextFieldValue(
                        text = value,
                        selection = TextRange(value.length)
                    )
                }

                // The new value is stored locally first and then reported. If the caller does not
                // pass the reported text back as value, the resync above restores the old text on
                // the next composition. Sentence capitalization applies only to KeyboardType.Text.
                // Done, Go and Next all call onImeAction; other IME actions do nothing.
                BasicTextField(
                    value = textValue,
                    onValueChange = { newValue ->
                        textValue = newValue
                        onTrailingIconClick(newValue.text)
                    },
                    textStyle = TextStyle(color = Color.Transparent),
                    keyboardOptions = KeyboardOptions(
                        capitalization = if (keyboardType == KeyboardType.Text) KeyboardCapitalization.Sentences
                        else KeyboardCapitalization.None,
                        keyboardType = keyboardType,
                        imeAction = imeAction
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { onImeAction?.invoke() },
                        onGo = { onImeAction?.invoke() },
                        onNext = { onImeAction?.invoke() }
                    ),
                    singleLine = true,
                    cursorBrush = SolidColor(Color.Transparent), // hide cursor
                    modifier = Modifier
                        .matchParentSize()
                        .focusRequester(focusRequester)
                        .onFocusChanged { focusState ->
                            onFocusChanged?.invoke(focusState.isFocused)
                        }
                )

                // Because the effect is keyed on enabled, focus is requested on the first
                // composition with enabled true and on every change from false to true. Setting
                // enabled back to false does not clear focus.
                LaunchedEffect(enabled) {
                    if (enabled) {
                        focusRequester.requestFocus()
                    }
                }
            }

            // Trailing icon
            if (fieldState == CityPickerAction.ActiveFilled) {
                // The clear icon appears only in ActiveFilled. It clears by sending "" through the
                // same callback that receives typed text. The icon comes after the input in the
                // Box, so it gets its own clicks.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = FieldKey.spacing)
                        .size(44.dp)
                        .then(
                            if (onTrailingIconClick != null) {
                                Modifier.clickable { onTrailingIconClick("") }
                            } else Modifier
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(2131230964),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(ColorTokens.highlight)
                    )
                }
            }
        }

        // Helper/Supporting Text
        if (supportingText != null) {
            // The supporting row appears only when supportingText is set. A leadingIcon passed
            // without supportingText is therefore never drawn.
            Row(
                modifier = Modifier.padding(
                    start = FieldKey.horizontalPadding,
                    top = FieldKey.spacing
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(FieldKey.spacing)
            ) {
                if (leadingIcon != null) {
                    Image(
                        painter = painterResource(leadingIcon),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(ColorTokens.warning)
                    )
                }
                Text(supportingText, Typography.caption, ColorTokens.warning, 18)
            }
        }
    }
}

/**
 * Maps a URI to an Action, or returns null when uri is null or nothing matches. The checks run in
 * a fixed order and the first one that matches decides the result: a nested link inside the
 * deep-link value, then event and invite links, then exact host lists, then inference from
 * substrings. Moving a check earlier changes which destination ambiguous links reach.
 */
fun parseDeepLink(uri: Uri?): Action? {
    uri ?: return null
    // Host, path, segments and the deep-link value are lowercased with Locale.ROOT, so matching
    // ignores case and does not depend on the device locale. A missing host or path becomes "",
    // and every substring test on "" is false.
    val host = uri.host?.lowercase(Locale.ROOT).orEmpty()
    val path = uri.path?.lowercase(Locale.ROOT).orEmpty()
    val segments = uri.pathSegments?.map { it.lowercase(Locale.ROOT) }.orEmpty()
    // deep_link_value wins over af_dp. When neither is present the value is "", and nothing below
    // matches on it.
    val deepValueRaw = uri.getQueryParameter("deep_link_value")
        ?: uri.getQueryParameter("af_dp")
        ?: ""
    val deepValue = deepValueRaw.lowercase(Locale.ROOT)
    // combined is used only by the scoring and voice inference branch, so those words match in the
    // host, the path or the deep-link value alike.
    val combined = "$host $path $deepValue"
    // The scheme is matched on the lowercased value, but the nested URI is parsed from the raw
    // value, so any ids it carries (event_id, chat_id) keep their case.
    val nestedUri = deepValueRaw
        .takeIf { deepValue.startsWith("exampleapp://") || deepValue.startsWith("https://") }
        ?.let { Uri.parse(it) }
    // The comparison with uri stops a link that carries itself from recursing forever. If the
    // nested link resolves to nothing, parsing continues on the outer URI.
    if (nestedUri != null && nestedUri != uri) {
        parseDeepLink(nestedUri)?.let { return it }
    }

    // The query parameter keeps its case, but a segment fallback comes from the lowercased
    // segments. The last segment counts only if it is not "events" or "event" and has at least 8
    // characters: /events/abcd1234 gives "abcd1234", while /events/42 gives null.
    val eventIdParam = uri.getQueryParameter("event_id")
        ?: uri.getQueryParameter("eventId")
        ?: segments.lastOrNull()?.takeIf { it != "events" && it != "event" && it.length >= 8 }
    val invitedParam = uri.getQueryParameter("invite")?.lowercase(Locale.ROOT)
    // Only "1", "true" or "yes", in any letter case, set invited. An absent parameter or any other
    // value means false.
    val invitedValue = invitedParam == "1" || invitedParam == "true" || invitedParam == "yes"
    // A bare "id" parameter counts as a chat id only when the host or path mentions chat. A link
    // like feed?id=5 therefore carries no chat id.
    val chatIdParam = uri.getQueryParameter("chat_id")
        ?: uri.getQueryParameter("chatId")
        ?: uri.getQueryParameter("id")?.takeIf { host.contains("chat") || path.contains("chat") }

    // This check runs before the host lists, so a link whose path or deep-link value contains
    // "event" or "invite" goes to destination 3 even when its host is chat. acceptInvite is set
    // only when no event id was found. For example, events?inbox=1 gives acceptInvite true, and
    // events?event_id=X gives false.
    if (host == "events" || path.contains("event") || deepValue.contains("event") || deepValue.contains("invite") || host.contains("company-invite")) {
        return Action(
            destinationId = 3,
            eventId = eventIdParam,
            invited = invitedValue,
            acceptInvite = eventIdParam == null && (deepValue.contains("invite") || path.contains("invite") || uri.getQueryParameter("inbox") == "1"),
        )
    }

    // The like hosts open destination 0 with no further data. Any chat or event ids in the link
    // are dropped.
    if (host == "super-likes" || host == "likes" || host == "superlikes") {
        return Action(destinationId = 0)
    }

    // chatId may be null here. The destination is still 2, so the link opens the chat destination
    // without a specific chat.
    if (host == "chat-details" || host == "chat") {
        return Action(
            destinationId = 2,
            chatId = chatIdParam,
        )
    }

    // Even if the link carries a chat id, the plain chats host opens destination 2 without it.
    if (host == "chats") {
        return Action(destinationId = 2)
    }

    // The feed-like hosts open destination 1, and any ids in the link are dropped.
    if (host == "feed" || host == "matching" || host == "user-cards") {
        return Action(destinationId = 1)
    }

    if (
        host == "community" ||
        host == "community-check" ||
        host == "verify" ||
        host == "referral-accrual" ||
        host == "referral" ||
        host == "profile" ||
        host == "voice" ||
        host == "subscription" ||
        host == "profile-edit" ||
        host == "community-exclusion" ||
        host == "referral-verify" ||
        host == "scoring"
    ) {
        // Every host in this list opens destination 3 without any parameters from the link.
        return Action(destinationId = 3)
    }

    // Host is not a known destination: infer one from path, deep-link value and host.
    val inferredDestination =
        when {
            // The branches are tried top to bottom, so chat wins over everything else. For
            // example, a path /profile/chat resolves to 2, not 3.
            path.contains("chat") || host.contains("chat") || deepValue.contains("chat") -> 2
            path.contains("profile") || path.contains("verify") || path.contains("referral") || path.contains("subscription") -> 3
            path.contains("communit") -> 3
            deepValue.contains("profile") || deepValue.contains("community") -> 3
            // This branch is reached only when the profile and community branches failed, so a
            // path containing both "like" and "profile" resolves to 3.
            path.contains("like") || path.contains("sympath") || deepValue.contains("sympath") -> 0
            path.contains("feed") || path.contains("match") || path.contains("filter") -> 1
            host.contains("feed") -> 1
            host.contains("onelink") && deepValue.contains("community") -> 3
            // combined covers host, path and deep-link value at once, so "scoring" or "voice"
            // anywhere in them resolves to 3.
            combined.contains("scoring") || combined.contains("voice") -> 3
            else -> null
        }
    // A chat id alone is enough to produce a result: an unmatched link carrying chat_id=7 becomes
    // destination 2 with chatId "7". Without an inferred destination and without a chat id, the
    // function returns null.
    if (inferredDestination == null && chatIdParam == null) return null
    return Action(
        destinationId = inferredDestination ?: 2,
        chatId = chatIdParam,
    )
}

/**
 * The state, not the text, decides what is shown. In Empty the placeholder is drawn even if text
 * is non-empty, and in Focus neither text nor placeholder is drawn, only Divider2.
 */
@Composable
fun ChatTextField(
    text: String,
    placeholder: String,
    state: Payload,
    modifier: Modifier,
    onValueChange: ((String) -> Unit)?,
    focused: Boolean,
) {
    // Focus and Typing give the accent outline. Typing and Filled reserve trailing padding for the
    // clear button and show it.
    val isActive = state == Payload.Focus || state == Payload.Typing
    val isFilledOrTyping = state == Payload.Typing || state == Payload.Filled
    Box(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(ColorTokens.card, AppShapes.field)
                    .outline(
                        1.33.dp,
                        if (isActive) ColorTokens.accent else ColorTokens.secondary,
                        AppShapes.field,
                    )
                    .padding(
                        start = FieldKey.horizontalPadding,
                        end = if (isFilledOrTyping) FieldKey.trailingPadding else FieldKey.horizontalPadding,
                    ),
            horizontalArrangement = Arrangement.spacedBy(FieldKey.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(2131231026),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(ColorTokens.secondary),
            )
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart,
            ) {
                // In Filled the text is drawn without Divider2. Typing is the only state that
                // shows both the text and Divider2.
                when (state) {
                    Payload.Empty -> {
                        RichTextEditor(
                            placeholder,
                            style = Typography.variable,
                            color = ColorTokens.warning,
                            lineHeight = 20,
                        )
                    }
                    Payload.Focus -> {
                        Divider2()
                    }
                    else -> {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            RichTextEditor(
                                text,
                                style = Typography.variable,
                                color = ColorTokens.black,
                                lineHeight = 20,
                            )
                            if (state == Payload.Typing) Divider2()
                        }
                    }
                }
            }
            if (isFilledOrTyping) {
                // The clear button sends "" through onValueChange. Without a callback the button
                // is still shown but ignores taps.
                Box(
                    modifier =
                        Modifier
                            .size(44.dp)
                            .then(
                                if (onValueChange != null) {
                                    Modifier.clickable { onValueChange("") }
                                } else {
                                    Modifier
                                },
                            ),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(2131230964),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(ColorTokens.secondary),
                    )
                }
            }
        }
        // With no callback, no input field is composed, so the view is display-only and the
        // focused flag has no effect.
        if (onValueChange != null) {
            val focusRequester = remember { FocusRequester() }
            // Transparent input laid over the field; the row above renders its text.
            BasicTextField(
                value = text,
                onValueChange = onValueChange,
                modifier = Modifier.matchParentSize().focusRequester(focusRequester),
                textStyle = TextStyle(color = Color.Transparent),
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                singleLine = true,
                cursorBrush = SolidColor(Color.Transparent),
            )
            // Focus is requested when focused first composes as true and on each change from false
            // to true. It is never released from here.
            LaunchedEffect(focused) {
                if (focused) focusRequester.requestFocus()
            }
        }
    }
}

// Cross-fades between the skeleton placeholder and the real content while loading changes.
@Composable
fun SkeletonContent(
    loading: Boolean,
    modifier: Modifier = Modifier,
    skeleton: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // Starting at !loading means content that is not loading shows on the first frame, with no
    // delay.
    var visible by remember { mutableStateOf(!loading) }
    LaunchedEffect(loading) {
        // Content hides as soon as loading starts. When loading ends, it returns only after 420
        // ms. If loading turns true again within that time, the re-keyed effect cancels the
        // pending delay.
        if (loading) visible = false else { delay(420); visible = true }
    }
    // The 0.92 target applies only in the compositions where loading is already true but the
    // effect has not yet cleared visible.
    val smoothContentAlpha by animateFloatAsState(
        targetValue = if (!visible) 0f else if (loading) 0.92f else 1f,
        animationSpec = tween(340, easing = EaseOutCubic), label = "smoothContentAlpha"
    )
    // The skeleton is opaque only while loading with content hidden. When loading ends, the
    // skeleton fades out over 280 ms, the content stays hidden until 420 ms, and it then fades in
    // until about 760 ms, so a white gap shows between them.
    val smoothSkeletonAlpha by animateFloatAsState(
        targetValue = if (loading && !visible) 1f else 0f,
        animationSpec = tween(280, easing = EaseOutCubic), label = "smoothSkeletonAlpha"
    )
    Box(modifier = modifier.background(ColorTokens.white, RectangleShape)) {
        // Content leaves composition whenever it is hidden, so its remembered state is lost each
        // time loading starts.
        if (visible) {
            Box(modifier = Modifier.fillMaxSize().graphicsLayer { alpha = smoothContentAlpha }) {
                content()
            }
        }
        // Once its alpha drops to 0.01 or below, the skeleton is removed from composition rather
        // than kept nearly invisible.
        if (smoothSkeletonAlpha > 0.01f) {
            // The skeleton layer has its own white background, so while both layers are present
            // the content underneath does not show through.
            Box(modifier = Modifier.fillMaxSize().graphicsLayer { alpha = smoothSkeletonAlpha }.background(ColorTokens.white, RectangleShape)) {
                skeleton()
            }
        }
    }
}

/**
 * This wrapper adds nothing of its own: it passes width, color and shape straight to border.
 */
fun Modifier.withBorder(width: Dp, color: Color, shape: Shape): Modifier {
    return this.border(width, color, shape)
}

/** Loading skeleton: a header row, a large block and a row of round blocks. */
@Composable
internal fun FooterBar(modifier: Modifier = Modifier) {
    Column(modifier.fillMaxSize().background(SurfaceColor).padding(horizontal = 12.dp)) {
        Spacer(Modifier.height(8.dp))
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            SkeletonBlock(Modifier.width(96.dp).height(22.dp))
            SkeletonBlock(Modifier.size(28.dp), RoundedCornerShape(8.dp))
        }
        Spacer(Modifier.height(4.dp))
        // The large block takes all the height left after the fixed rows and spacers, so the
        // caller must give this skeleton a bounded height.
        SkeletonBlock(
            Modifier.weight(1f).fillMaxWidth().padding(bottom = 8.dp),
            RoundedCornerShape(28.dp),
        )
        Row(
            Modifier.fillMaxWidth().padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SkeletonBlock(Modifier.size(56.dp), RoundedCornerShape(28.dp))
            SkeletonBlock(Modifier.size(48.dp), RoundedCornerShape(24.dp))
            SkeletonBlock(Modifier.size(64.dp), RoundedCornerShape(32.dp))
        }
    }
}

/** Vertical lazy list with default state, padding, arrangement, alignment and fling behaviour. */
@Composable
fun VerticalList(
    modifier: Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = defaultFlingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        content = content,
    )
}

/**
 * One image is drawn per index. The selected index uses the checked drawable at 10×8 dp and the
 * others use the unchecked one at 8×8 dp. Each image sits in a fixed 10×8 dp box, so the row width
 * does not change when the selection moves. If selected is outside 0 until count, no item is
 * checked.
 */
@Composable
fun drawPageIndicator(
    count: Int,
    selected: Int,
) {
    Row(
        modifier = Modifier
            .height(8.dp),
        horizontalArrangement = Arrangement.spacedBy(RenderTokens.space2),
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(count) { index ->
            Box(
                modifier = Modifier
                    .size(10.dp, 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(
                        id = if (index == selected) {
                            R.drawable.ic_radio_checked
                        } else {
                            R.drawable.ic_radio_unchecked
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(if (index == selected) 10.dp else 8.dp, 8.dp),
                )
            }
        }
    }
}

@Composable
fun drawCodeInputBoxes(
    value: String,
    list: List<String>,
    separator: String,
    modifier: Modifier,
    onValueChange: ((String) -> Unit)?,
    focused: Boolean
) {
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(RenderTokens.space2),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The field always has eight cells, whatever the length of list. A separator box comes
            // before cells 2 and 4, so the cells are grouped 2, 2 and 4.
            for (i in 0 until 8) {
                if (i == 2 || i == 4) {
                    Box(
                        modifier = Modifier.height(56.dp).width(5.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        drawLabel(
                            text = separator,
                            style = Typography.variable,
                            color = ColorTokens.warning,
                            lineHeight = 20
                        )
                    }
                }

                // Characters beyond the eighth cell are never shown, although the hidden field
                // still holds them.
                val charAtIdx = if (i < value.length) value[i] else null
                // The cell at value.length gets the neutral100 stroke and the caret. Every other
                // cell gets the highlight stroke.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(56.dp)
                        .background(ColorTokens.black, SizeDefaults.small)
                        .drawStroke(
                            width = 1.33.dp,
                            color = if (i == value.length) ColorTokens.neutral100 else ColorTokens.highlight,
                            shape = SizeDefaults.small
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    if (charAtIdx != null) {
                        drawLabel(
                            text = charAtIdx.toString(),
                            style = Typography.variable,
                            color = ColorTokens.textPrimary,
                            lineHeight = 20
                        )
                    } else {
                        if (i == value.length) {
                            // Caret in the next empty cell
                            Spacer(
                                modifier = Modifier
                                    .size(1.5.dp, 20.dp)
                                    .background(
                                        ColorTokens.neutral100,
                                        RectangleShape
                                    )
                            )
                        } else {
                            // A placeholder from list is read only for empty cells after the
                            // caret. With an empty value, cells 1 to 7 are read, so list needs at
                            // least eight entries when value can be short.
                            drawLabel(
                                text = list[i],
                                style = Typography.variable,
                                color = ColorTokens.highlight,
                                lineHeight = 20
                            )
                        }
                    }
                }
            }
        }

        // Interactive hidden text field for input focus and keyboard
        if (onValueChange != null) {
            val focusRequester = remember { FocusRequester() }
            // The caller's callback receives the value unchanged, so the caller must keep the
            // value to eight digits; this field does not cap the length.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.matchParentSize().focusRequester(focusRequester),
                textStyle = TextStyle(color = Color.Transparent),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                singleLine = true,
                cursorBrush = SolidColor(Color.Transparent)
            )
            LaunchedEffect(focused) {
                if (focused) {
                    focusRequester.requestFocus()
                }
            }
        }
    }
}

/**
 * Nothing here handles clicks: the 44 dp box only draws the check mark, filled while focused is
 * true. Any tap handling must come from the caller's modifier.
 */
@Composable
fun drawLabeledText(
    text: String,
    focused: Boolean,
    modifier: Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier.padding(vertical = RenderTokens.space4).size(44.dp),
            contentAlignment = Alignment.Center
        ) {
            // Check box, filled while focused
            Box(
                modifier = Modifier
                    .size(18.dp)
                    .background(
                        if (focused) ColorTokens.neutral100 else Color.Transparent,
                        RoundedCornerShape(4.dp)
                    )
                    .drawStroke(
                        width = 2.dp,
                        color = ColorTokens.neutral100,
                        shape = TabSheetShape(4.dp)
                    )
            )
        }

        drawLabel(
            text = text,
            style = Typography.variable,
            color = ColorTokens.textSecondary,
            lineHeight = 40,
            modifier = Modifier.padding(
                top = RenderTokens.space3,
                end = RenderTokens.space2,
                bottom = RenderTokens.space3
            )
        )
    }
}

@Composable
fun drawDigitBox(text: String, state: FieldState, modifier: Modifier) {
    // Colours are chosen by ordinal, so they depend on the declaration order of FieldState.
    // Ordinals 1 and 4 get the neutral100 border and all others the highlight border. Reordering
    // the enum changes the colours.
    val ordinal = state.ordinal
    val borderColor = if (ordinal != 1 && ordinal != 4) ColorTokens.highlight else ColorTokens.neutral100
    val backgroundColor = if (state == FieldState.Blocked) ColorTokens.neutral300 else ColorTokens.white
    val shape = SizeDefaults.small
    val boxModifier = modifier.height(56.dp).background(backgroundColor, shape)
        .then(if (state == FieldState.Blocked) Modifier else Modifier.drawStroke(1.33.dp, borderColor, shape))
    Box(boxModifier, contentAlignment = Alignment.Center) {
        if (text.length > 0) {
            val textOrdinal = state.ordinal
            // Text is accent for ordinal 3, the background colour for ordinals 4 and 5, and black
            // for every other ordinal.
            val textColor = if (textOrdinal != 3) {
                if (textOrdinal != 4 && textOrdinal != 5) ColorTokens.black else ColorTokens.background
            } else {
                ColorTokens.accent
            }
            drawMultilineText(text, Typography.variable, textColor, 20f)
        } else if (state == FieldState.Focus || state == FieldState.ErrorFocused) {
            // Empty focused box shows a cursor bar
            Box(Modifier.size(1.5.dp, 20.dp).background(ColorTokens.neutral100, RectangleShape))
        }
    }
}

@Composable
fun drawCodeField(
    code: String,
    modifier: Modifier,
    codeLength: Int,
    state: FieldState?,
    onCodeChange: ((String) -> Unit)?,
    enabled: Boolean,
) {
    // When state is Blocked, every box is Blocked, whatever has been typed.
    Box(modifier.fillMaxWidth()) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(FieldKey.spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The row holds codeLength boxes. Digits past the last box are never shown.
            for (index in 0 until codeLength) {
                val filled = index < code.length
                var digitState = FieldState.Blocked
                if (state != FieldState.Blocked) {
                    digitState = FieldState.ErrorInactive
                    // For ErrorInactive, boxes before the last typed digit stay ErrorInactive and the
                    // rest become ErrorFocused. With "1234", boxes 0–2 are ErrorInactive and 3 onward
                    // ErrorFocused. With "", code.length - 1 is -1, so all boxes are ErrorFocused.
                    if (state != FieldState.ErrorInactive || index >= code.length - 1) {
                        // Outside Blocked and ErrorInactive, including a null state, typed boxes are
                        // Filled, the box at code.length is Focus and later ones Default. With "12",
                        // boxes 0–1 are Filled, 2 is Focus and the rest Default. A code of codeLength
                        // or more digits has no Focus box.
                        digitState = if (state == FieldState.ErrorInactive) {
                            FieldState.ErrorFocused
                        } else if (filled) {
                            FieldState.Filled
                        } else if (index == code.length) {
                            FieldState.Focus
                        } else {
                            FieldState.Default
                        }
                    }
                }
                // Each box has weight 1f, so codeLength boxes share the row width equally after
                // the FieldKey.spacing gaps.
                drawDigitBox(if (filled) code[index].toString() else "", digitState, Modifier.weight(1f))
            }
        }
        if (onCodeChange != null) {
            // Invisible text field over the boxes receives the actual input
            // Remembered once, so the same requester survives recompositions and the effect always
            // targets the field on screen.
            val focusRequester = remember { FocusRequester() }
            // Rebuilt on first composition or when onCodeChange or codeLength changes, so input
            // never goes to a stale callback.
            val onChange = remember(onCodeChange, codeLength) { ValueChangeWrapper(onCodeChange, codeLength) }
            // matchParentSize stretches the field over the whole box, so a tap anywhere on the
            // digits reaches it. Transparent text and cursor keep the real field invisible, and
            // only the digit boxes show the code.
            BasicTextField(
                value = code,
                onValueChange = onChange,
                modifier = Modifier.matchParentSize().focusRequester(focusRequester),
                textStyle = TextStyle(color = Color.Transparent),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                singleLine = true,
                cursorBrush = SolidColor(Color.Transparent),
            )
            // Focus is requested on the first composition with enabled true and on each change
            // from false to true. It is not cleared when enabled becomes false.
            LaunchedEffect(enabled) {
                if (enabled) focusRequester.requestFocus()
            }
        }
    }
}

/**
 * Nothing here wraps the emitted elements, so the parent's layout places them. In a Box they
 * overlap, and the offsets set from e position them. The picture always sits 95 dp from the left,
 * with its top at picY.
 */
@Composable
fun renderItemCard(e: FeedEmptyState, onClick: () -> Unit) {
    Image(
        painter = painterResource(e.pic),
        contentDescription = null,
        modifier = Modifier.offset(95.dp, e.picY).size(200.dp, 240.dp)
    )
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = SizeDefaults.ContentSpacing)
            .offset(y = e.textY),
        verticalArrangement = Arrangement.spacedBy(SizeDefaults.itemSpacing)
    ) {
        drawMultilineText(
            text = e.title,
            style = Typography.headline,
            color = ColorTokens.primary,
            lineHeight = 22f,
            modifier = Modifier.fillMaxWidth(),
            TextAlign.Center
        )
        drawMultilineText(
            text = e.subtitle,
            style = Typography.overline,
            color = ColorTokens.info,
            lineHeight = e.subtitleHeight.value,
            modifier = Modifier.fillMaxWidth(),
            TextAlign.Center
        )
    }
    val text = e.button
    // The button is shown only when button is set.
    if (text != null) {
        // The icon spacing is 2 dp only when the button has an icon, so a button without an icon
        // keeps its text centred.
        val iconRes = e.buttonIcon
        AppButton(
            text = text,
            modifier = Modifier.offset(e.buttonX, e.buttonY).width(e.buttonWidth),
            size = ButtonSize.Small,
            iconRes = iconRes,
            iconSpacing = if (iconRes == null) 0.dp else 2.dp,
            isLoading = false,
            onClick = onClick
        )
    }
}

/**
 * Sections appear in a fixed order, and each one only when its data is non-null or non-empty. The
 * job and bio column is the exception: it is always drawn, even when those strings are empty.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun renderDetails(state: PlProfileCardState, taps: PlFeedTaps) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(SizeDefaults.SectionSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The plate box takes its fixed height from plate.height, so the badge and title must fit
        // within it.
        state.plate?.let { plate ->
            Column(
                modifier = Modifier.fillMaxWidth()
                    .height(plate.height)
                    .background(ColorTokens.neutral300, AppShapes.medium)
                    .padding(top = SizeDefaults.PlateTopPadding, bottom = SizeDefaults.PlateBottomPadding),
                verticalArrangement = Arrangement.spacedBy(SizeDefaults.ItemSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(modifier = Modifier.size(56.dp), contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(2131231120),
                        contentDescription = null,
                        modifier = Modifier.size(56.dp)
                    )
                    drawMultilineText(
                        text = stringResource(2131820850),
                        style = Typography.displayMedium,
                        color = ColorTokens.neutral200,
                        lineHeight = 24f,
                        modifier = Modifier.offset(y = (-1).dp)
                    )
                }
                drawMultilineText(
                    text = plate.title,
                    style = Typography.bodyLarge,
                    color = ColorTokens.neutral200,
                    lineHeight = plate.titleHeight.value,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = SizeDefaults.HorizontalPadding),
                    TextAlign.Center
                )
            }
        }
        // A null taps.onNote becomes a no-op, so the button still renders but does nothing when
        // tapped.
        state.noteCounter?.let { counter ->
            renderActionButton(counter, state.noteDisabled, taps.onNote ?: {})
        }
        // When actionsRow is set, an 80 dp spacer reserves vertical room between the note button
        // and the text sections.
        if (state.actionsRow) Spacer(modifier = Modifier.height(80.dp))
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = SizeDefaults.HorizontalPadding),
            verticalArrangement = Arrangement.spacedBy(SizeDefaults.ContentSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            drawMultilineText(state.job, Typography.headlineSmall, ColorTokens.neutral300, state.jobHeight.value, Modifier.fillMaxWidth(), TextAlign.Center)
            drawMultilineText(state.bio, Typography.titleSmall, ColorTokens.info, state.bioHeight.value, Modifier.fillMaxWidth(), TextAlign.Center)
        }
        // The value from state.height is drawn as centred accent text with a 24 line height.
        state.height?.let { tagline ->
            drawMultilineText(tagline, Typography.titleMedium, ColorTokens.accent, 24f, Modifier.fillMaxWidth(), TextAlign.Center)
        }
        if (state.values.isNotEmpty()) {
            FlowRow(
                modifier = Modifier.fillMaxWidth().padding(horizontal = SizeDefaults.HorizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(SizeDefaults.ItemSpacing, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(SizeDefaults.ItemSpacing)
            ) {
                ValueChips(state)
            }
        }
        if (state.communities.isNotEmpty()) ThumbnailList(state.communities)
        if (state.interests.isNotEmpty()) IconListSection(
            key = "interests", items = state.interests, titleRes = 2131820724
        )
        if (state.prompts.isNotEmpty()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(SizeDefaults.ItemSpacing)
            ) {
                for (p in state.prompts) { TwoTextColumn(p) }
            }
        }
        if (state.redFlags.isNotEmpty()) { IconListSection(
            key = "red", items = state.redFlags, titleRes = 2131820725, error = true
        ) }
        if (state.greenFlags.isNotEmpty()) { IconListSection(
            key = "green", items = state.greenFlags, titleRes = 2131820723
        ) }
        if (state.report) FeedVocabularyLabel(
            text = stringResource(2131820726),
            type = LabelVariant.Text,
            iconRes = 2131230923,
            iconSize = 24.dp,
            iconPadding = SizeDefaults.HorizontalPadding,
            tint = ColorTokens.highlight,
            onClick = taps.onReport
        )
    }
}

@Composable
fun renderSurfaceContent(state: FeedState, taps: PlFeedTaps, onEvent: (Any?) -> Unit) {
    SurfaceBox {
        FeedSurface(state, taps, onEvent)
    }
}

/**
 * Shows one incoming like or super-like. The user comes from selected first and then
 * selectedSuper. The full card is loaded by id, and the screen offers skip and like. A like that
 * returns match info replaces the screen with MatchNotice.
 */
@Composable
fun LikeDetailsScreen(
    matchingApi: ProfileApi,
    likesApi: LikesApi,
    selected: LikeDetailsDto? = null,
    selectedSuper: SuperLikeDetailsDto? = null,
    fromTab: String?,
    onBack: () -> Unit,
    onChanged: () -> Unit,
    onOpenChat: (UserMatchInfoDto, () -> Unit) -> Unit,
    onOpenPremium: () -> Unit
) {
    val user = selected?.userInfo ?: selectedSuper?.userInfo
    // A missing user or blank id shows a fallback with a back button and returns before any state
    // or effect below is created.
    if (user == null || user.userId.isBlank()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background)
                .systemBarsPadding()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Анкета недоступна", color = AppColors.onBackground, style = AppTypography.headline)
            Spacer(Modifier.height(12.dp))
            ActionIconLabel(text = "Назад", onClick = onBack)
        }
        return
    }
    val userId = user.userId
    val scope = rememberCoroutineScope()
    // While a request runs, this flag disables the skip and like controls. It is a MutableState
    // object rather than a delegate, so the local functions and click lambdas read its current
    // value.
    val isProcessing = remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var matchInfo by remember { mutableStateOf<UserMatchInfoDto?>(null) }
    var userCard by remember { mutableStateOf<UserCardDto?>(null) }
    var isLoading by remember { mutableStateOf(false) }
    var showDetails by remember { mutableStateOf(false) }
    var photoIndex by remember { mutableIntStateOf(0) }
    // Only a regular like can be hidden: super-likes never come from selected, so for them hidden
    // is false.
    val hidden = selected?.isBlured == true
    val isSuperLike = selectedSuper != null
    // A blank super-like message becomes null, so the message bubble is not drawn.
    val message = selectedSuper?.message?.takeIf { it.isNotBlank() }

    // The card reloads when userId or hidden changes. photoIndex resets only on success. On
    // failure the previous card stays and the exception message is shown.
    LaunchedEffect(userId, hidden) {
        isLoading = true
        errorMessage = null
        try {
            userCard = matchingApi.fetchCard(userId)
            photoIndex = 0
        } catch (e: Exception) {
            errorMessage = e.message
        } finally {
            isLoading = false
        }
    }

    // Without photos in the card, fall back to the single main photo
    val photos = (userCard?.photoPairs ?: emptyList()).ifEmpty {
        // The full URL comes from the card's firstPhotoFullUrl, falling back to the user's
        // preview. The second value comes from firstPhotoUrl, with the same fallback. With no URL
        // at all, the list is empty and the image falls back to the preview.
        val url = userCard?.firstPhotoFullUrl ?: user.photoPreviewUrl
        if (url != null) listOf(Photo(url, userCard?.firstPhotoUrl ?: user.photoPreviewUrl)) else emptyList()
    }
    // The index is clamped to the photo list. For example, photoIndex 5 with 3 photos shows index
    // 2. An empty list clamps to 0, getOrNull then returns null, and the image uses the preview
    // URL.
    val currentIndex = photoIndex.coerceIn(0, (photos.size - 1).coerceAtLeast(0))
    val photo = photos.getOrNull(currentIndex)
    // A hidden profile gets a fixed title. Otherwise the loaded card's displayName is used, with
    // ", age" appended, so age 25 adds ", 25". Before the card loads, the title falls back to the
    // user's non-blank first name or a fixed word, plus the age.
    val title = if (hidden) {
        "Кто-то, ??"
    } else {
        val card = userCard
        if (card != null) {
            buildString {
                append(card.displayName)
                card.age?.let { append(", $it") }
            }
        } else {
            buildString {
                append(user.firstName?.takeIf { it.isNotBlank() } ?: "Кто-то")
                user.age?.let { append(", $it") }
            }
        }
    }
    // The card's match level wins over the one in the like payload.
    val compatibility = userCard?.matchLevel ?: user.matchLevel
    // showMore is true only for a visible profile whose card has loaded and for which
    // hasMoreDetails returns true.
    val showMore = !hidden && userCard?.let { hasMoreDetails(it) } == true

    // skip runs in the composition's coroutine scope. On success it calls onChanged before onBack,
    // so the caller can refresh before leaving. On failure the screen stays, with the error shown.
    fun skip() {
        scope.launch {
            isProcessing.value = true
            errorMessage = null
            try {
                likesApi.skip(userId)
                onChanged()
                onBack()
            } catch (e: Exception) {
                errorMessage = e.message
            } finally {
                isProcessing.value = false
            }
        }
    }

    // A null userMatchInfo is treated like a skip: the screen notifies the caller and closes. A
    // non-null value is stored in matchInfo, and the next composition switches to MatchNotice.
    fun like() {
        scope.launch {
            isProcessing.value = true
            errorMessage = null
            try {
                val result = matchingApi.like(userId).userMatchInfo
                if (result != null) {
                    matchInfo = result
                } else {
                    onChanged()
                    onBack()
                }
            } catch (e: Exception) {
                errorMessage = e.message
            } finally {
                isProcessing.value = false
            }
        }
    }

    // The back handler is registered before the early returns below. System back therefore calls
    // onBack on the match notice too, and even while a request is running.
    BackHandler(onBack = onBack)

    val info = matchInfo
    // The match notice replaces the whole screen. Its chat action gets onChanged, so the chat
    // screen can report changes. Its close action clears the match, notifies the caller and
    // leaves.
    if (info != null) {
        MatchNotice(
            info,
            fromTab,
            { onOpenChat(info, onChanged) },
            {
                matchInfo = null
                onChanged()
                onBack()
            }
        )
        return
    }

    // The details sheet is composed in addition to the main column, not instead of it. Closing it
    // only resets showDetails.
    if (showDetails && userCard != null) {
        UserDetailsSheet(userCard!!) { showDetails = false }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .systemBarsPadding()
    ) {
        AppTopBar(null,
            title = if (isSuperLike) "Записка" else "Симпатия",
            navigationIcon = R.drawable.back,
            onNavigationClick = onBack
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(top = 4.dp, bottom = 8.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(28.dp))
                    .background(AppColors.surface)
            ) {
                // When the profile is hidden, the photo is drawn with a 28 dp blur.
                NetworkImage(
                    photo?.full ?: user.photoPreviewUrl,
                    Modifier.fillMaxSize().then(if (hidden) Modifier.blur(28.dp) else Modifier),
                    null
                )
                // Each tap zone covers half the card: the left zone steps back and the right zone
                // steps forward. Both are bounded by the clamped index. The zones and the segment
                // bar exist only for a visible profile with more than one photo.
                if (!hidden && photos.size > 1) {
                    // Tap zones switching to the previous and next photo
                    Row(modifier = Modifier.fillMaxSize()) {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxSize()
                                .clickable {
                                    if (currentIndex > 0) photoIndex = currentIndex - 1
                                }
                        )
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxSize()
                                .clickable {
                                    if (currentIndex < photos.size - 1) photoIndex = currentIndex + 1
                                }
                        )
                    }
                    Row(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(start = 16.dp, top = 10.dp, end = 16.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // One segment is drawn per photo. The current one is fully white and the
                        // rest are white at 35% alpha.
                        photos.forEachIndexed { index, _ ->
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(3.dp)
                                    .clip(RoundedCornerShape(2.dp))
                                    .background(
                                        if (index == currentIndex) Color.White
                                        else Color.White.copy(alpha = 0.35f)
                                    )
                            )
                        }
                    }
                }
                if (hidden) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppColors.onBackground.copy(alpha = 0.4f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            ComposeImageLoaders.loadTintedIcon("lock_light.svg", Modifier, 44f, AppColors.background, currentComposer, 0)
                            Spacer(Modifier.height(10.dp))
                            Text(
                                "Скрыто без Premium",
                                color = AppColors.background,
                                style = AppTypography.body
                            )
                            Text(
                                "Один профиль в день виден бесплатно",
                                modifier = Modifier.padding(start = 24.dp, top = 4.dp, end = 24.dp),
                                color = Color.White.copy(alpha = 0.85f),
                                style = AppTypography.caption
                            )
                        }
                    }
                }
                // The gradient stays clear over the top 45% of the card and darkens to 82% black
                // at the bottom, behind the white text column.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                0f to Color.Transparent,
                                0.45f to Color.Transparent,
                                1f to Color.Black.copy(alpha = 0.82f)
                            )
                        )
                )
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .padding(20.dp)
                ) {
                    if (isSuperLike) {
                        Text(
                            "Супер-лайк",
                            modifier = Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .background(AppColors.primary)
                                .padding(horizontal = 10.dp, vertical = 4.dp),
                            color = AppColors.accent,
                            style = AppTypography.caption
                        )
                        Spacer(Modifier.height(8.dp))
                    }
                    Text(title, color = Color.White, style = AppTypography.headline)
                    // For a hidden profile, match level, location, job and bio are all left out.
                    // The super-like chip, the title and the message still show.
                    if (!hidden) {
                        if (compatibility != null) {
                            Text(
                                "Совпадение $compatibility%",
                                color = AppColors.accent,
                                style = AppTypography.body
                            )
                        }
                        val subtitle = userCard?.locationName
                        if (subtitle != null) {
                            Text(
                                subtitle,
                                color = Color.White.copy(alpha = 0.9f),
                                style = AppTypography.caption
                            )
                        }
                        val occupation = userCard?.additionalInfo?.job?.takeIf { it.isNotBlank() }
                        if (occupation != null) {
                            Spacer(Modifier.height(6.dp))
                            Text(
                                occupation,
                                color = Color.White.copy(alpha = 0.95f),
                                maxLines = 1,
                                style = AppTypography.body
                            )
                        }
                        val bio = userCard?.additionalInfo?.bio?.takeIf { it.isNotBlank() }
                        if (bio != null) {
                            Spacer(Modifier.height(4.dp))
                            Text(
                                bio,
                                color = Color.White.copy(alpha = 0.88f),
                                maxLines = 2,
                                style = AppTypography.bodySmall
                            )
                        }
                    }
                    if (message != null) {
                        Spacer(Modifier.height(10.dp))
                        Text(
                            message,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(14.dp))
                                .background(Color.White.copy(alpha = 0.18f))
                                .padding(12.dp),
                            color = Color.White.copy(alpha = 0.95f),
                            style = AppTypography.message
                        )
                    }
                    // The spinner takes the place of the "learn more" pill only while the card is
                    // loading for a visible profile. Once loading ends without extra details,
                    // neither is shown.
                    if (showMore) {
                        Spacer(Modifier.height(12.dp))
                        Text(
                            "Узнать больше",
                            modifier = Modifier
                                .clip(RoundedCornerShape(20.dp))
                                .background(Color.White)
                                .clickable { showDetails = true }
                                .padding(horizontal = 14.dp, vertical = 8.dp),
                            color = AppColors.primary,
                            style = AppTypography.body
                        )
                    } else if (isLoading && !hidden) {
                        Spacer(Modifier.height(12.dp))
                        CircularProgressIndicator(
                            modifier = Modifier.size(22.dp),
                            color = Color.White,
                            strokeWidth = 2.dp
                        )
                    }
                }
            }
        }
        errorMessage?.let {
            Text(
                it,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp),
                color = AppColors.error,
                style = AppTypography.caption
            )
        }
        // A hidden profile offers a Premium button and a text skip link instead of the round skip
        // and like buttons, so it cannot be liked from this screen.
        if (hidden) {
            ActionIconLabel(
                text = "Открыть Premium",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                onClick = {
                    errorMessage = null
                    onOpenPremium()
                }
            )
            Text(
                "Пропустить",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable(enabled = !isProcessing.value) { skip() }
                    .padding(bottom = 16.dp),
                color = AppColors.secondaryText,
                style = AppTypography.body
            )
        } else {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both round buttons are disabled while a request runs. The like button is also
                // given 72 dp.
                RoundActionButton(!isProcessing.value, AppColors.onBackground, { skip() }) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
                RoundActionButton(!isProcessing.value, AppColors.primary, { like() }, 72.dp) {
                    Icon(Icons.Filled.Favorite, contentDescription = null)
                }
            }
            Text(
                if (isSuperLike) "Лайкни в ответ — или пропусти записку" else "Лайкни в ответ или пропусти",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 12.dp),
                color = AppColors.secondaryText,
                style = AppTypography.caption
            )
        }
    }
}

/**
 * Builds a UserCardDto from the profile edit state and shows it in ProfileCard. pad handles back
 * navigation and two of the card's callbacks.
 */
@Composable
internal fun ProfileCardPreview(
    state: ProfileEditUiState,
    pad: () -> Unit,
) {
    // With no profile the card's id is an empty string.
    val cardLabelRes = state.profile?.userId ?: ""
    val age = formatBirthDate(state.birthday)

    // A height that is not a plain integer becomes null. For example, "180" gives 180, while
    // "180cm" or "" gives null.
    val height = state.height.toIntOrNull()

    val personalInfo = PersonalInfoDto(age, state.firstName, height)
    val media = UserMediaDto(state.photos)

    val profile = state.profile
    // Both flags stay null when there is no loaded profile, and are passed on to the card as they
    // are.
    val verified = profile?.profileInfo?.isVerified
    val subscriptionActive = profile?.profileInfo?.subscription?.isPremium

    // true selects the required (primary) questions and false the others.
    val primaryAnswers = collectSelectedAnswers(state) { it }
    val otherAnswers = collectSelectedAnswers(state) { !it }

    val safetyContent =
        UserAdditionalInfoDto(
            state.bio,
            state.job,
            otherAnswers,
            primaryAnswers,
            state.greenFlags,
            state.redFlags,
            state.promptAnswers.map { prompt ->
                MatchingPromptDto(prompt.promptTitle, prompt.value)
            },
        )

    val cardData =
        UserCardDto(
            cardLabelRes,
            personalInfo,
            media,
            isVerified = verified,
            isPremium = subscriptionActive,
            additionalInfo = safetyContent,
        )

    BackHandler(onBack = pad)

    // Only an explicit true adds the warning text. Null, or false, passes null.
    val maybeProfanityRating = profile?.profileInfo?.isObscene == true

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
        0.dp,
    )
}

/**
 * Results follow question order and then option order, not the order of the answers. For example,
 * if question q1 has options a, b and c and its answers are [c, a], the result is ["a", "c"]. A
 * question with no entry in answers adds nothing. Repeated ids in answers add nothing either,
 * because the filter runs over the options.
 */
internal fun collectSelectedAnswers(
    state: ProfileEditUiState,
    predicate: (Boolean) -> Boolean,
): ArrayList<String> {
    // Texts of the chosen options of the questions the predicate accepts
    val filtered = state.questions.filter { predicate(it.required) }

    val check = filtered.flatMap { question ->
        question.options.filter { option ->
            val selectedIds = state.answers[question.question.id] ?: emptyList()
            option.id in selectedIds
        }
    }

    val buttons = check.map { it.name }

    return ArrayList(buttons)
}
