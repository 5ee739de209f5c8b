/*
 * Holds one laid-out state of the likes screen: the sections, each nullable, the cards, the hearts
 * (PlHeart under an alias), scroll offset and refresh action.
 */
package app.chat2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chat2.PlHeart as LikesHeart

/**
 * Title, notes, card lists, button, panel and pic have no defaults and must always be passed, even
 * as null; scroll starts at 0.dp.
 */
data class PlLikesFrame(
    val navbar: Placed? = null,
    val title: LikesTitle?,
    val notesTitle: PlNotesTitle?,
    val notes: PlLoveNote?,
    val likesTitle: LikesSection?,
    val cards: List<PlLikeCard>,
    val tabBarY: Dp? = null,
    val button: LikesButton?,
    val scroll: Dp = 0.dp,
    val hearts: List<LikesHeart> = emptyList(),
    val panel: EmptyPanel?,
    val pic: LikesPic?,
    val text: String? = null,
    val refresh: Action? = null,
    val frameHeight: Dp? = null,
)
