package app.render

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.unit.dp

/** Paddings and gaps of the text fields. */
object FieldKey {
    val spacing = 4.dp
    val itemSpacing = 8.dp
    val horizontalPadding = 16.dp
    val labelOffset = 12.dp
    val labelPadding = 4.dp
    val trailingPadding = 8.dp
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
}

/** Shapes of the kit's parts. */
object AppShapes {
    val field = SizeDefaults.small
    val card = SizeDefaults.large
    val button = CircleShape
    val medium = SizeDefaults.medium
}

object Spacing {
    val itemGap = 8.dp
    val sectionGap = 16.dp
    val contentPadding = 24.dp
}

object ButtonShapes {
    val pill = CircleShape
}

object ButtonDimens {
    val iconGap = 8.dp
}

/** The pill of a small badge (tariff discounts). */
val AppShapes.badge get() = ButtonShapes.pill

/** Where the settings screen's section titles start. */
val FieldKey.TITLE_X get() = 16.dp
