package app.ui.components

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.actions.Action
import app.render.AppShapes
import app.render.FieldKey
import app.render.Payload
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.modifier.outline
import app.ui.text.RichTextEditor
import java.util.Locale

fun parseDeepLink(uri: Uri?): Action? {
    uri ?: return null
    val host = uri.host?.lowercase(Locale.ROOT).orEmpty()
    val path = uri.path?.lowercase(Locale.ROOT).orEmpty()
    val segments = uri.pathSegments?.map { it.lowercase(Locale.ROOT) }.orEmpty()
    val deepValueRaw = uri.getQueryParameter("deep_link_value")
        ?: uri.getQueryParameter("af_dp")
        ?: ""
    val deepValue = deepValueRaw.lowercase(Locale.ROOT)
    val combined = "$host $path $deepValue"
    // The nested URI is parsed from the lowercased value, so any ids it carries (event_id,
    // chat_id) reach the recursive call already lowercased.
    val nestedUri = deepValue
        .takeIf { it.startsWith("exampleapp://") || it.startsWith("https://") }
        ?.let { Uri.parse(it) }
    // A nested link's result wins whenever it is non-null; otherwise the outer link's own host,
    // path and query are matched below. The inequality check stops a link whose value parses back
    // to itself from recursing on that same URI.
    if (nestedUri != null && nestedUri != uri) {
        parseDeepLink(nestedUri)?.let { return it }
    }

    val eventIdParam = uri.getQueryParameter("event_id")
        ?: uri.getQueryParameter("eventId")
        ?: segments.lastOrNull()?.takeIf { it != "events" && it != "event" && it.length >= 8 }
    val invitedParam = uri.getQueryParameter("invite")?.lowercase(Locale.ROOT)
    // "1", "true" and "yes" are accepted in any case; a missing or other value means not invited.
    val invitedValue = invitedParam == "1" || invitedParam == "true" || invitedParam == "yes"
    val chatIdParam = uri.getQueryParameter("chat_id")
        ?: uri.getQueryParameter("chatId")
        ?: uri.getQueryParameter("id")?.takeIf { host.contains("chat") || path.contains("chat") }

    // This check runs before the exact-host table. So host "chat" with a deep value containing
    // "invite" still goes to destination 3.
    if (host == "events" || path.contains("event") || deepValue.contains("event") || deepValue.contains("invite") || host.contains("company-invite")) {
        return Action(
            destinationId = 3,
            eventId = eventIdParam,
            invited = invitedValue,
            acceptInvite = eventIdParam == null && (deepValue.contains("invite") || path.contains("invite") || uri.getQueryParameter("inbox") == "1"),
        )
    }

    if (host == "super-likes" || host == "likes" || host == "superlikes") {
        return Action(destinationId = 0)
    }

    if (host == "chat-details" || host == "chat") {
        return Action(
            destinationId = 2,
            chatId = chatIdParam,
        )
    }

    if (host == "chats") {
        return Action(destinationId = 2)
    }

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
        return Action(destinationId = 3)
    }

    // Host is not a known destination: infer one from path, deep-link value and host.
    val inferredDestination =
        when {
            // The first matching branch wins, so a path containing both "chat" and "profile"
            // resolves to 2.
            path.contains("chat") || host.contains("chat") || deepValue.contains("chat") -> 2
            path.contains("profile") || path.contains("verify") || path.contains("referral") || path.contains("subscription") -> 3
            // "communit" matches both "community" and "communities".
            path.contains("communit") -> 3
            deepValue.contains("profile") || deepValue.contains("community") -> 3
            path.contains("like") || path.contains("sympath") || deepValue.contains("sympath") -> 0
            path.contains("feed") || path.contains("match") || path.contains("filter") -> 1
            host.contains("feed") -> 1
            host.contains("onelink") && deepValue.contains("community") -> 3
            combined.contains("scoring") || combined.contains("voice") -> 3
            else -> null
        }
    // An unrecognised link still opens destination 2 if it carries a chat id; with neither a
    // destination nor a chat id it is ignored.
    if (inferredDestination == null && chatIdParam == null) return null
    return Action(
        destinationId = inferredDestination ?: 2,
        chatId = chatIdParam,
    )
}

@Composable
fun ChatTextField(
    text: String,
    placeholder: String,
    state: Payload,
    modifier: Modifier,
    onValueChange: ((String) -> Unit)?,
    focused: Boolean,
) {
    val isActive = state == Payload.Focus || state == Payload.Typing
    // Typing counts as both active (accent outline) and filled (clear button shown).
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
                when (state) {
                    Payload.Empty -> {
                        RichTextEditor(
                            placeholder,
                            style = Typography.variable,
                            color = ColorTokens.warning,
                            lineLimit = 20,
                        )
                    }
                    Payload.Focus -> {
                        // With focus and no text, Divider2 is shown alone; in Typing it follows
                        // the text instead.
                        Divider2()
                    }
                    else -> {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            RichTextEditor(
                                text,
                                style = Typography.variable,
                                color = ColorTokens.black,
                                lineLimit = 20,
                            )
                            if (state == Payload.Typing) Divider2()
                        }
                    }
                }
            }
            if (isFilledOrTyping) {
                Box(
                    modifier =
                        Modifier
                            .size(44.dp)
                            .then(
                                if (onValueChange != null) {
                                    // Clearing sends "" through the same callback that typing
                                    // uses, so the caller sees it as an ordinary edit.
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
        // Without a callback the field is display-only: it has no input, no focus, and its clear
        // button does nothing.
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
            // The effect reruns only when focused changes. Passing false never clears focus that
            // is already held.
            LaunchedEffect(focused) {
                if (focused) focusRequester.requestFocus()
            }
        }
    }
}
