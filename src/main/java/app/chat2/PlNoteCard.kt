package app.chat2

import androidx.compose.ui.unit.Dp

// One received-note card: text, sender and tag.
data class PlNoteCard(
    val y: Dp,
    val text: String?,
    val sender: String?,
    val avatar: Int? = null,
    val tag: String?,
    val loading: Boolean = false,
    val avatarUrl: String? = null,
    val onClick: Action?,
)
