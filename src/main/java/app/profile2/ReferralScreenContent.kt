/*
 * Renders the referral screen from the values held in its constructor: an error view with a retry
 * action, a loading skeleton, or the full content. The choice depends on referralCodeState and
 * detailsState at composition time. The content covers the reward cards, the user's progress, the
 * motivation levels, the copyable invite code and a share button. The only state this class writes
 * is retryState, bumped on retry, and copiedState, set to true after a copy; the caller owns all
 * of these states.
 */
package app.profile2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.animation.showError as ErrorState
import app.animation.loadImage
import app.input.PremiumPriceCard
import app.input.TitleBodyText
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.AppButton as PrimaryButton
import app.ui.components.renderSkeletonList
import ru.valrarel.app.core.network.model.ReferralDetailsResponseDto

class ReferralScreenContent(
    val referralCodeState: MutableState<String?>,
    val detailsState: MutableState<ReferralDetailsResponseDto?>,
    val retryState: MutableState<Int>,
    val inviteCode: String?,
    val shareText: String,
    val context: Context,
    val copiedState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        // The error check must come before the null check on details, or a failed load would fall
        // into the skeleton branch and never show the message. Once details is non-null the
        // content renders whatever referralCodeState holds.
        if (referralCodeState.value != null && detailsState.value == null) {
            // Each retry tap adds one to retryState, so repeated taps give distinct values (0, 1,
            // 2…).
            ErrorState(message = referralCodeState.value.orEmpty(), onRetry = { retryState.value++ })
            return
        }

        val details = detailsState.value
        if (details == null) {
            // While details is null and no message is set, a skeleton placeholder stands in for
            // the content.
            renderSkeletonList(Modifier, 6, false, false)
            return
        }

        // A missing summary shows as zero invited and zero days rather than hiding the progress
        // block.
        val summary = details.referralSummary
        val invited = summary?.invitedUsers ?: 0
        val totalDays = summary?.totalDays ?: 0
        // A null motivationProgram becomes an empty list, which hides the whole levels section
        // below.
        val levels = details.motivationProgram.orEmpty()
        val accent = ColorTokens.accent
        val secondaryText = ColorTokens.info

        // The paddings come after verticalScroll, so they inset the scrolled content instead of
        // shrinking the scroll viewport.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
        ) {
            Spacer(modifier = Modifier.height(4.dp))
            loadImage(
                assetPath = "referral_box.png",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp)
                    .padding(horizontal = 32.dp),
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "Друг входит — оба в плюсе",
                style = Typography.headline,
                color = ColorTokens.black,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "Поделись приглашением. Когда друг зарегистрируется и заполнит анкету — вы оба получаете дни Premium.",
                style = Typography.caption,
                color = secondaryText,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(18.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The day values are joined as strings, so friendDays of 7 shows as "+7". Only the
                // second card passes selected = true.
                PremiumPriceCard(
                    "Другу",
                    "+" + details.friendDays,
                    "за вход и анкету",
                    modifier = Modifier.weight(1f),
                    selected = false,
                )
                PremiumPriceCard(
                    "Тебе",
                    "+" + details.inviteDays,
                    "за каждое приглашение",
                    modifier = Modifier.weight(1f),
                    selected = true,
                )
            }
            Spacer(modifier = Modifier.height(18.dp))
            // Clipping before background makes the fill follow the 16dp corners. The border reuses
            // the same shape, and the padding comes last so it insets only the text.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(ColorTokens.surface)
                    .border(1.dp, ColorTokens.border.copy(alpha = 0.7f), RoundedCornerShape(16.dp))
                    .padding(16.dp),
            ) {
                Text(
                    text = "Твой прогресс",
                    style = Typography.emphasis,
                    color = ColorTokens.black,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    TitleBodyText(title = invited.toString(), body = "приглашено")
                    TitleBodyText(title = totalDays.toString(), body = "дней Premium")
                    // A percent of zero, a negative percent or a null percent hides the third
                    // cell, so the row may have two cells or three.
                    val percent = summary?.invitersPercent?.takeIf { it > 0 }
                    if (percent != null) {
                        TitleBodyText(title = "топ " + percent + "%", body = "среди активных")
                    }
                }
                // Only a positive deferredDays adds the note; for 5 it reads "Ещё 5 дн. начислятся
                // позже".
                val deferred = details.deferredDays
                if (deferred > 0) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = "Ещё " + deferred + " дн. начислятся позже",
                        style = Typography.overline,
                        color = accent,
                    )
                }
            }
            if (levels.isNotEmpty()) {
                Spacer(modifier = Modifier.height(18.dp))
                Text(
                    text = "Бонусы за объём",
                    style = Typography.emphasis,
                    color = ColorTokens.black,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "Чем больше друзей пришло — тем щедрее уровни",
                    style = Typography.overline,
                    color = ColorTokens.neutral300,
                )
                Spacer(modifier = Modifier.height(10.dp))
                // A level counts as reached when invited is at least its invitationsCount. With
                // invited = 3, levels at 3 and 5 give a check for the first and a hollow circle
                // for the second; reached rows also get a tinted background.
                levels.forEach { level ->
                    val reached = invited >= level.invitationsCount
                    val icon = if (reached) "✓" else "○"
                    val iconColor = if (reached) accent else ColorTokens.neutral300
                    // The first vertical padding sits outside the clip and spaces rows apart; the
                    // later padding is the inner inset on the rounded background.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(if (reached) accent.copy(alpha = 0.1f) else ColorTokens.surface)
                            .padding(horizontal = 14.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(text = icon, style = Typography.labelLarge, color = iconColor)
                        Spacer(modifier = Modifier.width(10.dp))
                        val count = level.invitationsCount
                        // Kotlin's % keeps the sign of the dividend, so a negative count yields a
                        // negative last digit and ends in "друзей".
                        val lastDigit = count % 10
                        // Russian plural form of "друг" for the given count
                        val friendWord = if (lastDigit == 1 && count % 100 != 11) {
                            "друг"
                        } else if (lastDigit in 2..4) {
                            // This branch separates 12–14 ("друзей") from 2–4 and 22–24 etc.
                            // ("друга"). Count 13 gives lastTwoDigits 13, which is neither below
                            // 12 nor at least 15, so "друзей"; count 22 gives 22 ≥ 15, so "друга".
                            val lastTwoDigits = count % 100
                            if (lastTwoDigits < 12 || lastTwoDigits >= 15) "друга" else "друзей"
                        } else {
                            "друзей"
                        }
                        // Weight 1f lets this label take the free width, which pushes the day
                        // bonus to the row's end.
                        Text(
                            text = count.toString() + " " + friendWord,
                            style = Typography.labelLarge,
                            color = ColorTokens.black,
                            modifier = Modifier.weight(1f),
                        )
                        Text(
                            text = "+" + level.days + " дн.",
                            style = Typography.labelLarge,
                            color = accent,
                        )
                    }
                }
            }
            // The code block is skipped entirely when inviteCode is null or blank, so nothing can
            // copy an empty code.
            if (inviteCode != null && inviteCode.isNotBlank()) {
                Spacer(modifier = Modifier.height(18.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(ColorTokens.surface)
                        .padding(14.dp),
                ) {
                    Text(
                        text = "Твой код",
                        style = Typography.overline,
                        color = ColorTokens.neutral300,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = inviteCode,
                        style = Typography.labelLarge,
                        color = ColorTokens.black,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The label switches to "Скопировано" once copiedState is true; this class
                    // only ever sets it to true.
                    Text(
                        text = if (copiedState.value) "Скопировано" else "Скопировать код",
                        style = Typography.labelLarge,
                        color = accent,
                        modifier = Modifier
                            .clickable {
                                // The system clipboard service is fetched from the stored context
                                // on each tap rather than held.
                                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // The clip is plain text with label "code" and the invite code as
                                // its content.
                                clipboard.setPrimaryClip(ClipData.newPlainText("code", inviteCode))
                                copiedState.value = true
                            }
                            .padding(vertical = 4.dp),
                    )
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            // The share button is always shown, even when inviteCode is absent, and sends
            // shareText rather than the code itself.
            PrimaryButton("Поделиться приглашением") {
                // An ACTION_SEND intent of type text/plain carries shareText in EXTRA_TEXT, so any
                // app accepting plain text can receive it.
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareText)
                }
                // Wrapping in a chooser shows the app picker on each share instead of reusing a
                // default target; the null argument leaves the picker without a title.
                context.startActivity(Intent.createChooser(intent, null))
            }
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = "Дни начисляются после того, как друг зарегистрируется и заполнит анкету. Условия программы могут обновляться.",
                style = Typography.overline,
                color = ColorTokens.neutral300,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
