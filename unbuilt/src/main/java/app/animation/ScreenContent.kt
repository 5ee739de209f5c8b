/*
 * Draws one of five composable fragments chosen by mode, and reads scope, primary and secondary by
 * casting them to the types that branch expects. Mode 0 draws coloured text chips from a string
 * list and a ChipTone. Mode 1 draws a titled screen with a pet image, a speech bubble and a
 * bottom-aligned button. Mode 2 draws an optional, possibly clickable TitledLabel, mode 3 draws
 * Chip items, and mode 4 draws a card with two counts read from State objects. Each mode must get
 * matching argument types, because a mismatch throws ClassCastException during composition; a mode
 * outside 0..4 draws nothing.
 */
package app.animation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.onboarding.PlChipItem
import app.render.ButtonStyle
import app.render.ScreenSize
import app.render.Spacing
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.AutoSizeText
import app.ui.components.Chip
import app.ui.components.FeatureRow
import app.ui.components.PetButton
import app.ui.components.StatBox
import app.ui.components.TitledLabel

// Composable content slots; [mode] selects which one is drawn, [primary] and [secondary] carry its data.
class ScreenContent(
    private val mode: Int,
    private val primary: Any?,
    private val secondary: Any?,
) {
    /**
     * scope is the receiver of the caller's layout lambda (FlowRowScope, BoxScope or
     * LazyItemScope), or in mode 2 a Modifier to apply.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: Any?) {
        when (mode) {
            0 -> {
                val flowRowScope = scope as FlowRowScope
                // At runtime the cast checks only that this is an ArrayList; the String element
                // type is not checked.
                val items = primary as ArrayList<String>
                // The tone is read once per item but is the same for every item, so all chips in
                // one call share the same colours. It is matched by ordinal, so reordering
                // ChipTone's constants changes which colours each tone gets.
                items.forEach { item ->
                    val (background, textColor, border) = when ((secondary as ChipTone).ordinal) {
                        0 -> Triple(ColorTokens.surface, ColorTokens.textPrimary, ColorTokens.outline)
                        // For example, ordinal 1 gives an accent background at 12% alpha, accent
                        // text and a transparent border, which the check below turns into no
                        // border at all.
                        1 -> Triple(ColorTokens.accent.copy(alpha = 0.12f), ColorTokens.accent, Color.Transparent)
                        2 -> Triple(ColorTokens.surface, ColorTokens.textSecondary, ColorTokens.accent.copy(alpha = 0.35f))
                        3 -> Triple(Color(0xFFE8F5E9), Color(0xFF2E7D32), Color(0xFFA5D6A7))
                        // Ordinal 4 uses the theme error colour for the text; any ordinal above 4
                        // reaches the else branch and throws NoWhenBranchMatchedException.
                        4 -> Triple(Color(0xFFFFEBEE), ColorTokens.error, Color(0xFFFFCDD2))
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // clip comes before background, so the fill takes the 20dp rounded shape.
                    // padding comes last, so it sits inside both the fill and the border.
                    Text(
                        item,
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(background)
                            .then(
                                if (border != Color.Transparent) {
                                    // The border uses the same 20dp shape as the clip, so it
                                    // follows the rounded edge.
                                    Modifier.border(1.dp, border, RoundedCornerShape(20.dp))
                                } else {
                                    // The empty Modifier leaves the chain unchanged when the
                                    // tone's border is transparent.
                                    Modifier
                                }
                            )
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        color = textColor,
                        style = Typography.chip,
                    )
                }
            }

            // scope must be a BoxScope; it is used further down to pin the button to the bottom
            // centre of the enclosing Box.
            1 -> {
                val boxScope = scope as BoxScope
                // The text block and the avatar box are stacked 48dp apart, and the whole column
                // is shifted 147dp down.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = Spacing.space6)
                        .offset(y = 147.dp),
                    verticalArrangement = Arrangement.spacedBy(48.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(Spacing.space4),
                    ) {
                        AutoSizeText(
                            stringResource(2131820580),
                            Typography.title,
                            ColorTokens.accent,
                            64.dp,
                            Modifier.fillMaxWidth(),
                            TextAlign.Center,
                        )
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(Spacing.space2),
                        ) {
                            AutoSizeText(
                                stringResource(2131820578),
                                Typography.subtitle,
                                ColorTokens.textSecondary,
                                40.dp,
                                Modifier.fillMaxWidth(),
                                TextAlign.Center,
                            )
                            AutoSizeText(
                                stringResource(2131820579),
                                Typography.subtitle,
                                ColorTokens.textSecondary,
                                40.dp,
                                Modifier.fillMaxWidth(),
                                TextAlign.Center,
                            )
                        }
                    }
                    // Pet avatar
                    Box(modifier = Modifier.size(320.dp, 298.dp)) {
                        // The image and its Box share the 320x298dp size, so the bubble offset
                        // below is measured from the image's top-left corner.
                        Image(
                            painter = painterResource(2131231129),
                            contentDescription = null,
                            modifier = Modifier.size(320.dp, 298.dp),
                        )
                        // Speech bubble
                        Column(
                            modifier = Modifier.offset(99.5.dp, 122.dp).width(122.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // primary must be a String and becomes the bubble's main line; the
                            // caption under it comes from resources.
                            AutoSizeText(primary as String, Typography.title, ColorTokens.textPrimary, 32.dp)
                            AutoSizeText(stringResource(2131820729), Typography.caption, ColorTokens.textPrimary, 24.dp)
                        }
                    }
                }
                // with(boxScope) is needed because align is only available on a BoxScope receiver.
                // The bottom padding adds the current LocalBottomInset to Spacing.space3, so the
                // button stays that far above the bottom edge.
                Box(
                    modifier = with(boxScope) { Modifier.align(Alignment.BottomCenter) }
                        .fillMaxWidth()
                        .padding(horizontal = Spacing.space4)
                        .padding(bottom = ScreenSize.LocalBottomInset.current + Spacing.space3),
                ) {
                    // secondary must be the button's click lambda.
                    PetButton(text = stringResource(2131820577), onClick = secondary as () -> Unit)
                }
            }

            2 -> {
                // In this mode the scope argument carries a Modifier, not a layout scope, and that
                // Modifier is applied to the label.
                val m = scope as Modifier
                // A null value draws nothing at all; true or false is passed on to TitledLabel.
                val item = primary as Boolean?
                if (item != null) {
                    // When the lambda is null, the empty Modifier is appended instead of
                    // clickable, so the label does not respond to taps.
                    val onClick = secondary as (() -> Unit)?
                    TitledLabel(
                        stringResource(2131820658),
                        item,
                        m.then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
                    )
                }
            }

            3 -> {
                val flowRowScope = scope as FlowRowScope
                // As in mode 0, only the List type is checked at runtime; the elements are used as
                // PlChipItem when their fields are read.
                val plChipItems = primary as List<PlChipItem>
                // secondary is cast only for a chip labelled exactly "+"; every other chip gets a
                // null onClick. If no "+" chip exists, secondary is never read.
                plChipItems.forEach { item ->
                    val label = item.label
                    // Only the "+" chip is clickable
                    val onClick = if (label == "+") secondary as () -> Unit else null
                    // Each chip takes its selection state and colours from its own item, not from
                    // a shared tone.
                    Chip(
                        label,
                        selected = item.selected,
                        color = item.color,
                        textColor = item.textColor,
                        onClick = onClick,
                    )
                }
            }

            4 -> {
                // scope must be a LazyItemScope, so this mode has to be emitted from inside a lazy
                // list item.
                val lazyItemScope = scope as LazyItemScope
                // The order gives a 16dp rounded fill, then a border on the same shape with the
                // outline at 70% alpha, then 16dp of padding inside both.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(ColorTokens.cardBackground)
                        .border(1.dp, ColorTokens.outline.copy(alpha = 0.7f), RoundedCornerShape(16.dp))
                        .padding(16.dp),
                ) {
                    // The heading and the explanation text are written inline rather than loaded
                    // through stringResource.
                    Text(
                        text = "Зачем это",
                        color = ColorTokens.textPrimary,
                        style = Typography.label,
                    )
                    Spacer(Modifier.height(6.dp))
                    Text(
                        text = "Сообщества — общие интересы. Вступи в 1–3 круга: они появятся в фильтрах ленты и как «общее» на карточках. Выйти можно в любой момент.",
                        color = ColorTokens.textSecondary,
                        style = Typography.body,
                    )
                    Spacer(Modifier.height(12.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // primary must be a State holding a List. Reading value during composition
                        // lets the count update when the state changes; for example, a list of 12
                        // entries shows "12".
                        StatBox("В каталоге", ((primary as State<*>).value as List<*>).size.toString())
                        // secondary must be a State holding a Set, so duplicate entries count
                        // once; highlighted = true is set only on this box.
                        StatBox("Ты в", ((secondary as State<*>).value as Set<*>).size.toString(), highlighted = true)
                    }
                }
            }

        }
    }
}
