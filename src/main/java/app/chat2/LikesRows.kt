package app.chat2

import ru.valrarel.app.core.network.model.SuperLikeDetailsDto

/** A tap of the likes screen and its notes. */
typealias Action = () -> Unit

/** An entry of the likes screen: a like or a love note. */
sealed class LikesRow

/** A love note (a super-like with its message) of the likes screen. */
data class NoteItem(val item: SuperLikeDetailsDto) : LikesRow()

/**
 * Where a like card sits in the repeating pattern of five: its corner and turn, its frame, and the
 * name box and "Новый" badge offsets and turns.
 */
data class LikeSlot(
    val x: Float,
    val y: Float,
    val rotation: Float,
    val frameIndex: Int,
    val titleOffsetX: Float,
    val titleOffsetY: Float,
    val titleRotation: Float,
    val badgeOffsetX: Float,
    val badgeOffsetY: Float,
    val badgeRotation: Float,
)
