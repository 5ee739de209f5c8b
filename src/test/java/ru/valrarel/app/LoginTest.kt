/*
 * Exercises phone login through MainActivity against the stub backend. A helper goes from the
 * start screen to the code step. Each test then types a code, or goes back, and checks the screen
 * texts and the session state held by the app container.
 */
package ru.valrarel.app

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.auth.session.AuthState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** From the start screen to the code step for +7 [digits]. */
    private fun askForCode(digits: String) {
        ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
        rule.onNodeWithText("Войти по номеру телефона").performClick()
        rule.settle(2)
        rule.onNode(hasSetTextAction()).performTextInput(digits)
        rule.onNodeWithText("Мне есть 18 лет, и я не в браке").performClick()
        rule.onNodeWithText("Получить код").performClick()
        rule.settle()
        // Fails here, with the visible texts as the message, if the code step never opened.
        assertTrue(rule.texts().toString(), "Код из СМС" in rule.texts())
    }

    @Test
    fun theServersCodeSignsInAndStoresTheSession() {
        askForCode("9990004001")
        // lastCode is looked up by the full number without the plus: 7 followed by the ten digits
        // typed after +7.
        rule.onNode(hasSetTextAction()).performTextInput(backend.lastCode("79990004001")!!)
        rule.settle()
        assertEquals(AuthState.NeedsOnboarding, app.container.sessionManager.state.value)
        assertNotNull(app.container.tokenStore.loadTokens())
    }

    @Test
    fun aWrongCodeShowsTheServersError() {
        askForCode("9990004002")
        // Chooses a code that surely differs from the one sent: 000000, unless that was sent, then
        // 111111.
        val wrong = if (backend.lastCode("79990004002") == "000000") "111111" else "000000"
        rule.onNode(hasSetTextAction()).performTextInput(wrong)
        rule.settle()
        assertTrue(rule.texts().toString(), "Неверный код" in rule.texts())
        // The failed code leaves the state Unauthenticated, so no session started.
        assertEquals(AuthState.Unauthenticated, app.container.sessionManager.state.value)
    }

    @Test
    fun backFromTheCodeStepReturnsToThePhoneStep() {
        askForCode("9990004003")
        rule.onNodeWithText("Изменить номер").performClick()
        rule.settle(2)
        assertTrue(rule.texts().toString(), "Вход по номеру" in rule.texts())
    }
}
