/*
 * Shows the parts of another user's card beyond name, age and photos in a dialog, and tells
 * whether the card has any such part. The check and the dialog look at the same fields: bio, job,
 * interests, values, green and red flags, prompts and communities. EncounterScreen shows «Узнать
 * больше» only when the check is true. Each field goes through Part, which drops blank text, so
 * the dialog lists only filled parts.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.render.ButtonStyle
import app.render.SizeDefaults
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.AppButton
import app.ui.text.drawMultilineText
import ru.valrarel.app.core.network.model.UserCardDto

/** True when the card tells more than name, age and photos: about, job, interests, values, flags, prompts or communities. */
fun hasMoreDetails(card: UserCardDto): Boolean {
    // additionalInfo may be null; each ?. then yields null, and isNullOrBlank/isNullOrEmpty count
    // null as empty, so such a card depends on communities alone.
    val info = card.additionalInfo
    return !info?.bio.isNullOrBlank() || !info?.job.isNullOrBlank() || !info?.interests.isNullOrEmpty() ||
        !info?.values.isNullOrEmpty() || !info?.greenFlags.isNullOrEmpty() || !info?.redFlags.isNullOrEmpty() ||
        !info?.prompts.isNullOrEmpty() || !card.communities.isNullOrEmpty()
}

/** The rest of a user's card over the screen: each part that the card has, then "Закрыть" ([onClose]). */
@Composable
fun UserDetailsSheet(card: UserCardDto, onClose: () -> Unit) {
    // Dismissing the dialog (back or a tap outside) calls the same onClose as «Закрыть», so the
    // caller clears one flag for both.
    Dialog(onDismissRequest = onClose) {
        // The height is capped at 640 dp and scrolls inside the rounded panel; the padding sits
        // inside the scroll.
        Column(
            Modifier.fillMaxWidth().heightIn(max = 640.dp).background(ColorTokens.white, SizeDefaults.extraLarge)
                .verticalScroll(rememberScrollState()).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Nulls are dropped before joining: name and age 25 give "name, 25", and a missing age
            // gives just the name.
            drawMultilineText(listOfNotNull(card.displayName, card.age?.toString()).joinToString(", "), Typography.titleSmall, ColorTokens.onyx, 22f)
            val info = card.additionalInfo
            Part("О себе", info?.bio)
            Part("Работа", info?.job)
            Part("Интересы", info?.interests?.joinToString(", "))
            Part("Ценности", info?.values?.joinToString(", "))
            Part("Зелёные флаги", info?.greenFlags?.joinToString(", "))
            Part("Красные флаги", info?.redFlags?.joinToString(", "))
            // Each prompt is its own part, titled by its question; a missing question gives an
            // empty title, and a blank answer drops the prompt.
            info?.prompts?.forEach { Part(it.question ?: "", it.answer) }
            Part("Сообщества", card.communities?.map { it.name }?.joinToString(", "))
            AppButton("Закрыть", Modifier.fillMaxWidth(), style = ButtonStyle.Secondary, onClick = onClose)
        }
    }
}

@Composable
private fun Part(title: String, text: String?) {
    // Null or blank text draws nothing, not even the title, so an empty list, which joins to "",
    // vanishes.
    if (text.isNullOrBlank()) return
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        drawMultilineText(title, Typography.overline, ColorTokens.info, 16f)
        drawMultilineText(text, Typography.emphasis, ColorTokens.onyx, 20f)
    }
}
