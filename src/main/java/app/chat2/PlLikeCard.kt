package app.chat2

import androidx.compose.ui.unit.Dp

// One card of the likes grid.
data class PlLikeCard(
    val box: Placed,
    val shape: Int,
    val photo: Int? = null,
    val scrim: Float? = null,
    val photoHeight: Dp? = null,
    val placeholderY: Dp? = null,
    val name: String? = null,
    val age: String? = null,
    val nameWidth: Dp? = null,
    val nameHeight: Dp,
    val nameLine: Float,
    val nameBottom: Boolean = false,
    val nameBox: Placed? = null,
    val nameEnd: Boolean = false,
    val tagBox: Placed? = null,
    val tagText: String? = null,
    val timer: String? = null,
    val photoUrl: String? = null,
    val blur: Dp? = null,
    val onClick: Action? = null,
)
