/*
 * Checks in Robolectric that the code field keeps digits only and at most six of them. The typed
 * value flows back through the field's callback into a snapshot state, and the assertion reads
 * that state once Compose is idle.
 */
package app.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.valrarel.app.AppTest

@RunWith(RobolectricTestRunner::class)
class CodeFieldTest : AppTest() {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun theCodeFieldTakesSixDigitsAndDropsTheRest() {
        var code by mutableStateOf("")
        rule.setContent { drawCodeField(code, Modifier, 6, null, { code = it }, true) }
        // The input holds eight digits. The expected "123456" keeps the first six in order and
        // drops the letter, the dash and the last two digits.
        rule.onNode(hasSetTextAction()).performTextInput("12a3-45678")
        rule.waitForIdle()
        assertEquals("123456", code)
    }
}
