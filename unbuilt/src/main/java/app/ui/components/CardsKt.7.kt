package app.ui.components

import android.media.MediaCodecInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import avatar.AvatarFallback
import buttons.ButtonDimens
import buttons.ButtonShapes
import app.render.ButtonState
import app.render.ButtonStyle
import coil.compose.AsyncImage
import common.AppButton
import common.outline
import model.AvatarModel
import theme.AppColors
import theme.AppTypography
import widgets.StyledText

@Volatile
@JvmField
var sharedHolder: SharedHolder? = null

@Composable
fun renderListItem(
    modifier: Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues,
    reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    flingBehavior: FlingBehavior = defaultFlingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit
) {
    // Every argument is passed to LazyRow unchanged.
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        content = content
    )
}

@Suppress("UNUSED_PARAMETER")
@Composable
fun renderSkeletonList(
    modifier: Modifier = Modifier,
    itemCount: Int = 8,
    withThumb: Boolean,
    withOverlay: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        if (withOverlay) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp)
            ) {
                RoundedBox(
                    modifier = Modifier
                        .width(120.dp)
                        .height(24.dp)
                )
            }
        }
        if (withThumb) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Four 64dp placeholders with three 12dp gaps take 292dp, plus 32dp of horizontal
                // padding.
                repeat(4) { _ ->
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        RoundedBox(
                            modifier = Modifier.size(64.dp),
                            shape = RoundedCornerShape(32)
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        RoundedBox(
                            modifier = Modifier
                                .width(48.dp)
                                .height(10.dp)
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
        repeat(itemCount) { _ ->
            renderInfoRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 84.dp)
                    .height(1.dp)
                    .background(AppColors.divider)
            )
        }
    }
}

@Composable
fun renderInfoRow(modifier: Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RoundedBox(
            modifier = Modifier.size(56.dp),
            shape = RoundedCornerShape(28)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            RoundedBox(
                modifier = Modifier
                    .width(140.dp)
                    .height(14.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            RoundedBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .padding(end = 48.dp)
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        RoundedBox(
            modifier = Modifier
                .width(36.dp)
                .height(12.dp)
        )
    }
}

@Composable
fun renderMediaThumbnail(item: AvatarModel, size: Dp) {
    Box(
        modifier = Modifier
            .requiredSize(size)
            .then(
                if (item.onClick != null) {
                    // Clip comes before clickable so the touch area and ripple stay inside the
                    // circle. The clickable is only added when onClick is non-null, so items
                    // without a handler get no click behaviour.
                    Modifier
                        .clip(CircleShape)
                        .clickable(onClick = item.onClick)
                } else {
                    Modifier
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        AsyncImage(
            model = item.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(size)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        AvatarFallback(
            item.imageUrl ?: "",
            Modifier
                .size(size)
                .clip(CircleShape),
            item.fallbackColor,
            item.fallbackTextColor
        )
        // Children of the Box draw in order, so this scrim covers the image and fallback, and the
        // border drawn below sits on top of everything.
        if (item.dimmed) {
            Box(
                modifier = Modifier
                    .size(size)
                    .background(AppColors.scrim.copy(alpha = 0.35f), CircleShape)
            )
        }
        // A border is drawn only for a positive width. A null borderColor falls back to the
        // background colour.
        if (item.borderWidth > 0.dp) {
            Box(
                modifier = Modifier
                    .size(size)
                    .outline(
                        item.borderWidth,
                        item.borderColor ?: AppColors.background,
                        CircleShape,
                        item.dashedBorder
                    )
            )
        }
    }
}

@Composable
fun renderActionButton(text: String, selected: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(modifier = Modifier.width(240.dp)) {
            AppButton(
                stringResource(2131820727),
                Modifier.width(240.dp),
                style = ButtonStyle.Secondary,
                state = if (selected) ButtonState.Disabled else ButtonState.Default,
                iconRes = 2131231028,
                iconSize = 24.dp,
                iconSpacing = ButtonDimens.iconGap,
                isLoading = false,
                onClick = onClick
            )
            // Badge in the top-right corner of the button
            Box(
                modifier = Modifier
                    .offset(x = 223.dp, y = (-8).dp)
                    .size(25.dp, 24.dp)
                    .background(AppColors.background, ButtonShapes.pill)
                    .outline(1.33.dp, AppColors.border, ButtonShapes.pill),
                contentAlignment = Alignment.Center
            ) {
                StyledText(text, AppTypography.label, AppColors.textPrimary, 18)
            }
        }
    }
}

fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
    // Equal chars match whether or not ignoreCase is set.
    if (first == second) {
        return true
    }
    if (!ignoreCase) {
        return false
    }
    val upperFirst = first.uppercaseChar()
    val upperSecond = second.uppercaseChar()
    // Comparing the lowercased forms of the uppercased chars also matches pairs whose uppercase
    // forms differ.
    return upperFirst == upperSecond || upperFirst.lowercaseChar() == upperSecond.lowercaseChar()
}

fun intEquals(first: Int, second: Int): Boolean {
    return first == second
}

// Returns 2 if an H.264 decoder covers the reference performance point,
// 1 if performance points are listed but none covers it, 0 otherwise.
fun videoPerformanceCoverage(requireSecure: Boolean): Int {
    try {
        val builder = r2.m_2()
        builder.m = r2.C_2.l("video/avc")
        val format = r2.n_2(builder)
        if (format.n != null) {
            val decoders = D2.y.g(D2.j.Q, format, requireSecure, false)
            for (index in 0 until decoders.S) {
                val capabilities = decoders[index].d
                if (capabilities != null && capabilities.videoCapabilities != null) {
                    val points: List<MediaCodecInfo.VideoCapabilities.PerformancePoint>? =
                        capabilities.videoCapabilities.supportedPerformancePoints
                    if (points != null && points.isNotEmpty()) {
                        A2.b_2.g()
                        val target = A2.b_2.c()
                        for (pointIndex in points.indices) {
                            if (points[pointIndex].covers(target)) {
                                return 2
                            }
                        }
                        // Only the first decoder that lists any performance points is checked;
                        // later decoders are never looked at once this is reached.
                        return 1
                    }
                }
            }
        }
    } catch (e: D2.u_2) {
    }
    return 0
}
