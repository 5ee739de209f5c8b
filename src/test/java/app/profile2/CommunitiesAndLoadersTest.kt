/*
 * Drives the profile loaders directly, without a screen. Each test signs in, then runs a loader or
 * action inside runBlocking against the container's APIs and reads the mutable states it wrote.
 * The communities tests reuse one set of loading, error, list, joined-ids, pending and message
 * states across repeated loads, so the effects of a join or a leave show up in the next load.
 */
package app.profile2

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.valrarel.app.core.network.model.CommunityDto
import ru.valrarel.app.core.network.model.FaqItemDto
import ru.valrarel.app.core.network.model.ReferralDetailsResponseDto

@RunWith(RobolectricTestRunner::class)
class CommunitiesAndLoadersTest : ProfileTestBase() {
    /**
     * JUnit creates a new instance for each test, so these states start out fresh every time.
     */
    private val loading = mutableStateOf(false)
    private val error = mutableStateOf<String?>(null)
    private val communities = mutableStateOf<List<CommunityDto>>(emptyList())
    private val mine = mutableStateOf<Set<String>>(emptySet())
    private val pending = mutableStateOf<String?>(null)
    private val message = mutableStateOf<String?>(null)

    /**
     * Reloads the community list and the set of joined ids into the shared states.
     */
    private fun load() = runBlocking { CommunitiesLoader(container.catalogApi, loading, error, communities, mine).load() }

    @Test
    fun aCommunityIsJoinedAndLeft() {
        signIn("+79990009001")
        load()
        // Before any join, the list comes back sorted by name.
        assertEquals(backend.communities.map { it.name }.sorted(), communities.value.map { it.name })
        val books = communities.value.first { it.communityId == "books" }
        // Runs the join against the catalog API; afterwards the message names the community and
        // pending is cleared.
        runBlocking { CommunityFollower(books, container.catalogApi, pending, mine, message) }
        assertEquals("В «Книжный клуб» · теперь в фильтрах ленты", message.value)
        assertNull(pending.value)
        // Joined communities come first.
        load()
        assertEquals(setOf("books"), mine.value)
        assertEquals("books", communities.value.first().communityId)
        // The reloaded entry counts the new member.
        assertEquals(1, communities.value.first().participantsCount)

        // Leaving empties the joined set right away, and the reload after it confirms the server
        // agrees.
        runBlocking { leaveCommunityJob(books, container.catalogApi, pending, mine, message) }
        assertEquals("Вышли из «Книжный клуб»", message.value)
        assertTrue(mine.value.isEmpty())
        load()
        assertTrue(mine.value.isEmpty())
    }

    @Test
    fun aClosedCommunityIsNotJoined() {
        signIn("+79990009002")
        load()
        val closed = communities.value.first { it.isClosed }
        runBlocking { CommunityFollower(closed, container.catalogApi, pending, mine, message) }
        // A closed community only produces a message: the joined set stays empty and pending is
        // cleared.
        assertEquals("Сообщество закрытое: вступить можно после одобрения", message.value)
        assertTrue(mine.value.isEmpty())
        assertNull(pending.value)
    }

    @Test
    fun theReferralProgramAndTheFaqLoad() {
        signIn("+79990009003")
        val details = mutableStateOf<ReferralDetailsResponseDto?>(null)
        runBlocking { ReferralLoadTask.run(container.feedApi, loading, error, details) }
        // The loaded referral details carry the backend's friend days.
        assertEquals(backend.friendDays, details.value!!.friendDays)
        val faq = mutableStateOf<List<FaqItemDto>?>(null)
        runBlocking { loadFaqAction(container.notificationApi, loading, error, faq) }
        // FAQ items keep the backend's order of questions.
        assertEquals(backend.faq.map { it.first }, faq.value!!.map { it.question })
        assertNull(error.value)
    }

    @Test
    fun aFailedLoadKeepsTheListAndShowsTheError() {
        signIn("+79990009004")
        load()
        val before = communities.value
        backend.down = true
        // The failed load runs inside try so the server comes back up even if the load throws.
        try { load() } finally { backend.down = false }
        assertEquals(before, communities.value)
        assertEquals("Нет связи с сервером. Попробуй ещё раз.", error.value)
        assertEquals(false, loading.value)
    }

    @Test
    fun theBioIsUpdatedForOtherScreens() {
        signIn("+79990009005")
        // The repository returns the updated profile and also publishes it, so other screens see
        // the new bio.
        val updated = runBlocking { container.profileRepository.updateBio("Люблю горы и кофе") }
        assertEquals("Люблю горы и кофе", updated.additionalInfo!!.bio)
        assertEquals(updated, container.profileRepository.profile.value)
        assertEquals("Ольга", runBlocking { container.profileApi.getProfile() }.personalInfo!!.firstName)
    }
}
