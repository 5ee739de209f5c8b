package app.nearby

import app.di.AppContainer
import kotlin.coroutines.cancellation.CancellationException
import ru.valrarel.app.core.network.model.UserCardDto

/** Загружает карточку пользователя; при ошибке карточка равна null. */
internal class UserCardLoader2(
    private val label: String,
    private val container: AppContainer,
) {
    suspend operator fun invoke(): Pair<String, UserCardDto?> {
        // runCatching catches every exception except cancellation, which is rethrown; otherwise
        // the label is always returned, with null on failure.
        val card =
            runCatching { container.userService.fetchCard(label) }
                .onFailure { if (it is CancellationException) throw it }
                .getOrNull()
        return label to card
    }
}
