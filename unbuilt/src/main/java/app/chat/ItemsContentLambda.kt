package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

// Renders a default chat row for each list item.
object ItemsContentLambda : Function4LambdaStub {
    /**
     * The index is ignored: every item renders the same PlChatRow(0).
     */
    @Composable
    override operator fun invoke(lazyItemScope: o0.c_2, index: Int, composerParam: Composer, changed: Int) {
        renderChatItem(PlChatRow(0), themeFactory = true)
    }
}
