/*
 * Fetches every community and the user's own communities, then writes a sorted list and a set of
 * joined IDs into Compose state supplied by the caller. Each call frames this work with the
 * loading and error states.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import app.api.CatalogApi
import ru.valrarel.app.core.network.model.CommunityDto
import ru.valrarel.app.core.network.model.CommunitiesResponseDto
import ru.valrarel.app.core.network.model.UserCommunitiesResponseDto

internal class CommunitiesLoader(
    private val catalogApi: CatalogApi,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val communities: MutableState<List<CommunityDto>>,
    private val userCommunities: MutableState<Set<String>>,
) {
    suspend fun load() {
        loading.value = true
        error.value = null
        try {
            // A null response or a missing field gives an empty list, but an exception thrown here
            // skips every assignment below and goes to the catch.
            val all = catalogApi.client.requestOrNull(
                method = "GET",
                path = "/communities/all",
                serializer = CommunitiesResponseDto.serializer(),
            )?.allCommunities.orEmpty()
            // A failed request for the user's own communities falls back to an empty list.
            val user = runCatching {
                catalogApi.client.requestOrNull(
                    method = "GET",
                    path = "/communities",
                    serializer = UserCommunitiesResponseDto.serializer(),
                )?.communities.orEmpty()
            }.getOrDefault(emptyList())
            // Communities the user belongs to come first.
            communities.value = all.sortedWith(
                compareByDescending<CommunityDto> { community -> user.any { it.communityId == community.communityId } }
                    .thenBy { it.name }
                    .thenBy { it.communityId },
            )
            // For example, if the user has joined B and D out of A, B, C and D, the list becomes
            // B, D, A, C (names within each group), and this set holds B and D.
            userCommunities.value = user.map { it.communityId }.toSet()
        } catch (e: Exception) {
            // The message is shown, or a fixed fallback text if it has none. The earlier list and
            // set are left as they were.
            error.value = e.message ?: "Не удалось загрузить сообщества"
        } finally {
            loading.value = false
        }
    }
}
