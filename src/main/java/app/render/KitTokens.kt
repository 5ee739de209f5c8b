package app.render

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Paddings and gaps of the text fields. */
object FieldKey {
    val spacing = 4.dp
    val itemSpacing = 8.dp
    val horizontalPadding = 16.dp
    val labelOffset = 12.dp
    val labelPadding = 4.dp
    val trailingPadding = 8.dp
    val spacingLarge = 24.dp
    val iconGap = 8.dp
    val screenPadding = 16.dp
    val headerPadding = 16.dp
    val contentPadding = 16.dp
    val panelPadding = 16.dp
}

/** The spacing scale. */
object RenderTokens {
    val space2 = 4.dp
    val space3 = 8.dp
    val space4 = 12.dp
}

object Dimens {
    val spacing = 4.dp
    val spacingSmall = 8.dp
    val paddingSmall = 8.dp
    val paddingMedium = 12.dp
    val spacingMedium = 12.dp
    val screenPadding = 16.dp
    val xSmall = 4.dp
    val small = 8.dp
    val medium = 16.dp
    val large = 24.dp
    val xLarge = 32.dp
    // The likes cards' names, each one of the tokens above.
    val cardPaddingVertical = paddingMedium
    val rowSpacing = spacingSmall
    val chipPaddingHorizontal = paddingMedium
    val chipPaddingVertical = spacing
    // The verification screens' gaps and paddings (app/camera/ui).
    val textGap = xSmall
    val itemGap = small
    val itemSpacing = paddingMedium
    val verticalPadding = paddingMedium
    val sectionGap = medium
    val panelPadding = medium
    val horizontalPadding = medium
    val contentGap = large
}

/** Shapes of the kit's parts. */
object AppShapes {
    val field = SizeDefaults.small
    val card = SizeDefaults.large
    val button = CircleShape
    val medium = SizeDefaults.medium
    val circle = CircleShape
    // The round video preview of the onboarding media step.
    val preview = CircleShape
    // The verification photo's frame.
    val image = card
}

object Spacing {
    val itemGap = 8.dp
    val sectionGap = 16.dp
    val contentPadding = 24.dp
    // The steps of the verification benefits screen.
    val space3 = RenderTokens.space3
    val space4 = RenderTokens.space4
    val space6 = 24.dp
}

object ButtonShapes {
    val pill = CircleShape
}

object ButtonDimens {
    val iconGap = 8.dp
}

/** The pill of a small badge (tariff discounts). */
val AppShapes.badge get() = ButtonShapes.pill

/** Padding inside a card (the profile prompts). */
val Spacing.cardPadding get() = Dimens.paddingMedium

/** Padding under a card's last line. */
val Spacing.cardBottomPadding get() = Spacing.contentPadding

/** The feed card details' gaps and paddings. */
val SizeDefaults.SectionSpacing get() = Spacing.sectionGap
val SizeDefaults.ItemSpacing get() = Spacing.itemGap
val SizeDefaults.HorizontalPadding get() = Dimens.screenPadding
val SizeDefaults.PlateTopPadding get() = Spacing.contentPadding
val SizeDefaults.PlateBottomPadding get() = Spacing.sectionGap
// The city search screen: side paddings, the gap between rows and around its illustration.
val ContentHorizontalPadding = 16.dp
val TitleHorizontalPadding = 16.dp
val RowSpacing = 8.dp
val IllustrationSpacing = 24.dp

/** The frames of the likes cards by their number (1 to 5): the shape scale's extra large corners. */
val cardShapes: Map<Int, Shape> = (1..5).associateWith { SizeDefaults.extraLarge }
/** Where the settings screen's section titles start. */
val FieldKey.TITLE_X get() = 16.dp
