/*
 * Runs one chat screen. A ChatThreadViewModel keyed by the chat id holds the messages, input text,
 * reply target, loading flag and error. Remembered local state holds the partner's card, the menu,
 * the delete dialog and the complaint's progress. Coroutine objects load the partner card when
 * peerUserId changes, run against the list state when the message count changes, send the
 * complaint and delete the chat; each is handed the state holders it may fill. On every
 * recomposition all of this is mapped into one ChatThreadState with fixed dp positions and passed
 * with the list state to ContentScreen; the delete dialog draws over it.
 */
@file:JvmName("CardsKt")
@file:JvmMultifileClass
package app.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chat.ChatEmptyText
import app.chat.ChatHeader
import app.chat.ChatInput
import app.chat.ChatLoader
import app.chat.ChatMenuItem
import app.chat.ChatMessage
import app.chat.ChatThreadState
import app.chat.ChatThreadViewModel
import app.chat.ChatViewModelFactory
import app.chat.ComplaintSendCoroutine
import app.chat.DeleteChatCoroutine
import app.chat.ListTailCoroutine
import app.chat.MessageSnackbar
import app.chat.PlChatPerson
import app.chat.PlChatReply
import app.chat.SendMessageAction
import app.chat.ThreadPeerState
import app.chat.UserCardLoadCoroutine
import app.di.AppContainer
import app.profile.ChatMessageRow
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.ContentScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One chat, opened by its id: the partner in the bar ([peerUserId] loads the card; the complaint
 * needs it), the history and the messages over the chat socket with their read receipts, a reply
 * by long press, and the menu with the complaint and "Удалить пару". The chat's last message
 * ([lastBatchId], [lastNumber]; null and 0 when unknown) is marked read on opening. Back and the
 * end of the pair go to [onBack].
 */
@Composable
fun ChatScreen(
    container: AppContainer,
    chatId: String,
    name: String,
    peerUserId: String?,
    lastBatchId: String?,
    lastNumber: Int,
    onBack: () -> Unit,
) {
    // The key gives each chat its own view model within the same owner, so opening another chat
    // never reuses this chat's messages.
    val viewModel: ChatThreadViewModel = viewModel(
        key = "chat-$chatId",
        factory = ChatViewModelFactory(chatId, name, peerUserId, container.chatService, container.chatSocket, lastBatchId, lastNumber),
    )
    // The State itself, not just its value, goes to ListTailCoroutine, so the coroutine can read
    // later values; state is the snapshot this composition draws from.
    val uiState = viewModel.uiState.collectAsState()
    val state = uiState.value
    val scope = rememberCoroutineScope()
    val peer = remember { mutableStateOf<ThreadPeerState?>(null) }
    // Until peer is filled, the bar shows the name passed in, with no photo and no header line.
    LaunchedEffect(peerUserId) { UserCardLoadCoroutine(peerUserId, container, name, peer).invoke(this) }
    val listState = rememberLazyListState()
    // Keyed on the count, it reruns when messages are added or removed, but not when a message
    // only changes its status.
    LaunchedEffect(state.messages.size) { ListTailCoroutine(listState, uiState).invoke(this) }
    // The first message of a chat without history (a new pair) is noted here.
    val sending = remember { mutableStateOf(false) }
    // Both flags go only to SendMessageAction, together with whether lastBatchId is known; nothing
    // else on this screen reads them.
    val sent = remember { mutableStateOf(false) }
    // Only the menu flag uses a delegate; the other holders stay MutableState objects because the
    // coroutines are given them to write into.
    var menuOpen by remember { mutableStateOf(false) }
    val deleteDialog = remember { mutableStateOf(false) }
    val deleteError = remember { mutableStateOf<String?>(null) }
    val complaintMessage = remember { mutableStateOf<String?>(null) }
    val complaintSent = remember { mutableStateOf(false) }
    val complaintError = remember { mutableStateOf<String?>(null) }
    // The complaint's notice goes after a while; errors stay.
    LaunchedEffect(complaintMessage.value) {
        // Keyed on the message itself, a new notice restarts the 4 s wait; setting it to null
        // reruns the effect, which then does nothing.
        if (complaintMessage.value != null) {
            delay(4000)
            complaintMessage.value = null
        }
    }
    // While the menu is open both handlers are enabled, and the one composed later takes the
    // press: the first back closes the menu, the second leaves.
    BackHandler(onBack = onBack)
    BackHandler(enabled = menuOpen) { menuOpen = false }

    val header = peer.value
    val replyTo = state.replyTo
    // listOfNotNull drops the complaint item when there is no partner id or a complaint was
    // already sent, which leaves only the delete item.
    val menu = listOfNotNull(
        if (peerUserId != null && !complaintSent.value) {
            ChatMenuItem("Пожаловаться") {
                menuOpen = false
                // The complaint runs in the screen's scope, so it is cancelled if the screen
                // leaves composition first.
                scope.launch(block = ComplaintSendCoroutine(container, chatId, peerUserId, complaintMessage, complaintSent, complaintError))
            }
        } else {
            null
        },
        ChatMenuItem("Удалить пару") {
            menuOpen = false
            // Deletion waits for the dialog's confirmation.
            deleteDialog.value = true
        },
    )
    // Only one snack shows, picked in this order: complaint notice, complaint error, delete error,
    // view model error. Three loader rows show while loading, and the screen dims to 0.3 while the
    // menu is open.
    ContentScreen(
        ChatThreadState(
            backX = 8.dp,
            menuX = 350.dp,
            onBack = onBack,
            onMenu = { menuOpen = !menuOpen },
            person = PlChatPerson(
                x = 44.dp, y = 8.dp, online = header?.online, dotX = 74.dp, dotY = 38.dp,
                name = header?.name ?: name, nameX = 96.dp, nameY = 6.dp, nameW = 240.dp, photoUrl = header?.photoUrl,
            ),
            header = header?.let { ChatHeader(it.age, it.online, it.lastSeen, it.verified, it.premium) },
            empty = if (!state.isLoading && state.messages.isEmpty()) ChatEmptyText(120f) else null,
            messages = state.messages.map { row ->
                ChatMessage(row.id, row.text, row.isMine, statusOf(row), row.replyToName, row.replyToText) {
                    // Choosing a message stores it as the reply target, which brings up the reply
                    // bar and the input's cancel action.
                    viewModel.uiState.update { it.copy(replyTo = row) }
                }
            },
            loaders = if (state.isLoading) listOf(ChatLoader(false, 180.dp), ChatLoader(true, 140.dp), ChatLoader(false, 220.dp)) else emptyList(),
            input = ChatInput(
                state.inputText,
                { text -> viewModel.uiState.update { it.copy(inputText = text) } },
                SendMessageAction(viewModel, lastBatchId != null, sending, sent),
                if (replyTo != null) ({ viewModel.uiState.update { it.copy(replyTo = null) } }) else null,
            ),
            reply = replyTo?.let {
                // The reply names "Вы" for your own messages; otherwise the loaded partner name,
                // or the name passed in while the card is missing.
                PlChatReply(
                    y = 0.dp, height = 56.dp, iconX = 16.dp, iconY = 16.dp, barX = 52.dp, barY = 8.dp, barH = 40.dp,
                    name = if (it.isMine) "Вы" else header?.name ?: name, text = it.text, textX = 62.dp, textY = 8.dp,
                )
            },
            menu = menu.takeIf { menuOpen },
            snack = (complaintMessage.value ?: complaintError.value ?: deleteError.value ?: state.error)?.let { MessageSnackbar(it) },
            dim = if (menuOpen) 0.3f else null,
        ),
        listState,
    )
    if (deleteDialog.value) {
        // Confirming closes the dialog first, then starts the deletion with onBack and
        // deleteError; cancelling only closes it.
        AlertDialog(
            onDismissRequest = { deleteDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    deleteDialog.value = false
                    scope.launch(block = DeleteChatCoroutine(container, chatId, onBack, deleteError))
                }) { Text("Удалить", color = ColorTokens.background, style = Typography.headline) }
            },
            dismissButton = {
                TextButton(onClick = { deleteDialog.value = false }) { Text("Отмена", color = ColorTokens.black, style = Typography.headline) }
            },
            title = { Text("Удалить пару?", style = Typography.displaySmall) },
        )
    }
}

/** What became of a message: sending, sent, read by the partner; nothing for the partner's own. */
private fun statusOf(row: ChatMessageRow): String? = when {
    // The checks run in order, so a pending message never shows as read; the partner's messages
    // get no status at all.
    !row.isMine -> null
    row.isPending -> "Отправляется"
    row.isReadByPeer -> "Прочитано"
    else -> "Отправлено"
}
