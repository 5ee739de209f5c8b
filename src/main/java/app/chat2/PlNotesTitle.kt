package app.chat2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// Header of the notes block: the count and a note below it.
data class PlNotesTitle(
    val y: Dp,
    val count: String?,
    val centered: Boolean = true,
    val countColor: Color,
    val note: String?,
    val noteHeight: Dp,
)
