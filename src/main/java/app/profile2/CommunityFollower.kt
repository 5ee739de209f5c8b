/*
 * Follows one community through the catalog API and reports progress, membership and a user
 * message through shared Compose states.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import app.api.CatalogApi
import ru.valrarel.app.core.network.model.CommunityDto

internal suspend fun CommunityFollower(
    dto: CommunityDto,
    catalogApi: CatalogApi,
    communityIdState: MutableState<String?>,
    followedIds: MutableState<Set<String>>,
    messageState: MutableState<String?>,
) {
    // Marks this id as in progress, and the finally block clears it whether the call succeeds or
    // throws.
    communityIdState.value = dto.communityId
    try {
        catalogApi.follow(dto.communityId)
        followedIds.value = followedIds.value + dto.communityId
        messageState.value = "В «${dto.name}» · теперь в фильтрах ленты"
    } catch (error: Exception) {
        messageState.value = error.message ?: "Не удалось вступить"
    } finally {
        communityIdState.value = null
    }
}
