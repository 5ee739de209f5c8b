package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.feed.FeedTaps
import app.feed.UndoPhotoState
import app.feed.NavbarGeometry
import app.events.EventBus
import app.ui.photos.PhotoPlaceholder
import app.ui.text.StyledText
import app.ui.theme.BadgeTextStyle
import app.ui.theme.ContentColor
import app.ui.theme.MutedColor
import app.ui.theme.SurfaceColor
import java.io.Serializable

@Volatile var sharedInstance: CodeInputHandler? = null

/** Bar row: an icon bubble with the photo stack over it, optional badges and an action button. */
@Composable
internal fun ItemCard(
    title: String?,
    paddingProgress: Float,
    photos: List<UndoPhotoState>,
    geometry: NavbarGeometry,
    selected: Boolean,
    taps: FeedTaps,
) {
    // Children subtract barTop from geometry y values to get positions inside this bar. With
    // bounds.y = 60 the bubble sits 6dp below the bar's top edge.
    val barTop = 54f
    // The bar moves up as paddingProgress grows. A progress of 0 puts it at 54dp, and 54 puts it
    // at 0dp.
    Box(
        Modifier
            .fillMaxWidth()
            .offset(y = (barTop - paddingProgress).dp)
            .height(geometry.height.dp)
            .then(if (geometry.hasBackground) Modifier.background(SurfaceColor) else Modifier),
    ) {

        // ── Icon bubble with the photo stack ──
        // Photos with a URL load through Coil, the others are drawn as placeholders.
        val bounds = geometry.iconBounds
        val iconWidth = bounds.width
        val iconHeight = bounds.height
        // Copied to a local so the null check and the clickable use the same value, and so the
        // smart cast to non-null works.
        val onIconClick = taps.onIconClick
        Box(
            Modifier
                .offset(bounds.x.dp, (bounds.y - barTop).dp)
                .size(iconWidth.dp, iconHeight.dp)
                .clip(CircleShape)
                .background(SurfaceColor)
                .graphicsLayer {
                    scaleX = geometry.iconScale
                    scaleY = geometry.iconScale
                }
                .then(if (onIconClick == null) Modifier else Modifier.clickable(onClick = onIconClick)),
            contentAlignment = Alignment.Center,
        ) {
            // Photos stack in list order, with later entries drawn on top. Each one keeps its own
            // rotation. An empty list draws no photos and leaves the icon muted.
            for (photo in photos) {
                val url = photo.photoUrl
                if (url != null) {
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .size(iconWidth.dp, iconHeight.dp)
                            .graphicsLayer { rotationZ = photo.rotation }
                    )
                } else PhotoPlaceholder(
                    drawable = photo.resId,
                    scale = photo.crop,
                    modifier = Modifier
                        .size(iconWidth.dp, iconHeight.dp)
                        .graphicsLayer { rotationZ = photo.rotation }
                )
            }

            // Dimming scrim over the photos so the icon stays readable.
            if (photos.isNotEmpty()) {
                // The scrim and the switch of the icon tint to SurfaceColor go together: both
                // apply only when there is at least one photo.
                Box(Modifier.size(iconWidth.dp, iconHeight.dp).background(ContentColor.copy(alpha = 0.35f)))
            }

            // The glyph scales with the bubble height: 56 gives 24dp and 112 gives 48dp.
            Image(
                painter = painterResource(2131230924),
                contentDescription = null,
                modifier = Modifier.size((iconHeight / 56 * 24).dp),
                colorFilter = ColorFilter.tint(if (photos.isNotEmpty()) SurfaceColor else MutedColor),
            )
        }

        // ── Selection mark ──
        if (selected) {
            Image(
                painter = painterResource(2131231093),
                contentDescription = null,
                modifier = Modifier.offset(174.dp, 15.dp).size(42.dp, 34.dp),
            )
        }

        // ── Title badge ──
        title?.let { text ->
            Box(Modifier.offset(165.dp, 12.dp).size(62.dp, 40.dp)) {
                Image(
                    painter = painterResource(2131231088),
                    contentDescription = null,
                    modifier = Modifier.size(62.dp, 40.dp),
                )
                // The text is centred on the badge, then offset, then rotated -8 degrees around
                // its own centre.
                StyledText(
                    text,
                    BadgeTextStyle,
                    SurfaceColor,
                    27.6f,
                    Modifier
                        .align(Alignment.Center)
                        .offset(8.53.dp, 0.86.dp)
                        .graphicsLayer { rotationZ = -8f },
                )
            }
        }

        // ── Action button ──
        val onActionClick = taps.onActionClick
        // The x position is fixed at 320dp, and y comes from geometry relative to barTop. The 44dp
        // box is the touch area around the 24dp icon.
        Box(
            Modifier
                .offset(320.dp, (geometry.actionY - barTop).dp)
                .size(44.dp)
                .then(if (onActionClick == null) Modifier else Modifier.clickable(onClick = onActionClick)),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(2131230968),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(ContentColor),
            )
        }
    }
}

/** Throws unless [radix] lies in 2..36. */
fun checkRadix(radix: Int) {
    // The upper check is exclusive, so 2 and 36 pass while 1 and 37 throw.
    if (2 > radix || radix >= 37) {
        throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
    }
}

/** Loading skeleton: a header row, a large block and a row of round blocks. */
@Composable
internal fun FooterBar(modifier: Modifier = Modifier) {
    // The background covers the full area, and the horizontal padding applies only to the blocks
    // inside.
    Column(modifier.fillMaxSize().background(SurfaceColor).padding(horizontal = 12.dp)) {
        Spacer(Modifier.height(8.dp))
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            SkeletonBlock(Modifier.width(96.dp).height(22.dp))
            SkeletonBlock(Modifier.size(28.dp), RoundedCornerShape(8.dp))
        }
        Spacer(Modifier.height(4.dp))
        // weight(1f) gives this block whatever height the header and bottom row leave. The padding
        // is taken from that share.
        SkeletonBlock(
            Modifier.weight(1f).fillMaxWidth().padding(bottom = 8.dp),
            RoundedCornerShape(28.dp),
        )
        Row(
            Modifier.fillMaxWidth().padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each corner radius is half the block size, which makes these blocks circles.
            SkeletonBlock(Modifier.size(56.dp), RoundedCornerShape(28.dp))
            SkeletonBlock(Modifier.size(48.dp), RoundedCornerShape(24.dp))
            SkeletonBlock(Modifier.size(64.dp), RoundedCornerShape(32.dp))
        }
    }
}

/** Remembers a Boolean state that [eventBus] fills from an effect keyed on it. */
@Composable
internal fun rememberVisibility(eventBus: EventBus): MutableState<Boolean> {
    // Not keyed on eventBus, so a new bus writes into the same state. The old value stays until
    // the new bus sets it, and it starts false.
    val isVisible = remember { mutableStateOf(false) }
    // A new eventBus cancels the previous collection and starts a fresh one.
    LaunchedEffect(eventBus) {
        eventBus.collectVisibility(isVisible)
    }
    return isVisible
}

/** Packs two Ints into one Long: [hi] in the upper 32 bits, [lo] in the lower 32 bits. */
internal fun pack(hi: Int, lo: Int): Long = (hi.toLong() shl 32) or (lo.toLong() and 0xffffffffL)

/** Converts an int or long array to a [LongArray]; any other value, or null, gives null. */
internal fun Serializable?.asLongArray(): LongArray? = when (this) {
    is LongArray -> this
    is IntArray -> LongArray(size) { this[it].toLong() }
    else -> null
}

/** Vertical lazy list with default state, padding, arrangement, alignment and fling behaviour. */
@Composable
fun VerticalList(
    modifier: Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = defaultFlingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        content = content,
    )
}

/** Returns the shared [AppSingleton], creating it on first use. */
fun appSingleton(): AppSingleton {
    // Once an instance exists, this read returns without taking the lock.
    val current = AppSingleton.instance
    if (current != null) return current
    synchronized(AppSingleton::class.java) {
        // Checked again under the lock, so two threads that both saw null create only one
        // instance.
        if (AppSingleton.instance == null) {
            AppSingleton.instance = AppSingleton()
        }
    }
    return AppSingleton.instance!!
}
