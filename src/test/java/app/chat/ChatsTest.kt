/*
 * Tests the chats tab and a chat thread without the activity. It builds ChatsViewModel and
 * ChatThreadViewModel directly, calls the screen's action and coroutine objects, and checks
 * view-model state against what the stub backend recorded. The signed-in user and partner pairs
 * come from ChatAreaTest. A partner's own ChatSocketClient stands in for the partner's app, and
 * its collected events show what was delivered. Asynchronous results are awaited with waitFor,
 * which pumps the main looper.
 */
package app.chat

import androidx.compose.runtime.mutableStateOf
import app.network.ChatSocketClient
import app.network.OutgoingMessage
import app.network.SocketState
import backend.StubBackend
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** The chats tab and a chat thread, through their view models, against the stub backend and its chat socket. */
@RunWith(RobolectricTestRunner::class)
class ChatsTest : ChatAreaTest() {
    /**
     * When replyTo is given, it quotes the message with that number in batch "000000".
     */
    private fun say(from: StubBackend.User, chat: StubBackend.Chat, text: String, replyTo: Int? = null) =
        backend.sendText(from, buildJsonObject {
            put("chat_id", chat.id); put("text", text); put("front_id", UUID.randomUUID().toString())
            replyTo?.let { put("reply_to", buildJsonObject { put("batch_id", "000000"); put("number", it) }) }
        })

    /** The partner's own chat socket, as the partner's app would hold it; collects what arrives. */
    private fun peerSocket(peer: StubBackend.User): Pair<ChatSocketClient, List<JSONObject>> {
        val token = tokens.getValue(peer.id)
        // The socket URL is the API URL with "http" turned into "ws" plus "/chat", using the
        // partner's token.
        val socket = ChatSocketClient({ token }, System.getProperty("valrarel.api.url")!!.replaceFirst("http", "ws") + "/chat")
        val events = CopyOnWriteArrayList<JSONObject>()
        scope.launch { socket.eventBus.collect { events += it } }
        socket.connect()
        waitFor("the partner's socket") { socket.connectionState.value == SocketState.Connected }
        return socket to events
    }

    /**
     * Every thread here is named "Пётр" for the partner and opens with a null batch and number 0.
     */
    private fun thread(chat: StubBackend.Chat, peer: StubBackend.User) =
        ChatThreadViewModel(chat.id, "Пётр", peer.id, container.chatService, container.chatSocket, null, 0)

    @Test
    fun theChatsTabLoadsChatsAndNewPairs() {
        val (anna, withAnna) = pair("Анна")
        val (boris, _) = pair("Борис")
        say(anna, withAnna, "Привет!")
        val vm = ChatsViewModel(container.chatService, container.userService)
        waitFor("chats") { !vm.state.value.isLoading }
        val state = vm.state.value
        // Only Анна's pair has a message, so it is the only chat. Борис's pair has none and stays
        // among the new pairs.
        assertEquals(listOf("Анна"), state.chats.map { it.user.firstName })
        assertEquals("Привет!", state.chats.single().lastMessage!!.text)
        assertEquals(withAnna.id, state.chats.single().lastMessage!!.chatId)
        assertEquals(listOf(boris.id), state.newPairs.map { it.user!!.userId })
        assertNull(state.error)
    }

    @Test
    fun aMessageSentOverTheSocketReachesThePartnerAndComesBackRead() {
        val (peer, chat) = pair("Пётр")
        val (peerSocket, peerEvents) = peerSocket(peer)
        val vm = thread(chat, peer)
        waitFor("history") { !vm.uiState.value.isLoading }
        // As the input field writes it (MultiFunction case 5), then the send button.
        vm.uiState.update { it.copy(inputText = "  Как дела?  ") }
        SendMessageAction(vm, true, mutableStateOf(false), mutableStateOf(false)).invoke()
        // Sending clears the input at once. The message shows as pending until the socket echo
        // confirms it.
        assertEquals("", vm.uiState.value.inputText)
        assertTrue(vm.uiState.value.messages.single().isPending)
        waitFor("the echo") { vm.uiState.value.messages.singleOrNull()?.isPending == false }
        val sent = vm.uiState.value.messages.single()
        assertTrue(sent.isMine)
        assertFalse(sent.isReadByPeer)

        waitFor("the partner's copy") { peerEvents.any { it.optString("type") == "send-text" } }
        val received = peerEvents.first { it.optString("type") == "send-text" }
        // The text was entered with surrounding spaces and arrives trimmed.
        assertEquals("Как дела?", received.getString("text"))
        assertEquals(me.id, received.getString("sender_id"))
        peerSocket.sendLastRead(received.getInt("number"), chat.id, received.getString("batch_id"))
        waitFor("the read receipt") { vm.uiState.value.messages.single().isReadByPeer }
        // The receipt also records the sent message's batch as the partner's last read batch.
        assertEquals(sent.batchId, vm.uiState.value.peerLastReadBatch)
    }

    @Test
    fun aReplyQuotesThePartnersMessage() {
        val (peer, chat) = pair("Пётр")
        say(peer, chat, "Где встретимся?")
        val (_, peerEvents) = peerSocket(peer)
        val vm = thread(chat, peer)
        waitFor("history") { !vm.uiState.value.isLoading }
        // The only message, the partner's, is set as the reply target along with the text.
        vm.uiState.update { it.copy(replyTo = it.messages.single(), inputText = "У фонтана") }
        SendMessageAction(vm, true, mutableStateOf(false), mutableStateOf(false)).invoke()
        // The quoted name is the thread's partner name, and sending clears the reply target.
        assertEquals("Где встретимся?" to "Пётр", vm.uiState.value.messages.last().let { it.replyToText to it.replyToName })
        assertNull(vm.uiState.value.replyTo)
        waitFor("the reply at the partner") { peerEvents.any { it.optString("text") == "У фонтана" } }
        val quote = peerEvents.first { it.optString("text") == "У фонтана" }.getJSONObject("reply_to")
        assertEquals("Где встретимся?" to peer.id, quote.getString("text") to quote.getString("sender_id"))
    }

    @Test
    fun aMessageFromThePartnerShowsUpAndIsMarkedRead() {
        val (peer, chat) = pair("Пётр")
        val (peerSocket, peerEvents) = peerSocket(peer)
        val vm = thread(chat, peer)
        waitFor("history") { !vm.uiState.value.isLoading && vm.uiState.value.socketState == SocketState.Connected }
        val payload = JSONObject().put("type", "send-text").put("chat_id", chat.id).put("front_id", "p1").put("text", "Привет")
        // The partner sends through its socket queue, with front id "p1" and the current time.
        peerSocket.enqueue(OutgoingMessage("p1", payload.toString(), System.currentTimeMillis()))
        waitFor("the partner's message") { vm.uiState.value.messages.isNotEmpty() }
        val row = vm.uiState.value.messages.single()
        assertEquals("Привет", row.text)
        assertFalse(row.isMine)
        // The thread acknowledges it at once; the partner gets the receipt.
        waitFor("the receipt at the partner") { peerEvents.any { it.optString("type") == "set-last-read" } }
        // The backend's read position for this user equals the row's batch and number.
        assertEquals(row.batchId to row.number, chat.lastRead[me.id])
    }

    @Test
    fun theHistoryLoadsWithRepliesAndThePartnersReadPosition() {
        val (peer, chat) = pair("Пётр")
        say(me, chat, "Первое")
        // The three messages take numbers 0, 1 and 2 in batch "000000", and the answer quotes
        // number 0.
        say(peer, chat, "Ответ", replyTo = 0)
        say(me, chat, "Второе")
        // The partner has read up to number 1, its own answer.
        backend.setLastRead(peer, buildJsonObject { put("chat_id", chat.id); put("batch_id", "000000"); put("number", 1) })
        val vm = thread(chat, peer)
        waitFor("history") { !vm.uiState.value.isLoading }
        val rows = vm.uiState.value.messages
        assertEquals(listOf("Первое", "Ответ", "Второе"), rows.map { it.text })
        assertEquals(listOf(true, false, true), rows.map { it.isMine })
        // A quoted message of this user's own is named "Вы".
        assertEquals("Первое" to "Вы", rows[1].replyToText to rows[1].replyToName)
        // Read up to the partner's answer: the first message, not the last.
        assertEquals(listOf(true, false, false), rows.map { it.isReadByPeer })
    }

    @Test
    fun deletingThePairEndsTheChat() = runBlocking {
        val (_, chat) = pair("Пётр")
        var deleted = false
        val error = mutableStateOf<String?>(null)
        // The delete runs in the runBlocking scope, so it has finished when invoke returns.
        DeleteChatCoroutine(container, chat.id, { deleted = true }, error).invoke(this)
        assertTrue(deleted)
        assertFalse(chat in backend.chats)
        // A second delete finds no chat: the error is shown, onDeleted is not called again.
        deleted = false
        DeleteChatCoroutine(container, chat.id, { deleted = true }, error).invoke(this)
        assertFalse(deleted)
        // The second delete sets the error to "Чат не найден" instead.
        assertEquals("Чат не найден", error.value)
    }

    @Test
    fun aComplaintIsSentAndConfirmed() = runBlocking {
        val (peer, chat) = pair("Пётр")
        val message = mutableStateOf<String?>(null)
        val sent = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        ComplaintSendCoroutine(container, chat.id, peer.id, message, sent, error).invoke(this)
        assertTrue(sent.value)
        assertEquals("Жалоба отправлена. Можно удалить пару ниже в меню.", message.value)
        assertNull(error.value)
        val complaint = backend.complaints.last()
        // The complaint names the chat, this user as sender, the partner as target and the scope
        // "chat".
        assertEquals(listOf(chat.id, me.id, peer.id, "chat"), listOf("chat_id", "from", "target_id", "scope").map { complaint[it]!!.jsonPrimitive.content })
    }

    @Test
    fun thePeerHeaderShowsNameAndAge() = runBlocking {
        // The birthday is January 1 of the year 21 years back. That date has always passed by
        // today, so the age is exactly 21, shown as "21 год".
        val (peer, _) = pair("Пётр", birthday = "${java.time.LocalDate.now().year - 21}-01-01")
        val header = mutableStateOf<ThreadPeerState?>(null)
        UserCardLoadCoroutine(peer.id, container, "Чат", header).invoke(this)
        assertEquals("Пётр", header.value!!.name)
        assertEquals("21 год", header.value!!.age)
    }

    /**
     * Builds the tab's view model and returns only once its first load has finished.
     */
    private fun chatsModel() = ChatsViewModel(container.chatService, container.userService).also { vm ->
        waitFor("chats") { !vm.state.value.isLoading }
    }

    @Test
    fun reportAndBlockReportsThePartnerAndThePairGoes() {
        val (anna, chat) = pair("Анна")
        say(anna, chat, "Привет!")
        val vm = chatsModel()
        vm.reportAndBlock(vm.state.value.chats.single())
        waitFor("the reload") { vm.state.value.chats.isEmpty() }
        val report = backend.reports.last()
        // Reporting from the chats list records report_place "chat" and reason "other", and blocks
        // the partner.
        assertEquals(listOf(me.id, anna.id, "chat", "other"), listOf("from", "user_id", "report_place", "report_reason").map { report[it]!!.jsonPrimitive.content })
        assertTrue(backend.isBlocked(me.id, anna.id))
    }

    @Test
    fun endingAChatReportsOnlyWhenAReasonIsGiven() {
        val (anna, withAnna) = pair("Анна")
        val (boris, withBoris) = pair("Борис")
        say(anna, withAnna, "Привет!")
        say(boris, withBoris, "Здравствуй")
        val vm = chatsModel()
        val reports = backend.reports.size
        // Ending with a reason sends a report with that reason and removes the chat.
        vm.endChat(vm.state.value.chats.first { it.user.userId == anna.id }, "behavior")
        waitFor("the first reload") { vm.state.value.chats.size == 1 }
        assertEquals("behavior", backend.reports.last()["report_reason"]!!.jsonPrimitive.content)
        vm.endChat(vm.state.value.chats.single(), null)
        waitFor("the second reload") { vm.state.value.chats.isEmpty() }
        // Ending without a reason removes the chat but sends no report, so the count grows by one
        // in total.
        assertEquals(reports + 1, backend.reports.size)
        assertFalse(withAnna in backend.chats || withBoris in backend.chats)
    }

    @Test
    fun whenBothListsFailTheChatsTabShowsTheServersError() {
        backend.down = true
        try {
            val vm = chatsModel()
            // With both list requests failing, the tab shows this message and both lists stay
            // empty.
            assertEquals("Нет связи с сервером. Попробуй ещё раз.", vm.state.value.error)
            assertTrue(vm.state.value.chats.isEmpty() && vm.state.value.newPairs.isEmpty())
        } finally {
            backend.down = false
        }
    }

    @Test
    fun eventsOfOtherChatsAndOwnReceiptsAreIgnored() {
        val (peer, chat) = pair("Пётр")
        val vm = thread(chat, peer)
        waitFor("history") { !vm.uiState.value.isLoading }
        // Events are emitted straight to the thread's socket listener, without going through the
        // socket.
        val events = ChatSocketListener(vm, 1)
        runBlocking {
            // A message for another chat, and a read receipt sent by this user, must change
            // nothing.
            events.emit(JSONObject().put("type", "send-text").put("chat_id", "other").put("text", "чужое").put("batch_id", "000000"))
            events.emit(JSONObject().put("type", "set-last-read").put("chat_id", chat.id).put("batch_id", "000009").put("number", 3).put("sender_id", me.id))
        }
        assertTrue(vm.uiState.value.messages.isEmpty())
        assertNull(vm.uiState.value.peerLastReadBatch)
    }

    @Test
    fun readPositionsCompareByBatchThenNumber() {
        val (peer, chat) = pair("Пётр")
        val vm = thread(chat, peer)
        val read = vm.uiState.value.copy(peerLastReadBatch = "000001", peerLastReadNumber = 0)
        // The read position is batch "000001", number 0. A message in an earlier batch counts as
        // read whatever its number, as does the exact position itself.
        assertTrue(ChatThreadViewModel.isAfterLastRead(read, "000000", 49))
        assertTrue(ChatThreadViewModel.isAfterLastRead(read, "000001", 0))
        // A later number in the same batch does not count as read.
        assertFalse(ChatThreadViewModel.isAfterLastRead(read, "000001", 1))
        // A message not yet stored (no batch) is never read, nor is anything before any receipt.
        assertFalse(ChatThreadViewModel.isAfterLastRead(read, "", 0))
        // In the initial state no receipt has arrived, so not even number 0 of the first batch
        // counts as read.
        assertFalse(ChatThreadViewModel.isAfterLastRead(vm.uiState.value, "000000", 0))
    }
}
