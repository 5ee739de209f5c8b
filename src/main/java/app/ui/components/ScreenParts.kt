/*
 * A screen header and a loading switch. The header's title takes the width the actions leave, and
 * the switch shows either a centred placeholder or the content, never both.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.text.drawMultilineText

/** A 56 dp bar with [title] at the start and the [actions] at the end. */
@Composable
fun ScreenTopBar(title: String, actions: @Composable RowScope.() -> Unit = {}) {
    Row(
        Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) measures the title after the actions, so the actions keep their own width at
        // the end and a long title wraps inside what remains.
        drawMultilineText(title, Typography.titleSmall, ColorTokens.onyx, 22f, Modifier.weight(1f))
        actions()
    }
}

/** The [placeholder] in the middle while [isLoading], else the [content]. */
@Composable
fun LoadingContent(isLoading: Boolean, placeholder: @Composable () -> Unit, content: @Composable () -> Unit) {
    if (isLoading) {
        // Only the placeholder is wrapped in a full-size centring Box. The content is composed as
        // it stands and lays itself out.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { placeholder() }
    } else {
        content()
    }
}
