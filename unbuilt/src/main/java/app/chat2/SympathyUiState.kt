package app.chat2

import ru.valrarel.app.core.network.model.LikeDetailsDto
import ru.valrarel.app.core.network.model.SuperLikeDetailsDto

/**
 * As a data class, states with equal fields compare equal, and copy() changes single fields.
 */
data class SympathyUiState(val isLoading: Boolean, val segment: SympathySegment, val likes: List<LikeDetailsDto>, val superlikes: List<SuperLikeDetailsDto>, val timerExpiresAt: String?, val unreadNotes: Int, val error: String?)
