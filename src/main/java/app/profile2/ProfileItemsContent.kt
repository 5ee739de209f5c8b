/*
 * Builds the content for each index of a lazy list of communities, where a row's join action
 * launches CommunityFollower in the given scope. A row shows as joining while the shared joining
 * state holds its id, so at most one id is marked at a time.
 */
package app.profile2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.api.CatalogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.valrarel.app.core.network.model.CommunityDto

/**
 * The join callback is remembered per scope, community and API, so recomposition reuses it, and
 * the joined flag goes unchanged to every row.
 */
internal fun communityItemContent(
    items: List<CommunityDto>,
    scope: CoroutineScope,
    catalogApi: CatalogApi,
    joiningState: MutableState<String?>,
    followedIds: MutableState<Set<String>>,
    messageState: MutableState<String?>,
    joined: Boolean,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val community = items[index]
    val isJoining = joiningState.value == community.communityId
    val onJoin = remember<() -> Unit>(scope, community, catalogApi) {
        { scope.launch { CommunityFollower(community, catalogApi, joiningState, followedIds, messageState) } }
    }
    CommunityRow(community, joined, isJoining, onJoin)
}
