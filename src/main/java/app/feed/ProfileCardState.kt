package app.feed

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A profile card as ProfileCardView (app.profile.card) draws it: the card's content ([card], as the
 * feed lays it out), its [header] and the frame the caller sets: [title] over the card, the
 * [subtitle] button under it, the scroll position and the space left below.
 */
data class ProfileCardState(
    val card: PlProfileCardState,
    val header: ProfileCardHeader?,
    val bottomPadding: Dp = 0.dp,
    val scrollOffset: Dp = 0.dp,
    val title: String? = null,
    val subtitle: String? = null,
    val highlighted: Boolean = false,
    val overlay: (@Composable () -> Unit)? = null,
    val isOwnProfile: Boolean = false,
)

/** The top of the card: a [badge] over the photo, the photo's [caption], and a back action when [hasAction]. */
data class ProfileCardHeader(val badge: ProfileHeaderBadge?, val caption: String?, val hasAction: Boolean)

/** A note of [width] × [height] dp over the card's photo. */
data class ProfileHeaderBadge(val width: Int, val height: Int, val text: String)

/** The card's taps: back, the [subtitle][ProfileCardState.subtitle] button (next), previous, skip and photo paging. */
class ProfileCardActions(
    val onBack: () -> Unit,
    val onNext: (() -> Unit)?,
    val onPrevious: (() -> Unit)?,
    val onSkip: (() -> Unit)?,
    val onPhotoTap: ((Boolean) -> Unit)?,
)
