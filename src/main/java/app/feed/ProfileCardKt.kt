/*
 * Entry composable for a profile card. It holds per-user state for the scroll offset, the header
 * height and the photo index, and builds the card state from the DTO. It then passes everything to
 * ProfileCardContent inside a full-size box, whose height bounds the scroll range. All three state
 * holders are keyed on the user id, so switching users resets them, while recomposing for the same
 * user keeps them.
 */
package app.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.profile.rememberProfileCardState
import app.theme.ColorTokens.white as BackgroundColor
import ru.valrarel.app.core.network.model.UserCardDto

// Extra height added below the card content and to its scroll range.
val cardSize: Dp = 114.dp

@Composable
internal fun ProfileCard(
    dto: UserCardDto,
    onBack: () -> Unit,
    label: String?,
    onNext: (() -> Unit)?,
    highlighted: Boolean,
    onPrevious: (() -> Unit)? = null,
    contentDescription: String? = null,
    onSkip: (() -> Unit)? = null,
    heading: String?,
    initialOffset: Dp = 0.dp,
) {
    val density = LocalDensity.current
    // initialOffset is converted to pixels only when the user changes. Later changes to it for the
    // same user are ignored.
    val scrollOffset = remember(dto.userId) { mutableFloatStateOf(with(density) { initialOffset.toPx() }) }
    val headerHeight = remember(dto.userId) { mutableStateOf(0.dp) }
    val photoIndex = remember(dto.userId) { mutableStateOf(0) }
    // Collects the full image of each photo pair. The list is rebuilt on every recomposition.
    val photos = ArrayList(dto.photoPairs.map { it.full })
    // Reading photoIndex.value here makes this composable recompose whenever a photo tap changes
    // the index.
    val cardState = rememberProfileCardState(dto, photoIndex.value, null)

    BoxWithConstraints(modifier = Modifier.fillMaxSize().background(BackgroundColor)) {
        ProfileCardContent(
            density,
            scrollOffset,
            headerHeight,
            cardState,
            onPrevious,
            heading,
            contentDescription,
            label,
            highlighted,
            onBack,
            onNext,
            onSkip,
            photos,
            photoIndex,
        )
    }
}
