package app.chat2

import androidx.compose.ui.unit.Dp

// Received love note card.
data class PlLoveNote(
    val backPlates: List<BackPlate>,
    val card: Placed,
    val quote: String?,
    val quoteHeight: Dp,
    val sender: String?,
    val senderPhoto: Int? = null,
    val counter: String?,
    val skeleton: List<Placed> = emptyList(),
    val senderPhotoUrl: String? = null,
    val onClick: Action?,
)
