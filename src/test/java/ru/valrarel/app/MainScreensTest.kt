/*
 * Checks the main screens for a signed-in user. Each test signs up a fresh stub user, stores the
 * session, launches MainActivity and looks for a screen's title among the visible texts. The tests
 * cover the offline screen with its retry, switching tabs from the tab bar, and a deep link
 * opening its tab.
 */
package ru.valrarel.app

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreensTest : AppTest() {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * The last argument 100 matches the case that ShellTest shows reaching the feed; 6 there leads
     * to onboarding instead.
     */
    private fun signedIn(phone: String) = storeSession(backend.signUp(phone, "Анна", "1995-05-05", 100).second)

    @Test
    fun noConnectionScreenRetriesIntoTheAppWhenTheServerIsBack() {
        signedIn("+79990003001")
        backend.down = true
        try {
            ActivityScenario.launch(MainActivity::class.java)
            rule.settle()
            assertTrue(rule.texts().toString(), "Нет связи с сервером" in rule.texts())
        } finally {
            backend.down = false
        }
        rule.onNodeWithText("Повторить").performClick()
        rule.settle()
        assertTrue(rule.texts().toString(), "Лента" in rule.texts())
    }

    @Test
    fun theTabBarSwitchesTabs() {
        signedIn("+79990003002")
        ActivityScenario.launch(MainActivity::class.java)
        rule.settle()
        rule.onNodeWithContentDescription("Chats").performClick()
        rule.settle(2)
        assertTrue(rule.texts().toString(), "Чаты" in rule.texts())
    }

    @Test
    fun aDeepLinkOpensTheTabItNames() {
        signedIn("+79990003003")
        // The deep_link_value names the tab, and the intent targets MainActivity as a tap on the
        // link would.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("valrarel://open?deep_link_value=chats"))
            .setClassName(app, MainActivity::class.java.name)
        ActivityScenario.launch<MainActivity>(link)
        rule.settle()
        assertTrue(rule.texts().toString(), "Чаты" in rule.texts())
    }
}
