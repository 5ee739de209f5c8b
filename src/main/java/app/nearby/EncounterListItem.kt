/*
 * Defines two fixed item lambdas for the encounter list, a loading spinner and a footer hint. Both
 * are stored as values so the list can pass them straight to item(content = ...).
 */
package app.nearby

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import app.theme.Typography

// Small centered spinner shown while more encounters are loading.
val CONTENT_ITEM: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 24dp size with a 2dp stroke keeps the spinner small while its full-width column
        // centers it.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = ColorTokens.accent,
            strokeWidth = 2.dp,
        )
    }
}

/**
 * The footer caption tells the user that encounters mean about 80 m apart within about 30 minutes,
 * and that a mutual like opens a chat, as in the feed.
 */
val HINT_ITEM: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Пересечение: ~80 м, окно ~30 мин. Лайк работает как в ленте — при взаимности откроется чат.",
        modifier = Modifier.padding(top = 4.dp),
        color = ColorTokens.textSecondary,
        style = Typography.caption,
    )
}
