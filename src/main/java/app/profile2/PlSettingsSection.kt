package app.profile2

import androidx.compose.ui.unit.Dp
import app.render.FieldKey
import app.render.TITLE_X
import app.profile2.PlSectionRight as SectionRightAction
import app.profile2.PlSwitcherCell as PlSettingsCell

/**
 * A null rightAction means the section has no right-side action.
 */
data class PlSettingsSection(
    val headerHeight: Dp,
    val title: String,
    val cells: List<PlSettingsCell>,
    val titleX: Dp = FieldKey.TITLE_X,
    val rightAction: SectionRightAction? = null,
)
