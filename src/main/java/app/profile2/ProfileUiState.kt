/*
 * Immutable state replaced via copy; the one-argument constructor sets all three flags false and
 * error and toast to null.
 */
package app.profile2

import ru.valrarel.app.core.network.model.UserProfileDto

data class ProfileUiState(
    val isLoading: Boolean,
    val isActing: Boolean,
    val visibilityActing: Boolean,
    val profile: UserProfileDto?,
    val error: String?,
    val toast: String?,
) {
    constructor(profile: UserProfileDto?) : this(false, false, false, profile, null, null)
}
