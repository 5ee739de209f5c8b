/*
 * Draws Compose content chosen by an integer kind. Kind 0 and kind 1 each show a headline label in
 * their own colour. Any other kind passes Modifier and Padding through helper calls. The companion
 * holds one shared instance each for kinds 0, 1 and 2.
 */
package app.chat

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.input.ScreenContentFunction
import app.theme.ColorTokens
import app.theme.Typography

// Content of the delete and cancel buttons, and of the spacer list item.
class ChatActionContent(val kind: Int) : ScreenContentFunction {
    @Composable
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        // Every kind other than 0 and 1 takes the else branch, including CHECKBOX_ITEM with kind
        // 2.
        when (kind) {
            0 -> Text("Удалить", color = ColorTokens.background, style = Typography.headline)
            1 -> Text("Отмена", color = ColorTokens.black, style = Typography.headline)
            else -> n0.o_2.a(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(Modifier, 1f), Padding))
        }
    }

    companion object {
        val DELETE = ChatActionContent(0)
        val CANCEL = ChatActionContent(1)
        val CHECKBOX_ITEM = ChatActionContent(2)
    }
}
