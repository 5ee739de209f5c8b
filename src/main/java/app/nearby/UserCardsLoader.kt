/*
 * Fetches cards for all labels concurrently inside one coroutineScope and maps each label to its
 * card, or to null when that fetch failed.
 */
package app.nearby

import app.di.AppContainer
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import ru.valrarel.app.core.network.model.UserCardDto

/** Параллельно загружает карточки пользователей по их идентификаторам. */
internal class UserCardsLoader(
    private val labels: List<String>,
    private val container: AppContainer,
) {
    /**
     * Duplicate labels are fetched once per occurrence, and toMap keeps the last pair for each
     * label.
     */
    suspend operator fun invoke(): Map<String, UserCardDto?> = coroutineScope {
        labels
            .map { async { UserCardLoader2(it, container).invoke() } }
            .awaitAll()
            .toMap()
    }
}
