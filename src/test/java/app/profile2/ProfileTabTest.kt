/*
 * End-to-end tests of the profile tab. Each test launches MainActivity with a stub user whose
 * session is already stored, opens the tab, acts through the compose rule, and then checks both
 * the on-screen texts and the backend's records. openProfile answers every survey question and
 * marks the profile visible before launch; one test skips those steps to see the stub's defaults.
 * The deletion tests step the countdown with the rule's main clock in set amounts rather than
 * waiting in real time.
 */
package app.profile2

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.auth.session.AuthState
import backend.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valrarel.app.AppTest
import ru.valrarel.app.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileTabTest : AppTest() {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Set by openProfile and used to look up this user's records in the backend.
     */
    private lateinit var user: StubBackend.User

    /** A signed-in user on the profile tab. */
    private fun openProfile(phone: String) {
        val (user, tokens) = backend.signUp(phone, "Ольга", "1995-05-05", 63)
        this.user = user
        // Every survey question answered, so the profile stays past the onboarding gate.
        backend.profileData(user).answers = backend.survey.flatMap { it.questions }.associate { it.id to listOf(it.options.first().first) }
        user.surveyPercentage = 63
        // Set on the server before launch, so the switch starts at visible to all.
        backend.profileData(user).isVisible = true
        storeSession(tokens)
        ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
        rule.onNodeWithContentDescription("Profile").performClick()
        rule.settle()
    }

    /** Clicks [text], scrolled into view when it is on the tab's canvas. */
    private fun click(text: String) {
        val node = rule.onNodeWithText(text)
        runCatching { node.performScrollTo() }
        node.performClick()
        rule.settle()
    }

    @Test
    fun theTabShowsTheNameAgeAndCompletion() {
        openProfile("+79990008001")
        // The age is checked only by its Russian year-word ending, since the number itself depends
        // on the current date.
        val texts = rule.texts()
        assertTrue(texts.toString(), "Ольга" in texts)
        assertTrue(texts.toString(), "63%" in texts)
        assertTrue(texts.toString(), texts.any { it.endsWith("года") || it.endsWith("лет") || it.endsWith("год") })
        assertTrue(texts.toString(), "Анкету видно всем" in texts)
    }

    @Test
    fun aUserWhoNeverOpenedAPageSeesTheVisibilityTheStubHolds() {
        // Signed up without openProfile, so no answers or visibility are set here; 100 is the
        // survey percentage.
        val (user, tokens) = backend.signUp("+79990008020", "Ольга", "1995-05-05", 100)
        storeSession(tokens)
        ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
        rule.onNodeWithContentDescription("Profile").performClick()
        rule.settle()
        assertTrue(backend.profileData(user).isVisible)
        assertTrue(rule.texts().toString(), "Анкету видно всем" in rule.texts())
    }

    @Test
    fun theFaqOpensFromTheTabWithTheServersQuestionsAndGoesBack() {
        openProfile("+79990008008")
        click("Часто спрашивают")
        val texts = rule.texts()
        // Both parts of every FAQ pair from the backend must be on screen.
        assertTrue(texts.toString(), texts.containsAll(backend.faq.flatMap { listOf(it.first, it.second) }))
        rule.onNodeWithContentDescription("Назад").performClick()
        rule.settle()
        assertTrue(rule.texts().toString(), "Анкету видно всем" in rule.texts())
    }

    @Test
    fun theSwitchHidesTheProfileOnTheServer() {
        openProfile("+79990008002")
        // Clicking the switch label hides the profile on the server and changes the label to the
        // matches-only text, which then switches it back.
        click("Анкету видно всем")
        assertFalse(backend.profileData(user).isVisible)
        assertTrue(rule.texts().toString(), "Видят только пары" in rule.texts())
        click("Видят только пары")
        assertTrue(backend.profileData(user).isVisible)
    }

    @Test
    fun loggingOutReturnsToTheLoginStart() {
        openProfile("+79990008003")
        click("Выйти")
        // After logout the session state is Unauthenticated and the phone login start is shown.
        assertEquals(AuthState.Unauthenticated, app.container.sessionManager.state.value)
        assertTrue(rule.texts().toString(), "Войти по номеру телефона" in rule.texts())
    }

    @Test
    fun theAccountIsDeletedWithItsReasonWhenTheCountdownEnds() {
        openProfile("+79990008004")
        click("Удалить профиль")
        // This reason is expected to reach the server as found_pair once the countdown ends.
        click("Я нашел пару")
        rule.onNodeWithText("Удалить профиль?").assertExists()
        rule.onNodeWithText("Удалить").performClick()
        rule.settle()
        assertTrue(rule.texts().toString(), "секунд до удаления аккаунта" in rule.texts())
        // At 5 s the screen shows 5 and the account still exists; 6 s more, 11 s in all, must run
        // the countdown out and delete the account.
        rule.mainClock.advanceTimeBy(5_000)
        rule.settle()
        assertTrue(rule.texts().toString(), "5" in rule.texts())
        assertTrue(backend.users.containsKey(user.id))
        rule.mainClock.advanceTimeBy(6_000)
        rule.settle()
        assertEquals("found_pair", backend.deletedAccounts[user.id])
        assertFalse(backend.users.containsKey(user.id))
        assertTrue(rule.texts().toString(), "Войти по номеру телефона" in rule.texts())
    }

    @Test
    fun cancellingTheDeletionKeepsTheAccount() {
        openProfile("+79990008005")
        click("Удалить профиль")
        click("Другое")
        rule.onNodeWithText("Удалить").performClick()
        rule.settle()
        rule.mainClock.advanceTimeBy(3_000)
        // onLast is needed because more than one node carries the cancel text.
        rule.onAllNodesWithText("Отменить удаление").onLast().performClick()
        rule.settle()
        // Cancelled 3 s in, then 10 s more pass, 13 s in all, past the 11 s after which the other
        // test sees the account deleted.
        rule.mainClock.advanceTimeBy(10_000)
        rule.settle()
        assertFalse(rule.texts().toString(), "секунд до удаления аккаунта" in rule.texts())
        assertTrue(backend.users.containsKey(user.id))
    }

    @Test
    fun theEmailAndConsentAreSaved() {
        openProfile("+79990008006")
        rule.onNodeWithContentDescription("Добавить почту").performScrollTo().performClick()
        rule.settle()
        // onNode fails unless exactly one editable field is shown, so the email field is the only
        // one.
        rule.onNode(hasSetTextAction()).performTextInput("olga@mail.example")
        click("Хочу получать персональные предложения и\u00a0новости")
        click("Сохранить")
        assertEquals("olga@mail.example", backend.profileData(user).email)
        assertFalse(backend.profileData(user).marketingIsOn)
        assertTrue(rule.texts().toString(), "olga@mail.example" in rule.texts())
    }

    @Test
    fun aSupportMessageIsSentAndAcknowledged() {
        openProfile("+79990008007")
        click("Связаться с\u00a0нами")
        // The two fields are told apart by their placeholder texts.
        rule.onNode(hasSetTextAction() and hasText("Проблема или предложение")).performTextInput("Не приходят уведомления")
        rule.onNode(hasSetTextAction() and hasText("yourem@il.com")).performTextInput("olga@mail.example")
        click("Отправить")
        assertTrue(rule.texts().toString(), "Получили твоё обращение" in rule.texts())
        // single fails unless exactly one message from this user was stored.
        val message = backend.feedback.single { it.userId == user.id }
        assertEquals("Не приходят уведомления", message.message)
        assertEquals("olga@mail.example", message.email)
    }
}
