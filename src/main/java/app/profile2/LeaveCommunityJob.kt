/*
 * Leaves a community through the catalog API, marking it pending during the call, then updating
 * the membership set and a user message.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import app.api.CatalogApi
import ru.valrarel.app.core.network.model.CommunityDto

internal suspend fun leaveCommunityJob(
    community: CommunityDto,
    catalogApi: CatalogApi,
    pendingId: MutableState<String?>,
    memberIds: MutableState<Set<String>>,
    message: MutableState<String?>,
) {
    val communityId = community.communityId
    // This is set before the call and reset in finally, even when leaving fails.
    pendingId.value = communityId
    try {
        catalogApi.leaveCommunity(communityId)
        // The id is removed only after the call succeeds, so a failure leaves membership
        // unchanged.
        memberIds.value = memberIds.value - communityId
        message.value = "Вышли из «${community.name}»"
    } catch (e: Exception) {
        message.value = e.message ?: "Не удалось выйти"
    } finally {
        pendingId.value = null
    }
}
