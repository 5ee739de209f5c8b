package app.chat2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Notes sub-screen body.
data class PlNotesList(
    val notes: List<PlNoteCard>,
    val snack: String?,
    val scroll: Dp = 0.dp,
    val frameHeight: Dp? = null,
    val onBack: Action?,
)
