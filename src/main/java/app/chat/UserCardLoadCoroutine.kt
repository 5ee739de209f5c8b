/*
 * Loads the peer's user card and publishes a ThreadPeerState built from it. A null user id, or a
 * fetch that fails or returns null, returns early and leaves the state untouched. The name falls
 * back to defaultName when the first and last names are blank or "—".
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.di.AppContainer
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

class UserCardLoadCoroutine(
    val userId: String?,
    val repository: AppContainer,
    val defaultName: String,
    val state: MutableState<ThreadPeerState?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userId = userId ?: return
        val card = runCatching { repository.userService.fetchCard(userId) }.getOrNull() ?: return
        // The first four characters of the birthday are parsed as a year and subtracted from the
        // current year. For example, "2000..." gives the current year minus 2000. Text that is not
        // a number, or a result outside 14 to 120, gives no age.
        val age = card.personalInfo?.birthday?.take(4)?.toIntOrNull()
            ?.let { LocalDate.now().year - it }
            ?.takeIf { it in 14..120 }
        val rawName = listOfNotNull(
            card.personalInfo?.firstName,
            card.personalInfo?.lastName,
        ).filter { it.isNotBlank() && it != "—" }
            .joinToString(" ")
            .ifBlank { defaultName }
        state.value = ThreadPeerState(
            name = rawName,
            age = age?.let { years ->
                // Russian plural form of "year"
                val lastTwoDigits = years % 100
                val lastDigit = years % 10
                val word = when {
                    // This check runs before the last-digit rules, so 11 gives лет, while 21 gives
                    // год and 22 gives года.
                    lastTwoDigits in 11..14 -> "лет"
                    lastDigit == 1 -> "год"
                    lastDigit in 2..4 -> "года"
                    else -> "лет"
                }
                "$years $word"
            },
            photoUrl = card.firstPhotoUrl ?: card.firstPhotoFullUrl,
            online = card.activity?.isOnline == true,
            lastSeen = "Не в сети",
            verified = card.isVerified == true,
            premium = card.isPremium == true,
        )
    }
}
