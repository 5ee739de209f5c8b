package app.profile2

import androidx.compose.ui.unit.Dp

/**
 * subs is an untyped ArrayList<Any>, so readers must check each entry's type.
 */
data class PlEditAnswerCard(
    val title: String,
    val tag: String,
    val tagWidth: Dp,
    val subs: ArrayList<Any>,
    val onEdit: (() -> Unit)?,
)
