package app.chat2

import ru.valrarel.app.core.network.model.LikeDetailsDto

// A like entry of the likes list.
data class Like(val item: LikeDetailsDto) : LikesRow()
