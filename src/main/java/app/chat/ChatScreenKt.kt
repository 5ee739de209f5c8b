/*
 * Draws the chat list, or one full-screen view in its place: an open chat, the community rules, a
 * nearby chat, a match notice or an encounter. All of this state is held in remembered values.
 * Callbacks set it, the back handler clears it one layer at a time, and the order of the early
 * returns decides which view wins. onOpenChat tells the caller whether anything covers the list.
 * The rules banner's closed flag is stored in shared preferences, and a long press opens an
 * actions sheet that can lead to the end-chat reason sheet.
 */
package app.chat

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.di.AppContainer
import app.profile2.CommunityRules
import app.profile2.PromptList
import app.ui.components.ChatScreen
import app.render.PlSheetButton as SheetAction
import app.render.PlSystemSheet as SheetSpec
import app.ui.kit.drawSystemSheet as SystemSheet
import app.theme.ColorTokens as AppColors
import app.chat.OpenChat as ChatOverlay
import app.auth.ui.ViewModelFactory
import ru.valrarel.app.core.network.model.ChatDto
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.rememberCoroutineScope
import app.nearby.OpenChat
import app.nearby.EncounterListContent
import app.nearby.EncounterRemover
import app.nearby.EncounterRow
import app.nearby.EncounterScreen
import app.nearby.GeoOpenCoroutine
import app.nearby.NearbyCheckAction
import app.nearby.StateUpdater
import app.ui.components.MatchNotice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.valrarel.app.core.network.model.UserMatchInfoDto

/**
 * The first value of each pair is passed to viewModel.endChat as the reason, and the second is the
 * button label. Two of the four labels pass null.
 */
private val complaintReasons = listOf(Pair(null, "Мы встретились лично"), Pair("behavior", "Неприемлемое поведение"), Pair("catfisher", "Не тот, за кого себя выдаёт"), Pair(null, "Больше неинтересно"))

/**
 * onOpenChat gets true while a chat, the rules or a nearby view replaces the list, and false once
 * none does.
 */
@Composable
fun ChatContent(container: AppContainer, modifier: Modifier, onOpenChat: (Boolean) -> Unit, onBack: () -> Unit, isReadOnly: Boolean) {
    val context = LocalContext.current
    val viewModel: ChatsViewModel = viewModel<ChatsViewModel>(factory = ViewModelFactory(chatApi = container.chatService, contactsApi = container.userService))
    val chatState by viewModel.state.collectAsState()
    var overlay by remember { mutableStateOf<ChatOverlay?>(null) }
    val prefs = remember {
        // Mode 0 is Context.MODE_PRIVATE.
        context.getSharedPreferences("pl_chats", 0)
    }
    var rulesBannerVisible by remember {
        // Stays hidden across restarts once onBannerClose has stored the flag.
        mutableStateOf(!prefs.getBoolean("rules_banner_closed", false))
    }
    var showComplaint by remember { mutableStateOf(false) }
    var moreOptionsChat by remember { mutableStateOf<ChatDto?>(null) }
    var complaintChat by remember { mutableStateOf<ChatDto?>(null) }

    LaunchedEffect(Unit) {
        // Offline this fails; the list then shows the load error instead of the app stopping.
        runCatching { container.chatService.refresh() }
    }

    // Back closes whatever is shown on top of the chat list.
    BackHandler(enabled = overlay != null || showComplaint || moreOptionsChat != null || complaintChat != null) {
        // The order matters: the end-chat sheet closes first, then the actions sheet, then the
        // rules. Only after that is the chat overlay closed, so each press removes one layer.
        when {
            complaintChat != null -> complaintChat = null
            moreOptionsChat != null -> moreOptionsChat = null
            showComplaint -> showComplaint = false
            else -> {
                // This matches ChatScreen's own onBack below, so leaving a chat by system back
                // also reloads the list.
                viewModel.loadChats()
                overlay = null
            }
        }
    }

    // The nearby section «Случайные встречи» under the chats (app.nearby): its states, the location
    // permission request (a grant starts the check), the encounter opened, a match and its chat.
    val scope = rememberCoroutineScope()
    val nearbyBusy = remember { mutableStateOf(false) }
    val nearbyError = remember { mutableStateOf<String?>(null) }
    val nearbyNotice = remember { mutableStateOf<String?>(null) }
    val nearbyChecked = remember { mutableStateOf<String?>(null) }
    val encountersLoading = remember { mutableStateOf(false) }
    val encounters = remember { mutableStateOf(emptyList<EncounterRow>()) }
    val encounter = remember { mutableStateOf<EncounterRow?>(null) }
    // nearbyMatch and nearbyChat are held as Any?. They are read back below by casting to
    // UserMatchInfoDto and OpenChat.
    val nearbyMatch = remember { mutableStateOf<Any?>(null) }
    val nearbyChat = remember { mutableStateOf<Any?>(null) }
    // Only a granted permission starts the nearby check; a denial does nothing.
    val locationRequest = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) scope.launch { NearbyCheckAction(context, container, nearbyBusy, nearbyError, nearbyNotice, nearbyChecked, scope, encountersLoading, encounters)() }
    }
    // The block comes from GeoOpenCoroutine and is cast to a suspend block. Because the key is
    // Unit, it runs once each time this composable enters composition.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, block = GeoOpenCoroutine(container, scope, encountersLoading, nearbyError, encounters, null) as suspend CoroutineScope.() -> Unit)
    // Any of the three nearby views counts as covering the list for onOpenChat.
    val nearbyOpen = nearbyChat.value != null || nearbyMatch.value != null || encounter.value != null

    val listState = rememberLazyListState()
    // This starts equal to the first isReadOnly, so the effect's first run does not scroll. If
    // isReadOnly later goes from false to true, the values differ and the list jumps to item 0.
    var lastReadOnly by remember { mutableStateOf(isReadOnly) }
    LaunchedEffect(isReadOnly) {
        if (lastReadOnly != isReadOnly) {
            lastReadOnly = isReadOnly
            listState.scrollToItem(0)
        }
    }

    // Keyed on the three booleans, so onOpenChat runs once on entry (with false when nothing is
    // open) and again on each change.
    LaunchedEffect(overlay != null, showComplaint, nearbyOpen) {
        onOpenChat(overlay != null || showComplaint || nearbyOpen)
    }

    // Every remember, effect and BackHandler sits above these returns. The list's scroll position
    // and the sheet states therefore survive while a view covers the list. Precedence runs: chat,
    // rules, nearby chat, match notice, encounter, then the list.
    overlay?.let { current ->
        ChatScreen(container = container, chatId = current.chatId, name = current.name, peerUserId = current.peerUserId, lastBatchId = current.lastBatchId, lastNumber = current.lastNumber, onBack = {
            viewModel.loadChats()
            overlay = null
        })
        return
    }

    if (showComplaint) {
        // Finishing the rules list simply returns to the chats.
        PromptList(items = CommunityRules.rules, onNext = { showComplaint = false }, bottomText = "Правила сообщества")
        return
    }

    (nearbyChat.value as OpenChat?)?.let { chat ->
        ChatScreen(container, chat.chatId, chat.name, null, null, 0) { nearbyChat.value = null }
        return
    }
    (nearbyMatch.value as UserMatchInfoDto?)?.let { match ->
        val row = encounter.value
        // The pair is made: the encounter's row goes, whether its chat opens or the notice closes.
        val done = { row?.let { EncounterRemover(it, encounters, encounter, 0)() } }
        MatchNotice(match, "nearby", onOpenChat = {
            MultiActionTask(container, row?.dto?.otherUserId.orEmpty(), match, StateUpdater(nearbyMatch, nearbyChat, 0))()
            done()
        }, onClose = {
            nearbyMatch.value = null
            done()
        })
        return
    }
    encounter.value?.let { row ->
        EncounterScreen(container, scope, row, encounters, encounter, nearbyMatch)
        return
    }

    Box(modifier = modifier.fillMaxSize().background(AppColors.Background)) {
        // Both onChat and onPair open the same overlay. The rules banner is passed as visible only
        // while it is not closed and there is at least one chat.
        ChatList(chatState, ChatListCallbacks(onChat = { overlay = it }, onPair = { overlay = it }, onRules = { showComplaint = true }, onChatLong = { moreOptionsChat = it }, onBannerClose = {
            prefs.edit().putBoolean("rules_banner_closed", true).apply()
            rulesBannerVisible = false
        }, onFeed = onBack), rulesBannerVisible && chatState.chats.isNotEmpty(), 0, 0.dp,
            EncounterListContent(context, scope, container, locationRequest, nearbyBusy, nearbyError, nearbyNotice, nearbyChecked, encountersLoading, encounters, encounter))

        // Sharing and report-and-block act at once and close the sheet. Ending the chat swaps this
        // sheet for the reason sheet, keeping the same chat.
        moreOptionsChat?.let { chat ->
            SystemSheet(SheetSpec(y = 526.dp, height = 284.dp, title = chat.user.firstName.ifBlank { "Чат" }, titleHeight = 24.dp, text = "Действия с перепиской", textHeight = 20.dp, buttons = listOf(
                SheetAction("Поделиться профилем", true, onClick = {
                    shareProfile(context, chat)
                    moreOptionsChat = null
                }),
                SheetAction("Пожаловаться и заблокировать", true, onClick = {
                    viewModel.reportAndBlock(chat)
                    moreOptionsChat = null
                }),
                SheetAction("Завершить общение", true, onClick = {
                    moreOptionsChat = null
                    complaintChat = chat
                })
            ), onScrim = { moreOptionsChat = null }))
        }

        // Each button sends its pair's first value. For example, «Неприемлемое поведение» calls
        // endChat with "behavior", and «Больше неинтересно» calls it with null. Tapping the scrim
        // closes the sheet without ending the chat.
        complaintChat?.let { chat ->
            SystemSheet(SheetSpec(y = 466.dp, height = 344.dp, title = "Почему хочешь\nзакрыть взаимную симпатию?", titleHeight = 48.dp, buttons = complaintReasons.map { (reason, label) ->
                SheetAction(label, true, onClick = {
                    viewModel.endChat(chat, reason)
                    complaintChat = null
                })
            }, onScrim = { complaintChat = null }))
        }
    }
}
