package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.feed.PlProfileCardState
import coil.compose.AsyncImage

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ThumbnailList(
    list: List<Any>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.screenPadding),
    ) {
        AppText(
            stringResource(R.string.thumbnail_list_title),
            TextStyles.sectionTitle,
            ColorTokens.neutral200,
            20,
            Modifier.fillMaxWidth(),
            TextAlign.Center,
        )
        // Rows wrap and each row is centered, so a short last row stays centered.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
        ) {
            list.forEach { item -> ThumbnailItem(item) }
        }
    }
}

@Composable
fun ProductCard(state: PlProfileCardState) {
    // Children draw in declaration order, so the image sits at the bottom, then the warning icon,
    // the loading and sound overlays, and the border on top. Reordering changes which layer covers
    // which.
    Box(
        modifier = Modifier.size(96.dp),
        contentAlignment = Alignment.Center,
    ) {
        val placeholderUrl = state.videoUrl
        val placeholderResource = state.videoAvatar
        // A URL takes precedence over the resource. With neither set, only the empty 96dp box is
        // left, though the overlays and border still draw.
        if (placeholderUrl != null) {
            AsyncImage(
                model = state.videoUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(96.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
        } else if (placeholderResource != null && state.videoAvatarCover) {
            Image(
                painter = painterResource(placeholderResource),
                contentDescription = null,
                modifier = Modifier
                    .size(96.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
        } else if (placeholderResource != null) {
            ProfileImage(
                user = placeholderResource,
                crop = state.videoAvatarCrop,
                modifier = Modifier
                    .size(96.dp)
                    .clip(CircleShape),
            )
        }
        // The warning icon draws under the loading and sound overlays, so those dim or hide it.
        if (state.videoError) {
            Image(
                painter = painterResource(R.drawable.ic_warning),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                colorFilter = ColorFilter.tint(ColorTokens.neutral100),
            )
        }
        if (state.videoAvatarLoading) {
            Box(
                modifier = Modifier
                    .size(96.dp)
                    .background(ColorTokens.neutral200.copy(alpha = 0.35f), CircleShape),
            )
        }
        if (state.videoSound) {
            Box(
                modifier = Modifier
                    .size(96.dp)
                    .background(
                        when {
                            // The fill is opaque only when there is no resource and the state is
                            // fullscreen. Otherwise a translucent dark fill lets the image show
                            // through.
                            placeholderResource == null && state.videoFullscreen -> ColorTokens.neutral200
                            else -> Color(0x8C252525)
                        },
                        CircleShape,
                    ),
            )
            // In fullscreen the spinner is left out and only the fill shows.
            if (!state.videoFullscreen) {
                ProgressBar(color = ColorTokens.white, size = ProgressSize.Medium)
            }
        }
        // A stroke of zero or less draws no border.
        if (state.videoStroke > 0f) {
            // An explicit stroke color wins; otherwise the color follows the sound and error states.
            val strokeColor =
                state.videoStrokeColor ?: when {
                    state.videoSound || state.videoError -> ColorTokens.neutral100
                    else -> ColorTokens.white
                }
            Box(
                modifier =
                Modifier
                    .size(96.dp)
                    .withBorder(state.videoStroke, strokeColor, CircleShape, state.videoStrokeInside),
            )
        }
    }
}
