package app.delegate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.kit.AppTopBar
import app.ui.text.drawMultilineText

/** A screen's header: the top bar with [title] and a back arrow (clicks go to [onBack]), [subtitle] under it. */
@Composable
fun infoCard(title: String, subtitle: String, onBack: () -> Unit) {
    Column(Modifier.fillMaxWidth().background(ColorTokens.white)) {
        AppTopBar(null, title = title, navigationIcon = 2131230926, onNavigationClick = onBack)
        drawMultilineText(
            subtitle, Typography.caption, ColorTokens.info, 18f,
            Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 8.dp), TextAlign.Center,
        )
    }
}
