package app.delegate

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import app.theme.Typography

/**
 * A page's header: the back arrow (to [onBack]), the [title] with an optional [subtitle] under it,
 * an optional [body] line (in the brand colour when [highlight], else in the body text's) and
 * [trailingText] at the end.
 */
@Composable
fun infoCard(
    title: String,
    subtitle: String? = null,
    body: String? = null,
    highlight: Boolean = false,
    onBack: () -> Unit,
    trailingText: String? = null,
) {
    Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(
            painterResource(2131230926), "Назад",
            Modifier.size(24.dp).clickable(onClick = onBack),
            colorFilter = ColorFilter.tint(ColorTokens.onyx),
        )
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(title, color = ColorTokens.onyx, style = Typography.titleSmall)
            subtitle?.let { Text(it, color = ColorTokens.info, style = Typography.caption) }
            body?.let { Text(it, color = if (highlight) ColorTokens.neutral100 else ColorTokens.accent, style = Typography.caption) }
        }
        trailingText?.let { Text(it, color = ColorTokens.accent, style = Typography.caption) }
    }
}
