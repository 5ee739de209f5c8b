package app.chat2

import ru.valrarel.app.core.network.model.LikeDetailsDto
import ru.valrarel.app.core.network.model.SuperLikeDetailsDto

/**
 * As a data class, states with equal fields compare equal, and copy() changes single fields.
 */
data class SympathyUiState(val isLoading: Boolean = true, val segment: SympathySegment = SympathySegment.Likes, val likes: List<LikeDetailsDto> = emptyList(), val superlikes: List<SuperLikeDetailsDto> = emptyList(), val timerExpiresAt: String? = null, val unreadNotes: Int = 0, val error: String? = null)

/** The two lists of the likes screen: likes and super-likes (love notes). */
enum class SympathySegment { Likes, Superlikes }
