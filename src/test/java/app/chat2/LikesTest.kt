/*
 * Checks SympathyViewModel and the like-back and skip calls against the stub backend without
 * driving any UI. Each test seeds likes, builds a view model through likes(), which blocks until
 * the first load finishes, and reads uiStateFlow.value. Follow-up checks call refresh and wait for
 * the new state. Some tests then compare with ChatsViewModel or ChatsLoader results to see what a
 * like back, a skip or a first message left behind.
 */
package app.chat2

import androidx.compose.runtime.mutableStateOf
import app.chat.ChatAreaTest
import app.chat.ChatsViewModel
import app.invites.ChatsLoader
import app.invites.InviteCandidate
import backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.util.UUID

/** The likes screen's view model and the like back / skip calls of the like details, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class LikesTest : ChatAreaTest() {
    /**
     * Returns the view model only after isLoading turns false, so callers read a finished first
     * load. A load that never finishes fails inside waitFor.
     */
    private fun likes() = SympathyViewModel(container.likesApi).also { vm ->
        waitFor("likes") { !vm.uiStateFlow.value.isLoading }
    }

    @Test
    fun likesAndLoveNotesLoadBlurredWithoutPremium() {
        val anna = newUser("Анна").first
        val boris = newUser("Борис").first
        backend.like(anna, me)
        backend.like(boris, me, "Ты мне нравишься")
        val state = likes().uiStateFlow.value
        // The like that carries a note appears only among superlikes, not in likes.
        assertEquals(listOf(anna.id), state.likes.map { it.userInfo.userId })
        assertEquals(listOf(true), state.likes.map { it.isBlured })
        // Each note is paired with its sender's first name.
        assertEquals(listOf("Ты мне нравишься" to "Борис"), state.superlikes.map { it.message to it.userInfo.firstName })
        // The one note counts as unread.
        assertEquals(1, state.unreadNotes)
        assertNull(state.error)
    }

    @Test
    fun likingBackMakesAMatchAndANewPair() {
        val anna = newUser("Анна").first
        backend.like(anna, me)
        val vm = likes()
        // like answers with userMatchInfo because the other side liked first. The !! fails the
        // test if no match comes back.
        val match = runBlocking { container.userService.like(anna.id) }.userMatchInfo!!
        assertEquals("Анна", match.firstName)
        // refresh reloads the list, and the wait covers the asynchronous reload until the matched
        // like drops out.
        vm.refresh()
        waitFor("the like to leave") { vm.uiStateFlow.value.likes.isEmpty() }
        val chats = ChatsViewModel(container.chatService, container.userService)
        waitFor("chats") { !chats.state.value.isLoading }
        // The match's chat is the only new pair.
        assertEquals(listOf(match.chatId), chats.state.value.newPairs.map { it.chatId })
    }

    @Test
    fun skippingALikeRemovesItWithoutAPair() {
        val anna = newUser("Анна").first
        backend.like(anna, me)
        val vm = likes()
        // Calls the API directly rather than through the view model.
        runBlocking { container.likesApi.skip(anna.id) }
        vm.refresh()
        waitFor("the like to leave") { vm.uiStateFlow.value.likes.isEmpty() }
        assertNull(backend.chatBetween(me.id, anna.id))
        // Nothing left to skip.
        assertTrue(runCatching { runBlocking { container.likesApi.skip(anna.id) } }.isFailure)
    }

    @Test
    fun withPremiumLikesAreNotBlurred() {
        // A paid Premium month, set up the same way as in LikesScreensTest.
        backend.payments += StubBackend.Payment(UUID.randomUUID().toString(), me.id, "premium-1m", Instant.now()).apply { paidAt = Instant.now() }
        backend.like(newUser("Анна").first, me)
        assertEquals(listOf(false), likes().uiStateFlow.value.likes.map { it.isBlured })
    }

    @Test
    fun whenBothListsFailTheLikesErrorIsShown() {
        backend.down = true
        try {
            val state = likes().uiStateFlow.value
            // With the backend down, both loads fail and the state carries this single error text.
            assertEquals("Нет связи с сервером. Попробуй ещё раз.", state.error)
            assertTrue(state.likes.isEmpty() && state.superlikes.isEmpty())
        } finally {
            backend.down = false
        }
    }

    @Test
    fun inviteCandidatesAreChatPartnersAndUnblurredLikes() = runBlocking {
        val (boris, _) = pair("Борис")
        backend.like(newUser("Анна").first, me) // blurred without premium: left out
        // ChatsLoader reports through these three states. They start as not loading, empty and
        // without an error.
        val loading = mutableStateOf(false)
        val candidates = mutableStateOf<List<InviteCandidate>>(emptyList())
        val error = mutableStateOf<String?>(null)
        // Only chats with messages count as chats; a new pair is not one yet.
        ChatsLoader(loading, candidates, error, container).load()
        assertTrue(candidates.value.isEmpty())
        // A message from the partner turns the new pair into a chat that counts.
        backend.sendText(boris, kotlinx.serialization.json.buildJsonObject {
            put("chat_id", kotlinx.serialization.json.JsonPrimitive(backend.chatBetween(me.id, boris.id)!!.id))
            put("text", kotlinx.serialization.json.JsonPrimitive("Привет"))
        })
        ChatsLoader(loading, candidates, error, container).load()
        // Only the partner is a candidate. The like from the other user, still blurred, is left
        // out.
        assertEquals(listOf(InviteCandidate(boris.id, "Борис", null)), candidates.value)
        // load has finished by the time it returns, with loading back to false and no error set.
        assertFalse(loading.value)
        assertNull(error.value)
    }
}
