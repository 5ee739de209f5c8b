package app.chat

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens.onyx as ChatNameColor

/**
 * Layout of a chat participant. [photo] is never set here; the picture comes from [photoUrl].
 */
data class PlChatPerson(
    val photo: ImageBitmap? = null,
    val x: Dp,
    val y: Dp,
    val online: Boolean?,
    val dotX: Dp,
    val dotY: Dp,
    val name: String,
    val nameX: Dp,
    val nameY: Dp,
    val nameW: Dp,
    val nameColor: Color = ChatNameColor,
    val spinnerX: Dp = 0.dp,
    val spinnerY: Dp? = null,
    val overlayAlpha: Float = 0.35f,
    val photoUrl: String?,
)
