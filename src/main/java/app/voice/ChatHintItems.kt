/*
 * Draws one of two hint captions inside a lazy list item. Index 0 shows the intro hint about
 * answering by voice or text, padded below. Any other index shows the "thinking" caption, indented
 * from the start.
 */
package app.voice

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens.info as InfoColor
import app.theme.Typography.overline as Overline

class ChatHintItems(
    val index: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        if (index == 0) {
            Text(
                "Отвечай как удобно — голосом или текстом",
                modifier = Modifier.padding(bottom = 2.dp),
                color = InfoColor,
                style = Overline,
            )
        } else {
            Text(
                "Думаем…",
                modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                color = InfoColor,
                style = Overline,
            )
        }
    }

    /**
     * Shared instances that ChatListContent uses for the first item and the trailing hint.
     */
    companion object {
        val Intro = ChatHintItems(0)
        val Thinking = ChatHintItems(1)
    }
}
