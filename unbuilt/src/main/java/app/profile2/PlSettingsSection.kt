package app.profile2

import androidx.compose.ui.unit.Dp
import app.render.FieldKey

/**
 * A null right means the section has no right-side action.
 */
data class PlSettingsSection(
    val y: Dp,
    val title: String,
    val cells: List<PlSettingsCell>,
    val titleX: Dp = FieldKey.TITLE_X,
    val right: SectionRightAction? = null,
)
