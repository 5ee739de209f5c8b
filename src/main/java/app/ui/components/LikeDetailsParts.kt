package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.text.drawMultilineText
import ru.valrarel.app.core.network.model.UserMatchInfoDto

/** A round button in [color] with [content] (an icon) in white; [enabled] false ignores taps. */
@Composable
fun RoundActionButton(enabled: Boolean, color: Color, onClick: () -> Unit, size: Dp = 56.dp, content: @Composable () -> Unit) {
    Box(
        Modifier.size(size).background(if (enabled) color else color.copy(alpha = 0.4f), CircleShape).clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        CompositionLocalProvider(LocalContentColor provides ColorTokens.white, content = content)
    }
}

/**
 * A like back made a pair: "Это по любви!" with the partner's name, "Открыть чат" and the close
 * cross. ([fromTab] names the screen it came from.) Stands for the match view that
 * LikeDetailsScreen calls by these arguments and that the tree does not hold.
 */
@Composable
fun MatchNotice(info: UserMatchInfoDto, fromTab: String?, onOpenChat: () -> Unit, onClose: () -> Unit) {
    Box(Modifier.fillMaxSize().background(ColorTokens.white).systemBarsPadding()) {
        Image(
            painterResource(2131230947), "Закрыть",
            Modifier.align(Alignment.TopEnd).padding(16.dp).size(24.dp).clickable(onClick = onClose),
            colorFilter = ColorFilter.tint(ColorTokens.accent),
        )
        Column(
            Modifier.align(Alignment.Center).fillMaxWidth().padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            drawMultilineText("Это по любви!", Typography.display, ColorTokens.accent, 32f, Modifier.fillMaxWidth(), TextAlign.Center)
            drawMultilineText(info.firstName, Typography.headline, ColorTokens.accent, 20f, Modifier.fillMaxWidth(), TextAlign.Center)
            AppButton("Открыть чат", Modifier.fillMaxWidth().padding(top = 24.dp), onClick = onOpenChat)
        }
    }
}
