@file:JvmName("AppScreens")

package app.input

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.text.drawMultilineText
import ru.valrarel.app.R

/** The main tabs, in bar order, with their icons. */
enum class MainTab(val title: String, val icon: Int, val selectedIcon: Int) {
    Likes("Симпатии", R.drawable.tab_likes, R.drawable.tab_likes_on),
    Feed("Лента", R.drawable.tab_feed, R.drawable.tab_feed_on),
    Chats("Чаты", R.drawable.tab_chats, R.drawable.tab_chats_on),
    Profile("Профиль", R.drawable.tab_profile, R.drawable.tab_profile_on),
}

/** The bottom inset the tab bar is measured for; the bar is 83 high with it. */
const val TabBarInset = 34f

@Composable
fun NoConnectionScreen(onRetry: () -> Unit) {
    Column(
        Modifier.fillMaxSize().background(ColorTokens.white).padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Нет связи с сервером", color = ColorTokens.onyx, textAlign = TextAlign.Center, style = Typography.titleMedium)
        Text(
            "Проверь интернет и попробуй ещё раз. Твоя сессия сохранена.",
            Modifier.padding(top = 8.dp, bottom = 24.dp),
            color = ColorTokens.accent, textAlign = TextAlign.Center, style = Typography.emphasis,
        )
        Button(
            onClick = onRetry,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ColorTokens.neutral100, contentColor = ColorTokens.white),
        ) { Text("Повторить") }
    }
}

@Composable
fun CenteredMessage(message: String) {
    drawMultilineText(message, Typography.displaySmall, ColorTokens.info, 32f, Modifier.width(116.dp), TextAlign.Center)
}

/**
 * One tab per [MainTab]; the selected one shows its selected icon on the highlight drawable.
 * Without [onSelect] the tabs are drawn but have no click handler.
 */
@Composable
fun SelectableItemRow(
    selected: MainTab,
    modifier: Modifier = Modifier,
    onSelect: ((MainTab) -> Unit)? = null,
    extraHeight: Float = TabBarInset,
) {
    // Height is 83 - TabBarInset + extraHeight: exactly 83 with the default, and any other value
    // shifts it by the difference.
    Box(modifier.fillMaxWidth().height((83 - TabBarInset + extraHeight).dp).background(ColorTokens.white)) {
        Row(
            Modifier.fillMaxWidth().padding(top = 7.dp).height(40.dp).padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MainTab.entries.forEach { tab ->
                val clickModifier = if (onSelect != null) Modifier.clickable { onSelect(tab) } else Modifier
                Box(Modifier.size(48.dp, 40.dp).then(clickModifier), contentAlignment = Alignment.Center) {
                    // Only the selected tab gets the highlight drawable behind its icon.
                    if (tab == selected) {
                        Image(
                            painterResource(2131231140), null, Modifier.size(50.dp, 44.dp),
                            colorFilter = ColorFilter.tint(ColorTokens.onyx),
                        )
                    }
                    Image(
                        painterResource(if (tab == selected) tab.selectedIcon else tab.icon),
                        contentDescription = tab.name,
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(if (tab == selected) ColorTokens.white else ColorTokens.onyx),
                    )
                }
            }
        }
    }
}

@Composable
fun TitleBodyText(title: String, body: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, color = ColorTokens.onyx, style = Typography.titleSmall)
        Text(body, color = ColorTokens.info, style = Typography.overline)
    }
}

/**
 * A tariff price card: badge, price per the fixed "дн." unit and the old price. A selected card gets
 * a 12% tint fill and a 30% tint border; otherwise the plain surface and a 65% outline border.
 */
@Composable
fun PremiumPriceCard(badge: String, price: String, oldPrice: String, modifier: Modifier, selected: Boolean = false) {
    val shape = RoundedCornerShape(16.dp)
    Column(
        modifier.clip(shape)
            .background(if (selected) ColorTokens.neutral100.copy(alpha = 0.12f) else ColorTokens.white)
            .border(1.dp, if (selected) ColorTokens.neutral100.copy(alpha = 0.3f) else ColorTokens.highlight.copy(alpha = 0.65f), shape)
            .padding(14.dp),
    ) {
        Text(badge, color = ColorTokens.info, style = Typography.overline)
        Spacer(Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.Bottom) {
            Text(price, color = if (selected) ColorTokens.neutral100 else ColorTokens.onyx, style = Typography.titleMedium)
            Spacer(Modifier.width(4.dp))
            Text("дн.", Modifier.padding(bottom = 2.dp), color = if (selected) ColorTokens.neutral100 else ColorTokens.onyx, style = Typography.caption)
        }
        Spacer(Modifier.height(4.dp))
        Text(oldPrice, color = ColorTokens.accent, style = Typography.overline)
    }
}
