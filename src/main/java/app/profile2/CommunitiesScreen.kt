package app.profile2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.api.CatalogApi
import app.render.ButtonSize
import app.render.ButtonState
import app.render.ButtonStyle
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.AppButton
import app.ui.kit.AppTopBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.valrarel.app.core.network.model.CommunityDto

/**
 * «Твои сообщества»: every community, the joined ones first; join or leave one, with the result
 * shown under the bar for a moment.
 */
@Composable
fun CommunitiesScreen(catalogApi: CatalogApi, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val communities = remember { mutableStateOf<List<CommunityDto>>(emptyList()) }
    val userCommunities = remember { mutableStateOf<Set<String>>(emptySet()) }
    val pending = remember { mutableStateOf<String?>(null) }
    val message = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
        scope.launch { CommunitiesLoader(catalogApi, loading, error, communities, userCommunities).load() }
    }
    LaunchedEffect(message.value) { clearErrorAfterDelay(message) }

    Column(Modifier.fillMaxSize().background(ColorTokens.white)) {
        AppTopBar(null, Modifier.padding(top = 24.dp), "Сообщества", 2131230926, onBack)
        message.value?.let {
            Text(it, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), color = ColorTokens.neutral100, style = Typography.caption)
        }
        Box(Modifier.weight(1f).fillMaxWidth()) {
            val all = communities.value
            val joined = ArrayList(all.filter { it.communityId in userCommunities.value })
            val others = ArrayList(all.filter { it.communityId !in userCommunities.value })
            when {
                // Both conditions are needed. If items are present the list shows even while
                // queryState holds a message.
                error.value != null && all.isEmpty() -> StatusMessage(
                    "Не удалось загрузить", error.value.orEmpty(), "Повторить",
                ) { scope.launch { CommunitiesLoader(catalogApi, loading, error, communities, userCommunities).load() } }
                loading.value && all.isEmpty() -> CircularProgressIndicator(Modifier.align(Alignment.Center), color = ColorTokens.neutral100)
                all.isEmpty() -> StatusMessage("Пока нет сообществ", "Когда появятся круги интересов — вступи: так проще находить «своих»", null, null)
                else -> LazyColumn(
                    Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    communityList(joined, others, scope, catalogApi, pending, userCommunities, message)
                }
            }
        }
    }
}

/**
 * The list: the header and the joined communities (a tap leaves), a note when nothing is left to
 * join, the note on closed communities, then the others (a tap joins).
 */
private fun LazyListScope.communityList(
    joined: List<CommunityDto>,
    others: List<CommunityDto>,
    scope: CoroutineScope,
    catalogApi: CatalogApi,
    pending: MutableState<String?>,
    userCommunities: MutableState<Set<String>>,
    message: MutableState<String?>,
) {
    item { ProfileComposables.COMMUNITIES_HEADER() }
    items(joined.size) { index ->
        val community = joined[index]
        CommunityRow(community, true, pending.value == community.communityId) {
            scope.launch { leaveCommunityJob(community, catalogApi, pending, userCommunities, message) }
        }
    }
    if (others.isEmpty()) item { ProfileComposables.ALL_COMMUNITIES_JOINED() }
    item { ProfileComposables.CLOSED_GROUPS_TEXT() }
    items(others.size, itemContent = communityItemContent(others, scope, catalogApi, pending, userCommunities, message, false))
}

/**
 * One community: its name, members and whether it is closed; «Выйти» when joined, «Вступить»
 * otherwise, a spinner in the button while the request runs.
 */
@Composable
internal fun CommunityRow(community: CommunityDto, joined: Boolean, busy: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(ColorTokens.neutral300, RoundedCornerShape(16.dp)).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(40.dp).background(ColorTokens.neutral200, CircleShape))
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(community.name, color = ColorTokens.onyx, style = Typography.emphasis)
            val closed = if (community.isClosed) " · закрытое" else ""
            Text("${community.participantsCount} участников$closed", color = ColorTokens.info, style = Typography.overline)
        }
        AppButton(
            if (joined) "Выйти" else "Вступить",
            style = if (joined) ButtonStyle.Secondary else ButtonStyle.Main,
            state = if (busy) ButtonState.Load else ButtonState.Default,
            size = ButtonSize.Small,
            onClick = onClick,
        )
    }
}

/** The section title of a list screen. */
@Composable
internal fun SectionTitle(title: String) {
    Text(title, Modifier.padding(vertical = 8.dp), color = ColorTokens.onyx, style = Typography.titleSmall)
}

/** A title and text in the middle of the screen, with a button when [button] is set. */
@Composable
private fun StatusMessage(title: String, text: String, button: String?, onClick: (() -> Unit)?) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, color = ColorTokens.onyx, style = Typography.titleSmall, textAlign = TextAlign.Center)
        Text(text, color = ColorTokens.info, style = Typography.caption, textAlign = TextAlign.Center)
        if (button != null && onClick != null) {
            Text(button, Modifier.clickable(onClick = onClick).padding(8.dp), color = ColorTokens.neutral100, style = Typography.labelSmall)
        }
    }
}
