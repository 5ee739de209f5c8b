/*
 * Drives the feed and filter view models against the stub backend under Robolectric, checking both
 * their state and what the backend records. Before each test a fresh viewer signs up, gets its own
 * community tag and server filters that ask only for that tag, so the deck can offer only people
 * made with person(). View models come from the factories and are polled through their StateFlow
 * with await, which idles the main looper between checks so work posted there runs. Some tests act
 * by launching the same coroutine blocks the screens use, such as the report and apply-filters
 * blocks, rather than calling a view-model method.
 */
package app.feed

import android.os.Looper
import androidx.lifecycle.viewModelScope
import backend.StubBackend
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.valrarel.app.AppTest
import java.util.concurrent.atomic.AtomicInteger

/** The feed's view models (deck, likes, super-likes, reports, event reactions, filters) against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class FeedViewModelTest : AppTest() {
    /**
     * A getter, so each use reads app.container again instead of keeping a copy from construction.
     */
    private val container get() = app.container
    private lateinit var viewer: StubBackend.User
    /** This test's community: its people join it and the viewer's filters ask for it, so the deck holds only them. */
    private lateinit var tag: String

    @Before
    fun signIn() {
        // The viewer signs up with a name and birthday, so it has a full profile of its own.
        val (user, tokens) = backend.signUp(phone(), "Вера", "1995-03-01", surveyPercentage = 100)
        viewer = user
        // Putting the viewer's access token on the shared client makes every later request from
        // the view models count as this viewer's.
        container.apiClient.accessToken = tokens["access_token"]!!.jsonPrimitive.content
        // The counter only grows, so each test gets a tag no earlier test used, and people from
        // earlier tests stay out of this deck.
        tag = "c-test-${counter.incrementAndGet()}"
        backend.communities += StubBackend.Community(tag, "Сообщество $tag")
        // The community option is the only filter stored, so age and height are absent until a
        // test applies them, which the filter and reset tests rely on.
        backend.filters[viewer.id] = buildJsonObject {
            put("community", buildJsonObject {
                put("options", JsonArray(listOf(buildJsonObject { put("community_id", tag); put("value", true) })))
            })
        }
    }

    @After
    fun serverUp() {
        // Puts back the outage and the mixed-feed flag that some tests switch, so the next test
        // starts from the server being up with the flag on.
        backend.down = false
        backend.featureFlags["mixed_feed"] = true
    }

    // Jobs

    @Test
    fun deckLoadsTheStubsUsers() {
        val anna = person("Анна")
        val olga = person("Ольга")
        backend.signUp(phone()).first.also { backend.joinCommunity(it, tag) } // no name yet: not offered
        val vm = feed()
        // The first load's deck follows sign-up order, Anna then Olga, and leaves out the nameless
        // user.
        val state = await(vm.state) { !it.isLoading && it.deck.isNotEmpty() }
        assertEquals(listOf(anna.id, olga.id), state.deck.map { (it as PersonItem).card.userId })
        assertEquals("Анна", (state.deck.first() as PersonItem).card.displayName)
        // A first load reports MatchingFallback; the mixed-feed tests only see MixedFeed after
        // calling load() again.
        assertEquals(FeedSource.MatchingFallback, state.feedSource)
    }

    @Test
    fun passUndoAndLike() {
        val anna = person("Анна")
        val olga = person("Ольга")
        val vm = loadedFeed(2)
        // A pass drops the top card locally and keeps it as the undo target.
        vm.pass()
        assertEquals(listOf(olga.id), ids(vm))
        assertEquals(anna.id, vm.state.value.undo!!.userId)
        vm.undoPass()
        assertEquals(listOf(anna.id, olga.id), ids(vm))
        assertNull(vm.state.value.undo)
        vm.undoPass() // nothing left to undo
        assertEquals(listOf(anna.id, olga.id), ids(vm))

        vm.like()
        // Waits for both the local deck and the server's swipe, because the like's request
        // finishes after the deck change.
        await(vm.state) { it.deck.map { c -> (c as PersonItem).card.userId } == listOf(olga.id) && backend.swipes[viewer.id to anna.id] != null }
        assertEquals("like", backend.swipes[viewer.id to anna.id])
        // A pass makes no request; the like reloaded the deck, and Anna stays out of it.
        assertNull(backend.swipes[viewer.id to olga.id])
        // Only the viewer liked, so no match is shown.
        assertNull(vm.state.value.match)
    }

    @Test
    fun aMutualLikeGivesAMatch() {
        val anna = person("Анна")
        // Anna likes the viewer first, so the viewer's like below makes it mutual.
        backend.swipe(anna, viewer, "like")
        val vm = loadedFeed(1)
        vm.like()
        val state = await(vm.state) { it.match != null }
        // The match is found by the set of both ids, so it does not matter who liked first.
        val match = backend.matches.single { it.userIds == setOf(viewer.id, anna.id) }
        assertEquals(match.chatId, state.match!!.chatId)
        assertEquals("Анна", state.match!!.firstName)
        vm.dismissMatch()
        assertNull(vm.state.value.match)
    }

    @Test
    fun aSuperLikeSendsTheNote() {
        val anna = person("Анна")
        val olga = person("Ольга")
        val vm = loadedFeed(2)
        vm.openSuperLike()
        assertTrue(vm.state.value.showSuperLike)
        // As the note field does (MultiFunction kind 6).
        vm.state.update { it.copy(superLikeMessage = "  Привет! Тоже люблю походы  ") }
        // The message is sent trimmed: the spaces around it are gone in the stored note checked
        // below.
        vm.sendSuperLike()
        val state = await(vm.state) { it.noteToast != null }
        assertEquals("Отправили твою записку", state.noteToast)
        assertFalse(state.showSuperLike)
        assertEquals("", state.superLikeMessage)
        assertEquals(listOf(olga.id), state.deck.map { (it as PersonItem).card.userId })
        val note = backend.superLikes.single { it.fromId == viewer.id }
        assertEquals(anna.id, note.toId)
        assertEquals("Привет! Тоже люблю походы", note.message)
        // Analytics can arrive after the state update, so this polls the backend until a
        // superlike_sent event mentions Anna's id.
        awaitTrue { backend.analyticsEvents.any { it["name"]?.jsonPrimitive?.content == "superlike_sent" && it["properties"].toString().contains(anna.id) } }
    }

    @Test
    fun eventReactionsInTheMixedFeed() {
        person("Анна")
        val vm = loadedFeed(1)
        // The second load switches to the mixed feed, which adds the backend's events after Anna's
        // card.
        vm.load()
        val state = await(vm.state) { it.feedSource == FeedSource.MixedFeed && !it.isLoading }
        val events = state.deck.filterIsInstance<EventItem>().map { it.event.eventId }
        // Events appear in the deck in the backend's own order.
        assertEquals(backend.events.map { it.id }, events)
        // The pass removes Anna's card, leaving the first event on top.
        vm.pass()
        assertEquals(events.first(), (vm.state.value.deck.first() as EventItem).event.eventId)
        // The reaction's confirmation text arrives through actionError, so the test waits on that
        // field.
        vm.wouldGo()
        await(vm.state) { it.actionError != null }
        assertEquals("Хочу пойти: ${backend.events.first().title}", vm.state.value.actionError)
        assertEquals("would_go", backend.eventReactions[viewer.id]!![events.first()])
        // The first event left the deck, so this reaction goes to the second one.
        vm.notInterested()
        awaitTrue { backend.eventReactions[viewer.id]!![events[1]] == "not_interested" }
    }

    @Test
    fun reportAUser() {
        val anna = person("Анна")
        person("Ольга")
        val vm = loadedFeed(2)
        // As the complaint sheet does (F4/d_2 kind 5): the card leaves the deck, then the report goes.
        val item = vm.state.value.deck.first() as PersonItem
        vm.updateFeed(item, false)
        // Runs the report block with the card's user id and reason "fake".
        vm.viewModelScope.launch(block = ReportUserCoroutine(item.card.userId, vm, "fake", ))
        val state = await(vm.state) { it.reportToast != null }
        assertEquals("Получили твоё обращение", state.reportToast)
        val report = backend.reports.single { it["from"]!!.jsonPrimitive.content == viewer.id }
        assertEquals(listOf(anna.id, "user_card", "fake"), listOf("user_id", "report_place", "report_reason").map { report[it]!!.jsonPrimitive.content })
        // The server leaves a reported person out of later decks.
        val fresh = feed()
        assertEquals(1, await(fresh.state) { !it.isLoading && it.deck.isNotEmpty() }.deck.size)
        assertFalse(ids(fresh).contains(anna.id))
    }

    @Test
    fun filtersApplyAndChangeTheDeck() {
        // Born 2000 and 1980: the 18–35 range applied below keeps Anna and drops Olga.
        val anna = person("Анна", birthday = "2000-01-10")
        val olga = person("Ольга", birthday = "1980-01-10")
        assertEquals(2, loadedFeed(2).state.value.deck.size)
        val filters = filtersVm()
        // A non-null original marks that the server's filters have loaded.
        val loaded = await(filters.state) { !it.isLoading && it.original != null }
        // The selected community comes from the filters stored for the viewer in signIn.
        assertEquals(listOf(tag), loaded.communities.filter { it.selected }.map { it.itemId })
        filters.setAgeRange(18f, 35f)
        assertTrue(filters.state.value.filtersChanged)
        // As "Готово" does (ScreenActionHandler id 19).
        filters.viewModelScope.launch(block = ApplyFiltersAction(filters, filters.state.value, filters.state.value.original))
        val applied = await(filters.state) { it.applied }
        assertFalse(applied.filtersChanged)
        assertFalse(applied.isApplying)
        // The 35f maximum reaches the server as "35".
        assertEquals("35", (backend.filters[viewer.id]!!["age"] as JsonObject)["max"]!!.jsonPrimitive.content)
        // A new feed is needed to see the server apply the new age range.
        val vm = feed()
        await(vm.state) { !it.isLoading && it.deck.isNotEmpty() }
        assertEquals(listOf(anna.id), ids(vm))
        assertFalse(ids(vm).contains(olga.id))
        awaitTrue { backend.analyticsEvents.any { it["name"]?.jsonPrimitive?.content == "matching_recalculate" } }
    }

    @Test
    fun anEventReactionWithItsToast() = runBlocking {
        // No one joined this test's community, so the deck is empty, and loadedFeed(0) waits for a
        // load without an error.
        val vm = loadedFeed(0)
        val event = backend.events.last()
        // Marks the event as pending so the check below can see the reaction clear it.
        vm.pendingActions += event.id
        // Assertions follow without polling, so the call has finished its request and state update
        // by the time it returns.
        SendReactionContinuation(vm, event.id, "would_go", "Пойдёшь: ${event.title}")
        assertEquals("Пойдёшь: ${event.title}", vm.state.value.eventToast)
        assertEquals("would_go", backend.eventReactions[viewer.id]!![event.id])
        assertTrue(vm.pendingActions.isEmpty())
        // A failed reaction shows the server's message and no toast.
        SendReactionContinuation(vm, "no-such-event", "would_go", "не покажется")
        assertEquals("Событие не найдено", vm.state.value.actionError)
        assertEquals("Пойдёшь: ${event.title}", vm.state.value.eventToast)
    }

    // Rules and error paths

    @Test
    fun aLoadErrorShowsAndAReloadClearsIt() {
        person("Анна")
        // The backend is down before the view model exists, so its very first load fails.
        backend.down = true
        val vm = feed()
        val failed = await(vm.state) { it.error != null }
        assertEquals("Нет связи с сервером. Попробуй ещё раз.", failed.error)
        assertFalse(failed.isLoading)
        backend.down = false
        // Loading again with the server back clears the error and fills the deck.
        vm.load()
        val state = await(vm.state) { !it.isLoading && it.deck.isNotEmpty() }
        assertNull(state.error)
    }

    @Test
    fun withTheMixedFeedFlagOffOnlyPeopleLoad() = runBlocking {
        person("Анна")
        backend.featureFlags["mixed_feed"] = false
        // Forcing registration makes the device registrar read the flag that was just turned off.
        container.deviceRegistrar.register(true)
        assertEquals(false, container.deviceRegistrar.flags.value["mixed_feed"])
        val vm = loadedFeed(1)
        // The second load, which otherwise turns mixed, stays on people only while the flag is
        // off.
        vm.load()
        val state = await(vm.state) { !it.isLoading && it.deck.isNotEmpty() }
        assertEquals(FeedSource.MatchingFallback, state.feedSource)
        assertTrue(state.deck.all { it is PersonItem })
        // Without force, a registration that already holds flags is not repeated.
        val at = backend.devices[viewer.id]
        container.deviceRegistrar.register(false)
        assertEquals(at, backend.devices[viewer.id])
    }

    @Test
    fun aFailedLikeShowsTheServersMessage() {
        val anna = person("Анна")
        val vm = loadedFeed(1)
        // Anna's card is already in the deck but no longer on the server, so the like fails there.
        backend.users.remove(anna.id)
        vm.like()
        val state = await(vm.state) { it.actionError != null }
        assertEquals("Анкета не найдена", state.actionError)
        // The card leaves the deck even though the like failed.
        assertTrue(state.deck.isEmpty())
        assertNull(state.match)
    }

    @Test
    fun anEmptyNoteIsNotSentAndAFailedOneStaysOpen() {
        val anna = person("Анна")
        val vm = loadedFeed(1)
        vm.openSuperLike()
        vm.state.update { it.copy(superLikeMessage = "   ") }
        // A whitespace-only note is refused at once: the error is read without waiting, so no
        // request was made.
        vm.sendSuperLike()
        assertEquals("Напиши текст записки", vm.state.value.actionError)

        vm.state.update { it.copy(superLikeMessage = "Привет") }
        // With Anna gone from the server, the next send fails.
        backend.users.remove(anna.id)
        vm.sendSuperLike()
        val state = await(vm.state) { it.actionError == "Анкета не найдена" }
        // The sheet, the note and the card stay, so the note can be sent again.
        assertTrue(state.showSuperLike)
        assertEquals("Привет", state.superLikeMessage)
        assertEquals(1, state.deck.size)
        // The failed send also clears isActing, so the user can try again.
        assertFalse(state.isActing)
        assertTrue(backend.superLikes.none { it.fromId == viewer.id })
        vm.dismissSuperLike()
        assertFalse(vm.state.value.showSuperLike)
        assertNull(vm.state.value.actionError)
    }

    @Test
    fun aFailedReportSaysSoAndLeavesNoReport() {
        val vm = loadedFeed(0)
        // Reports a user id the backend does not know.
        vm.viewModelScope.launch(block = ReportUserCoroutine("no-such-user", vm, "spam"))
        val state = await(vm.state) { it.actionError != null }
        assertEquals("Не отправилось, попробуй ещё раз", state.actionError)
        assertNull(state.reportToast)
        // Dismissing clears actionError.
        vm.dismissError()
        assertNull(vm.state.value.actionError)
    }

    @Test
    fun anEventWhoseReactionFailedComesBackOnTheNextLoad() {
        val vm = loadedFeed(0)
        vm.load()
        // The community has no people, so the first item of the mixed deck is an event.
        val event = (await(vm.state) { it.feedSource == FeedSource.MixedFeed && it.deck.isNotEmpty() }.deck.first() as EventItem).event
        backend.down = true
        // With the server down, the reaction fails.
        vm.notInterested()
        await(vm.state) { it.actionError != null }
        // The event still leaves the current deck after the failure.
        assertTrue(vm.state.value.deck.none { it is EventItem && it.event.eventId == event.eventId })
        backend.down = false
        // The next load from a working server offers the event again, on top.
        vm.load()
        await(vm.state) { !it.isLoading && it.deck.isNotEmpty() }
        assertEquals(event.eventId, (vm.state.value.deck.first() as EventItem).event.eventId)
    }

    @Test
    fun filterRangesKeepTheirBoundsAndResetDropsEdits() {
        val filters = filtersVm()
        await(filters.state) { !it.isLoading && it.original != null }
        // A minimum above the maximum comes back as 40 to 40.
        filters.setAgeRange(40f, 30f)
        assertEquals(40f to 40f, filters.state.value.ageMin to filters.state.value.ageMax)
        // Values outside 18–99 are clamped to that range.
        filters.setAgeRange(10f, 120f)
        assertEquals(18f to 99f, filters.state.value.ageMin to filters.state.value.ageMax)
        // A 180–185 height range comes back as 180–190.
        filters.setHeightRange(180f, 185f)
        assertEquals(180f to 190f, filters.state.value.heightMin to filters.state.value.heightMax)
        filters.setRadius(100f)
        assertEquals(100f, filters.state.value.radiusKm)
        assertTrue(filters.state.value.filtersChanged)
        // Resetting reloads from the server and drops unsaved edits.
        filters.resetFilters()
        val reset = await(filters.state) { !it.isLoading && !it.filtersChanged }
        // Nothing was applied, so the server's filters (none but the community) give the screen's defaults.
        assertEquals(18f to 50f, reset.ageMin to reset.ageMax)
        assertEquals(150f to 200f, reset.heightMin to reset.heightMax)
    }

    @Test
    fun aFailedApplyKeepsTheChanges() {
        val filters = filtersVm()
        await(filters.state) { !it.isLoading && it.original != null }
        filters.setAgeRange(20f, 30f)
        backend.down = true
        // Applies while the backend is down.
        filters.viewModelScope.launch(block = ApplyFiltersAction(filters, filters.state.value, filters.state.value.original))
        val state = await(filters.state) { it.error != null }
        assertEquals("Нет связи с сервером. Попробуй ещё раз.", state.error)
        assertTrue(state.filtersChanged)
        assertFalse(state.applied)
        // No age filter reached the server.
        assertNull(backend.filters[viewer.id]!!["age"])
    }

    // Helpers

    private fun feed(): MatchingFeedViewModel = MatchingViewModelFactory(
        container.api, container.matchingRepository, container.profileApi, container.analyticsTracker, container.deviceRegistrar,
    ).create(MatchingFeedViewModel::class.java)

    /**
     * Filter view models come from their own factory, which shares the matching repository with
     * the feed.
     */
    private fun filtersVm(): MatchingViewModel =
        FiltersViewModelFactory(container.matchingRepository, container.catalogApi, container.analyticsTracker)
            .create(MatchingViewModel::class.java)

    /**
     * With size 0 a failed load also has an empty deck, so requiring no error keeps a failure from
     * passing as an empty deck.
     */
    private fun loadedFeed(size: Int): MatchingFeedViewModel = feed().also { vm ->
        await(vm.state) { !it.isLoading && it.deck.size == size && (size > 0 || it.error == null) }
    }

    /** A person with a profile in this test's community. */
    private fun person(name: String, birthday: String = "1996-05-20"): StubBackend.User =
        backend.signUp(phone(), name, birthday, surveyPercentage = 100).first.also { backend.joinCommunity(it, tag) }

    /**
     * Casts every item to PersonItem, so it is only used on decks that hold people alone.
     */
    private fun ids(vm: MatchingFeedViewModel) = vm.state.value.deck.map { (it as PersonItem).card.userId }

    /**
     * Up to 300 tries with 20 ms sleeps, about 6 s, plus idling. The main looper is idled before
     * each check so that work the view model posted there runs before the condition is read.
     */
    private fun <T> await(flow: StateFlow<T>, condition: (T) -> Boolean): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition(flow.value)) return flow.value
            Thread.sleep(20)
        }
        // fail throws, but Kotlin sees it as returning normally, so the throw below gives the
        // T-returning function an ending; it is never reached.
        fail("not reached: ${flow.value}")
        throw AssertionError()
    }

    /**
     * The same polling as await, for conditions on the backend rather than on a flow.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("not reached")
    }

    companion object {
        private val counter = AtomicInteger()
        /**
         * (counter × 7919) mod 8999999 is added to 1000000, which keeps seven digits: counter 1
         * gives "+79771007919".
         */
        private fun phone() = "+7977" + (1000000 + counter.incrementAndGet() * 7919 % 8999999)
    }
}
