/*
 * Provides Compose building blocks for cards and pickers: styled chips, a drag-driven wheel
 * picker, skeleton placeholders, avatar thumbnails, a company-invite screen, a cancellable city
 * search helper and a blurred image background. The wheel picker keeps one pixel offset in a float
 * state. Dragging moves it within one item height, and releasing turns it into a ±1 onStep call
 * and resets it. interpolate blends each row's height, font size and alpha toward its neighbour
 * slot. InviteContent keeps its screen state in remembered holders and passes those same holders
 * to ChatsLoader and SendCompanyInviteAction, so the screen shows whatever they write.
 */
@file:JvmName("CardsKt")
@file:JvmMultifileClass
package app.ui.components

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaCodecInfo
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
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
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.render.ButtonState
import app.render.ButtonStyle
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.text.TruncatedText
import app.api.CitiesApi
import app.input.blurBitmap
import app.render.PlImageCrop
import coil.compose.AsyncImage
import kotlin.math.abs
import kotlin.math.sign
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.compose.foundation.gestures.ScrollableDefaults.flingBehavior as defaultFlingBehavior
import app.render.ButtonDimens
import app.render.ButtonShapes
import app.render.Dimens
import app.render.Spacing
import app.feed.PlProfilePrompt as ProfilePrompt
import app.render.cardBottomPadding
import app.render.cardPadding
import app.render.AppShapes
import app.theme.ColorTokens as AppColors
import app.theme.Typography as AppTypography
import app.ui.text.drawMultilineText
import app.ui.text.drawMultilineText as AppText
import app.ui.text.drawMultilineText as StyledText
import app.ui.text.TruncatedText
import app.ui.util.outline
import app.ui.util.drawStroke
import ru.valrarel.app.R
import app.animation.showButton as actionButton
import app.animation.showLoading as loadingSpinner
import app.animation.showProductCard as emptyState
import app.animation.showTextField as inputField
import app.delegate.infoCard
import app.di.AppContainer
import app.invites.ChatsLoader
import app.invites.InviteCandidate
import app.invites.SendCompanyInviteAction
import ru.valrarel.app.core.network.api.EventCardDto

/**
 * Colors, border and paddings are picked by ChipStyle ordinal, so reordering or inserting enum
 * entries changes how every style looks. Example: ordinal 4 with no overrides gives a secondary
 * background, onPrimary content and no border. Ordinal 3 gives a transparent background, secondary
 * content and an outline border.
 */
@Composable
@JvmName("Chip")
fun Chip(
    text: String,
    modifier: Modifier = Modifier,
    style: ChipStyle,
    width: Dp? = null,
    height: Dp = 40.dp,
    skeletonAlpha: Float = 1f,
    backgroundColor: Color? = null,
    contentColor: Color? = null,
    onClick: (() -> Unit)? = null,
    onSecondaryClick: (() -> Unit)? = null
) {
    // An explicit backgroundColor always wins. Without it, only ordinals 1, 2, 4 and 6 get a fill;
    // ordinals 0, 3, 5 and any others are transparent.
    val background = backgroundColor ?: when (style.ordinal) {
        1 -> ColorTokens.primary
        2 -> ColorTokens.surface
        4 -> ColorTokens.secondary
        6 -> ColorTokens.contrast
        else -> Color.Transparent
    }
    // Content color follows the same precedence: contentColor wins, otherwise ordinals 0, 5 and
    // any unlisted ordinal fall back to the contrast color. The result also tints the delete icon.
    val content = contentColor ?: when (style.ordinal) {
        1 -> ColorTokens.onPrimary
        2 -> ColorTokens.onSurface
        3 -> ColorTokens.secondary
        4, 6 -> ColorTokens.onPrimary
        else -> ColorTokens.contrast
    }
    // The border has no override parameter and depends only on the style, so a custom background
    // on ordinal 0, 3 or 5 still keeps its border.
    val borderColor: Color? = when (style.ordinal) {
        0, 5 -> ColorTokens.border
        3 -> ColorTokens.outline
        else -> null
    }

    // Width is fixed only when given, so by default the chip is as wide as its content plus
    // padding. Height is always fixed, at 40dp unless overridden.
    val sizeModifier = (if (width != null) modifier.width(width) else modifier).height(height)
    // The click handler sits before the padding added in the Row below, so taps anywhere in the
    // sized chip, padding included, reach onClick.
    val clickModifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    val shape = ComponentShapes.chip
    val chipModifier = sizeModifier.then(clickModifier)
        .background(background, shape)
        .then(if (borderColor != null) Modifier.border(1.33.dp, borderColor, shape) else Modifier)

    // Skeleton chips use a 14dp start inset; every other style uses the medium padding.
    val startPadding = if (style == ChipStyle.Skeleton) 14.dp else Dimens.paddingMedium
    // For the end inset, ordinal 5 uses 14dp, ordinal 6 the small padding, and everything else the
    // medium padding. Chips of different styles with the same text can therefore differ in width.
    val endPadding = when (style.ordinal) {
        5 -> 14.dp
        6 -> Dimens.paddingSmall
        else -> Dimens.paddingMedium
    }

    Row(
        modifier = chipModifier.padding(start = startPadding, end = endPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For Skeleton the text argument is not shown at all. skeletonAlpha affects only this bar,
        // so changing it fades the bar while the rest of the chip stays opaque.
        if (style == ChipStyle.Skeleton) {
            // Placeholder bar shown while the label is loading
            Box(
                Modifier.width(76.dp).height(12.dp)
                    .background(ColorTokens.outline.copy(alpha = skeletonAlpha), ComponentShapes.skeleton)
            )
        } else {
            // Disabled halves the alpha of the resolved content color, including a caller-supplied
            // contentColor. The label goes to TruncatedText with a maxLength of 18.
            TruncatedText(
                text = text,
                style = Typography.label,
                color = if (style == ChipStyle.Disabled) content.copy(alpha = 0.5f) else content,
                maxLength = 18,
                singleLine = false
            )
        }
        // Only Deletable chips get the trailing 16dp icon. It is tinted with the content color and
        // becomes clickable only when onSecondaryClick is given, independent of the chip-wide
        // onClick.
        if (style == ChipStyle.Deletable) {
            Image(
                painter = painterResource(2131230948),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
                    .then(if (onSecondaryClick != null) Modifier.clickable(onClick = onSecondaryClick) else Modifier),
                colorFilter = ColorFilter.tint(content)
            )
        }
    }
}

/**
 * The picker never moves its values itself. A drag past half an item reports one step through
 * onStep and the offset snaps back to zero, so the shown list changes only when new values are
 * passed in. The slot tables have 3 entries when values has exactly 3 items and 7 otherwise, and
 * each value is looked up by its own index in them.
 */
@Composable
fun WheelPicker(
    values: List<String>,
    modifier: Modifier = Modifier,
    width: Dp = 248.dp,
    highlightShape: Shape = ComponentShapes.highlight,
    onStep: ((Int) -> Unit)?
) {
    // Only a list of exactly three values uses the short layout; every other size uses the
    // seven-slot tables.
    val isShort = values.size == 3
    // Row heights, font sizes and alphas for each visible slot of the wheel
    val sizes = if (isShort) listOf(36f, 52f, 36f) else listOf(16f, 28f, 36f, 52f, 36f, 28f, 16f)
    val fontSizes = if (isShort) listOf(13.6f, 16f, 13.6f) else listOf(4.2f, 9f, 13.6f, 16f, 13.6f, 9f, 4.2f)
    // Short lists keep every row fully opaque, while the long layout fades the outermost rows to
    // 0.5.
    val alphas = if (isShort) listOf(1f, 1f, 1f) else listOf(0.5f, 0.87f, 1f, 1f, 1f, 0.87f, 0.5f)
    // This is the centre slot: 1 of 3 or 3 of 7. It is recomputed on every composition and shifted
    // by at most one below while a drag is past halfway. Its original value also places the fixed
    // highlight.
    var selectedIndex = if (isShort) 1 else 3

    // This is one item's travel in pixels at the current density, for example 88px at density 2.
    // The drag offset is measured in the same pixels.
    val itemHeightPx = with(LocalDensity.current) { 44.dp.toPx() }
    // Holds the drag offset in pixels, positive when the finger moves down. It stays between minus
    // and plus one item height.
    val offset = remember { mutableFloatStateOf(0f) }
    // pointerInput is keyed on Unit and never restarts, so its lambdas read onStep through this
    // holder to reach the latest callback.
    val currentOnStep = rememberUpdatedState(onStep)
    val scope = rememberCoroutineScope()
    // Holds the release coroutine so that a new drag can cancel it before it resets the offset.
    val settleJob = remember { mutableStateOf<Job?>(null) }

    // Gestures are attached only while onStep is non-null. Without them the offset stays at zero
    // and the wheel shows its resting layout.
    val dragModifier = if (onStep != null) {
        Modifier.pointerInput(Unit) {
            detectVerticalDragGestures(
                onDragStart = { settleJob.value?.cancel() },
                onDragEnd = {
                    settleJob.value = scope.launch {
                        // The release decision is made in item units. At 88px per item, an offset
                        // of 50px gives 0.57, so a step fires; -30px gives -0.34, so nothing
                        // fires. Either way the offset then returns to zero without animation.
                        val progress = offset.floatValue / itemHeightPx
                        if (abs(progress) >= 0.5f) {
                            // A downward drag (positive progress) reports -1 and an upward drag
                            // reports +1, matching the highlight shift computed below.
                            currentOnStep.value?.invoke(if (progress > 0f) -1 else 1)
                        }
                        setOffset(offset, 0f)
                    }
                },
                onVerticalDrag = { _, dragAmount ->
                    setOffset(offset, (offset.floatValue + dragAmount).coerceIn(-itemHeightPx, itemHeightPx))
                }
            )
        }
    } else {
        Modifier
    }

    // Padding comes after the drag modifier, so the whole box, including its inset, receives
    // drags.
    Box(
        modifier = modifier.width(width)
            .background(ColorTokens.surface, ComponentShapes.picker)
            .then(dragModifier)
            .padding(Dimens.spacing),
        contentAlignment = Alignment.TopStart
    ) {
        // The highlight sits under the original centre slot, computed before any drag shift. In
        // the long layout it is 16+28+36 = 80dp down and 52dp tall; in the short one it is 36dp
        // down.
        val highlightOffset = sizes.take(selectedIndex).sum()
        Box(
            Modifier.offset(y = highlightOffset.dp)
                .fillMaxWidth()
                .height(sizes[selectedIndex].dp)
                .background(ColorTokens.onPrimary, highlightShape)
        )

        // progress is re-read from the offset state on every recomposition, so each drag frame
        // redraws the rows. It is clamped to one item either way.
        val progress = (offset.floatValue / itemHeightPx).coerceIn(-1f, 1f)
        val fraction = abs(progress)
        // A zero offset counts as direction -1, but with a fraction of 0 the interpolation leaves
        // every row at its own slot.
        val direction = if (progress > 0f) 1 else -1
        // Past half an item, the contrast-colored text moves one row against the drag. Dragging
        // down by 0.6 items in the long layout colors index 2 instead of 3.
        if (!(fraction < 0.5f)) {
            selectedIndex -= direction
        }

        Column(Modifier.fillMaxWidth()) {
            values.forEachIndexed { index, value ->
                val target = index + direction
                // Each row blends from its own slot toward the slot it is moving into. Dragging
                // down halfway, row 3 goes from 52dp toward row 4's 36dp and ends at 44dp. An edge
                // row with no neighbour slot blends toward 0 and shrinks away.
                val itemHeight = interpolate(index, target, fraction, sizes)
                // Font size never drops below 1sp, even when the row collapses toward zero.
                val fontSize = interpolate(index, target, fraction, fontSizes).coerceAtLeast(1f)
                val alpha = interpolate(index, target, fraction, alphas).coerceIn(0f, 1f)
                Box(
                    Modifier.fillMaxWidth().height(itemHeight.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Rows of 2dp or less get no Text, so no label is laid out in a collapsing
                    // row.
                    if (itemHeight > 2f) {
                        Text(
                            text = value,
                            color = if (index == selectedIndex) ColorTokens.contrast
                            else ColorTokens.textSecondary.copy(alpha = alpha),
                            textAlign = TextAlign.Center,
                            softWrap = false,
                            maxLines = 1,
                            style = Typography.body.copy(fontSize = fontSize.sp, lineHeight = (fontSize * 1.25f).sp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Writes the float state directly, so every reader of it, such as the picker body, recomposes with
 * the new value.
 */
fun setOffset(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

// Moves the value at index toward the value at target by the given fraction; a missing target counts as 0
fun interpolate(index: Int, target: Int, fraction: Float, values: List<Float>): Float {
    // Example: values 16, 28, 36 with index 1, target 2 and fraction 0.25 give (36 - 28) * 0.25 +
    // 28 = 30. index must be valid because values[index] is read directly; only target may fall
    // outside the list.
    val start = values[index]
    val next = values.getOrNull(target)
    return ((next ?: 0f) - values[index]) * fraction + start
}

@Composable
fun VerticalSeparator() {
    // Draws a fixed 1.5dp by 20dp bar in the primary color as the background of a Spacer.
    Spacer(Modifier.size(1.5.dp, 20.dp).background(ColorTokens.primary, RectangleShape))
}

/**
 * Builds a section with a centered title (the string [titleRes]) and its items laid out in a
 * wrapping row; [key] tells the sections apart.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun IconListSection(
    key: String,
    items: List<Any>,
    titleRes: Int,
    error: Boolean = false,
) {
    // Items are shown through toString, so any type can be passed. error recolors every item at
    // once, not individual ones.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.sectionGap),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title's lineHeight is passed as a plain 20, not as a unit value.
        drawMultilineText(
            text = stringResource(titleRes),
            style = Typography.emphasis,
            color = ColorTokens.black,
            lineHeight = 20,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.itemGap, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(Spacing.itemGap),
        ) {
            items.forEach { item ->
                Text(
                    text = item.toString(),
                    color = if (error) ColorTokens.errorText else ColorTokens.black,
                )
            }
        }
    }
}

/**
 * Box clipped to [shape] with the shared placeholder background.
 */
@Composable
fun RoundedBox(
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(12.dp),
) {
    // Clip comes before withBackground so the background follows the shape. The Box has no
    // children, so its size comes only from the given modifier.
    Box(modifier = withBackground(modifier.clip(shape)))
}

@Composable
fun TitledLabel(
    modifier: Modifier,
    title: String
) {
    // Fills the available space and centres a 72dp circle carrying pulseAnimation, with a
    // translucent 28dp dot inside it, above the title text.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ColorTokens.background)
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.size(72.dp).clip(CircleShape).pulseAnimation(),
            contentAlignment = Alignment.Center
        ) {
            Box(
                Modifier
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(ColorTokens.primary.copy(alpha = 0.35f))
            )
        }
        Spacer(Modifier.height(20.dp))
        Text(text = title, color = ColorTokens.textSecondary, style = Typography.body)
    }
}

@Composable
fun SelectableChip(
    option: String,
    imageUrl: String,
    isSelected: Boolean,
    onSelectionChange: () -> Unit
) {
    val chipShape = RoundedCornerShape(16.dp)
    // Clip precedes background and border so both follow the rounded shape, and padding comes
    // after clickable so the tap area includes it. The chip holds no selection state of its own
    // and reports taps through onSelectionChange, which takes no argument.
    val chipMod = Modifier
        .fillMaxWidth()
        .clip(chipShape)
        .background(if (isSelected) ColorTokens.primary.copy(alpha = 0.1f) else ColorTokens.surface)
        .border(
            if (isSelected) 1.5.dp else 1.dp,
            if (isSelected) ColorTokens.primary.copy(alpha = 0.45f) else ColorTokens.neutral20.copy(alpha = 0.65f),
            chipShape
        )
        .clickable(onClick = onSelectionChange)
        .padding(horizontal = 12.dp, vertical = 10.dp)
    Row(modifier = chipMod, verticalAlignment = Alignment.CenterVertically) {
        // The image is drawn inside a 48dp circle.
        NetworkImage(imageUrl, Modifier.size(48.dp).clip(CircleShape), null)
        Spacer(Modifier.size(12.dp))
        // weight(1f) lets the label take the leftover width and ellipsize at one line, which keeps
        // the check circle at the end of the row.
        Text(
            text = option,
            modifier = Modifier.weight(1f),
            color = ColorTokens.neutral100,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.label
        )
        // The 26dp circle fills with the primary color and shows a check mark only when selected.
        Box(
            modifier = Modifier
                .size(26.dp)
                .clip(CircleShape)
                .background(if (isSelected) ColorTokens.primary else ColorTokens.background)
                .border(1.5.dp, if (isSelected) ColorTokens.primary else ColorTokens.neutral20, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            if (isSelected) {
                Text(text = "\u2713", color = ColorTokens.background, style = Typography.checkmark)
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ThumbnailList(
    list: List<Any>
) {
    // Shows the title, then hands each item to ThumbnailItem inside a centred wrapping row.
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
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
        ) {
            list.forEach { item -> ThumbnailItem(item) }
        }
    }
}

/**
 * Fires [onStep] once for every whole [step] held in [offset], moving the offset
 * one step toward zero each time; the direction passed is -1 for a positive offset, 1 otherwise.
 */
fun consumeOffsetSteps(
    step: Float,
    offset: MutableFloatState,
    onStep: MutableState<((Int) -> Unit)?>,
) {
    // step must be positive, because the loop ends only once abs(offset) falls below it. With step
    // 10, an offset of 25 fires onStep(-1) twice and leaves 5, while -12 fires onStep(1) once and
    // leaves -2. The offset is consumed even when onStep holds null.
    while (abs(offset.floatValue) >= step) {
        onStep.value?.invoke(if (offset.floatValue > 0f) -1 else 1)
        setOffset(offset, offset.floatValue - sign(offset.floatValue) * step)
    }
}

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
    // Forwards every argument to LazyRow unchanged. state defaults to a fresh remembered
    // LazyListState, so reading or driving the scroll position needs a state passed in.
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
    // The placeholder layout has an optional title bar, an optional row of four circular
    // thumbnails with captions, then itemCount rows each followed by a divider. A zero or negative
    // itemCount draws no rows, since repeat then runs no iterations.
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
                repeat(4) { _ ->
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // RoundedCornerShape with an Int takes a percentage, so 32 rounds the
                        // corners by 32% of the 64dp box, about 20.5dp.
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
            // The divider starts 84dp in, which is the 16dp row padding plus the 56dp avatar and
            // the 12dp gap, so it lines up with the text placeholders.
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
        // 28 percent of 56dp rounds the avatar corners by about 15.7dp.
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
            // padding(end) comes before RoundedBox's clip and background, so the drawn bar stops
            // 48dp short of the full width.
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

/**
 * The button's label comes from a fixed string resource; the text argument only fills the badge.
 * selected disables the button rather than highlighting it.
 */
@Composable
fun renderActionButton(text: String, selected: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        contentAlignment = Alignment.Center
    ) {
        // The 240dp wrapper lets the badge be positioned against the button. An x of 223 plus the
        // 25dp badge width ends at 248dp, so the badge overhangs the right edge by 8dp, and a y of
        // -8 lifts it above the top.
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
                // The badge text uses a line height of 18.
                StyledText(text, AppTypography.label, AppColors.textPrimary, 18)
            }
        }
    }
}

/**
 * Card with the prompt's question above its answer, both centered.
 */
@Composable
fun TwoTextColumn(prompt: ProfilePrompt) {
    // Card height comes from prompt.height, not from the text. The question gets a fixed 44dp
    // slot, and the answer takes the space below it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(prompt.height)
            .background(ColorTokens.shadow, AppShapes.card)
            .padding(
                start = Spacing.cardPadding,
                top = Spacing.cardPadding,
                end = Spacing.cardPadding,
                bottom = Spacing.cardBottomPadding,
            ),
        verticalArrangement = Arrangement.spacedBy(Spacing.cardPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
        ) {
            drawMultilineText(
                text = prompt.question,
                style = Typography.caption,
                color = ColorTokens.warning,
                lineHeight = 18f,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing.contentPadding),
                textAlign = TextAlign.Center,
            )
        }
        drawMultilineText(
            text = prompt.answer,
            style = Typography.headline,
            color = ColorTokens.accent,
            lineHeight = 18f,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing.itemGap),
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun renderMediaThumbnail(item: AvatarModel, size: Dp) {
    // requiredSize forces size by size even if the parent offers less. Clipping and the click
    // handler are added only when item.onClick is set.
    Box(
        modifier = Modifier
            .requiredSize(size)
            .then(
                if (item.onClick != null) {
                    Modifier
                        .clip(CircleShape)
                        .clickable(onClick = item.onClick)
                } else {
                    Modifier
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // Layers stack in call order: the loaded image, then AvatarFallback over it, then the
        // optional dim circle and border on top.
        AsyncImage(
            model = item.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(size)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        // AvatarFallback receives an empty string when imageUrl is null.
        AvatarFallback(
            item.imageUrl ?: "",
            Modifier
                .size(size)
                .clip(CircleShape),
            item.fallbackColor,
            item.fallbackTextColor
        )
        // dimmed lays a 35% scrim circle over both image layers.
        if (item.dimmed) {
            Box(
                modifier = Modifier
                    .size(size)
                    .background(AppColors.scrim.copy(alpha = 0.35f), CircleShape)
            )
        }
        // The border is drawn only for a positive width. Its color falls back to the background
        // token, and dashedBorder passes a 4dp-to-4dp dash pair to drawStroke.
        if (item.borderWidth > 0.dp) {
            Box(
                modifier = Modifier
                    .size(size)
                    .drawStroke(
                        item.borderWidth,
                        item.borderColor ?: AppColors.background,
                        CircleShape,
                        dash = if (item.dashedBorder) 4.dp to 4.dp else null
                    )
            )
        }
    }
}

@Composable
fun InviteContent(
    container: AppContainer,
    dto: EventCardDto,
    onClose: () -> Unit,
) {
    // Each piece of screen state gets its own holder plus a delegated var. ChatsLoader and
    // SendCompanyInviteAction receive the holders themselves, so their writes and this body's
    // writes land in the same state.
    val scope = rememberCoroutineScope()
    val loadingState = remember { mutableStateOf(true) }
    var loading by loadingState
    val candidatesState = remember { mutableStateOf<List<InviteCandidate>>(emptyList()) }
    var candidates by candidatesState
    val selectedState = remember { mutableStateOf<Set<String>>(emptySet()) }
    var selectedIds by selectedState
    val messageState = remember { mutableStateOf("") }
    var message by messageState
    val sendingState = remember { mutableStateOf(false) }
    var sending by sendingState
    val errorState = remember { mutableStateOf<String?>(null) }
    var errorMessage by errorState
    val successState = remember { mutableStateOf<String?>(null) }
    var successMessage by successState

    // Group size, and how many others must be picked.
    val total = (dto.minGroupSize ?: 5).coerceAtLeast(2)
    // The count of others to pick excludes the inviter. A null minGroupSize uses 5, so 4 must be
    // chosen; values of 2 or less give a group of 2 and a minimum of 1.
    val minSelectable = (total - 1).coerceAtLeast(1)

    // Sending needs at least the minimum; picking more than that is allowed.
    val canSend = selectedIds.size >= minSelectable
    // Fill ratio for the bar: 2 of 4 gives 0.5, and 6 of 4 is clamped to 1.
    val progress = (selectedIds.size.toFloat() / minSelectable).coerceIn(0f, 1f)

    // Keyed on Unit, so the load runs once when the screen enters composition and is cancelled if
    // the screen leaves before it finishes.
    LaunchedEffect(Unit) {
        ChatsLoader(loadingState, candidatesState, errorState, container).load()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorTokens.white)
            .systemBarsPadding(),
    ) {
        // The event title appears as the header's trailing text.
        infoCard(
            title = "Позвать в компанию",
            onBack = onClose,
            trailingText = dto.title,
        )

        // Branch order matters. Loading hides everything else, and an empty candidate list shows
        // the empty state even if errorState was set, because the error row exists only in the
        // list branch.
        when {
            loading -> loadingSpinner()

            candidates.isEmpty() -> emptyState(
                title = "Некого звать",
                subtitle = "Сначала найди людей в ленте или открой чат — потом соберёшь компанию.",
                iconKey = "pic_chatting.svg",
                buttonLabel = "Назад",
                onClick = onClose,
            )

            else -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 4.dp, bottom = 10.dp),
                ) {
                    Text(
                        text = "Не свидание — компания от $total человек. Выбери минимум $minSelectable.",
                        color = ColorTokens.accent,
                        style = Typography.caption,
                    )
                    Spacer(Modifier.height(12.dp))

                    // Progress (selected / min needed)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The counter and the remaining-count text switch color and wording once
                        // canSend holds.
                        Text(
                            text = "Выбрано ${selectedIds.size} из $minSelectable",
                            color = if (canSend) ColorTokens.neutral100 else ColorTokens.shadow,
                            style = Typography.emphasis,
                        )
                        Text(
                            text = if (canSend) "Можно отправлять" else "Ещё ${minSelectable - selectedIds.size}",
                            color = ColorTokens.muted,
                            style = Typography.hint,
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(6.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(ColorTokens.track),
                    ) {
                        // The bar never drops below 4% of the track, so an empty selection still
                        // shows a sliver.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(progress.coerceAtLeast(0.04f))
                                .height(6.dp)
                                .clip(RoundedCornerShape(3.dp))
                                .background(if (canSend) ColorTokens.neutral100 else ColorTokens.shadow),
                        )
                    }
                }

                // Candidate list with multi-select
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // selected is captured at composition time, and both the row and the dot flip
                    // that captured value. The set keeps one entry per userId, so candidates
                    // sharing an id toggle together.
                    items(candidates) { p ->
                        val selected = p.userId in selectedIds
                        // Tap on row toggles too
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    selectedIds = if (selected) {
                                        selectedIds - p.userId
                                    } else {
                                        selectedIds + p.userId
                                    }
                                },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = p.name.orEmpty(),
                                modifier = Modifier.weight(1f),
                                style = Typography.emphasis,
                            )
                            selectableDot(selected) {
                                selectedIds = if (selected) {
                                    selectedIds - p.userId
                                } else {
                                    selectedIds + p.userId
                                }
                            }
                        }
                    }

                    // Optional message
                    item {
                        // The message stays in local state until sending, when messageState is
                        // passed to the action.
                        inputField(
                            value = message,
                            onValueChange = { message = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = "Сообщение",
                            placeholder = "Пойдём вместе? (необязательно)",
                            singleLine = false,
                        )
                    }

                    // Error / success
                    errorMessage?.let { error -> item { errorMessageRow(error) } }
                    // Tapping the success row clears it, which re-enables the send button if the
                    // selection still allows sending.
                    successMessage?.let { success ->
                        item {
                            successMessageRow(
                                success, onDismiss = { successMessage = null },
                            )
                        }
                    }
                }

                // FOOTER ACTIONS
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ColorTokens.white)
                        .withBorder(1.dp, ColorTokens.divider, RoundedCornerShape(0.dp))
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp, bottom = 12.dp),
                ) {
                    // Label priority: sending beats success, and the default label shows only when
                    // neither is set.
                    val buttonText = when {
                        sending -> "Отправляем…"
                        successMessage != null -> "Готово"
                        else -> "Отправить приглашение"
                    }

                    // The button is enabled only while idle, with enough picks and no success
                    // message shown. Each tap launches in the screen's coroutine scope, which is
                    // cancelled when the screen leaves composition.
                    actionButton(
                        text = buttonText,
                        enabled = !sending && canSend && successMessage == null,
                        isLoading = sending,
                        onClick = {
                            scope.launch {
                                // The action receives the same holders the body reads, so any
                                // writes it makes to sending, error, selection, message or success
                                // redraw this screen.
                                SendCompanyInviteAction(container, dto, sendingState, errorState, selectedState, messageState, successState)()
                            }
                        },
                    )

                    // Dismiss once the invitation is sent
                    if (successMessage != null) {
                        // The close link appears only while a success message is shown, and it
                        // calls the same onClose as the header.
                        Text(
                            text = "Закрыть",
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = onClose)
                                .padding(vertical = 12.dp),
                            color = ColorTokens.shadow,
                            textAlign = TextAlign.Center,
                            style = Typography.emphasis,
                        )
                    }
                }
            }
        }
    }
}

// The company invite's own pieces.

@Composable
private fun errorMessageRow(message: String) {
    Text(message, Modifier.padding(vertical = 8.dp), color = ColorTokens.error, style = Typography.caption)
}

/** The result of the send; a tap on it ([onDismiss]) clears it. */
@Composable
private fun successMessageRow(message: String, onDismiss: () -> Unit) {
    Text(message, Modifier.clickable(onClick = onDismiss).padding(vertical = 8.dp), color = ColorTokens.neutral100, style = Typography.emphasis)
}

/** The round check of a candidate, filled when [selected]; a tap: [onClick]. */
@Composable
private fun selectableDot(selected: Boolean, onClick: () -> Unit) {
    Box(
        Modifier.size(26.dp).clip(CircleShape)
            .background(if (selected) ColorTokens.primary else ColorTokens.background)
            .border(1.5.dp, if (selected) ColorTokens.primary else ColorTokens.neutral20, CircleShape)
            .clickable(onClick = onClick),
    )
}

/**
 * Starts a city search for [text], replacing the search that is still running.
 */
fun restartSearch(
    scope: CoroutineScope,
    activeQuery: MutableState<Job?>,
    citiesApi: CitiesApi,
    loading: MutableState<Boolean>,
    message: MutableState<String?>,
    items: MutableState<List<String>>,
    text: String,
) {
    // Новый поисковый запрос заменяет предыдущий, поэтому старую задачу явно отменяем.
    activeQuery.value?.cancel()
    // The new job replaces the stored one right away, before it starts running, so the next call
    // cancels it even if it has not started yet.
    activeQuery.value = scope.launch {
        // Each search shows loading and clears the previous message. Items from the last search
        // stay until this one returns.
        loading.value = true
        message.value = null
        try {
            items.value = citiesApi.search(text)
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the loading reset below. A replaced search therefore
            // leaves loading to the job that replaced it and never writes an error or an empty
            // list.
            throw e
        } catch (e: Exception) {
            // Any other failure empties the list and surfaces the exception message, which may be
            // null.
            items.value = emptyList()
            message.value = e.message
        }
        loading.value = false
    }
}

@Composable
fun ResourceBlurBackground(
    resId: Int,
    crop: PlImageCrop?,
    modifier: Modifier
) {
    val context = LocalContext.current

    // Keyed on resId and crop, so decoding, scaling and blurring run again only when one of them
    // changes, and they run during composition.
    val image = remember(resId, crop) {
        // decodeResource loads the full-size bitmap from the app resources.
        var raw = BitmapFactory.decodeResource(context.resources, resId)

        // Crop region: left/top at 0, full width and height
        raw = if (crop != null) {
            // coerceIn keeps x and y inside the bitmap, and coerceAtLeast keeps width and height
            // at one pixel or more, so even a 1 by 1 source gives a valid rectangle for
            // createBitmap.
            val x = (raw.width * 0.0f).toInt().coerceIn(0, raw.width - 1)
            val y = (0.0f * raw.height).toInt().coerceIn(0, raw.height - 1)
            val w = (raw.width * 1.0f).toInt().coerceAtLeast(1)
            val h = (1.0f * raw.height).toInt().coerceAtLeast(1)
            Bitmap.createBitmap(raw, x, y, w, h)
        } else {
            raw
        }

        // Blurring works on a 1/8 copy: 800 by 600 becomes 100 by 75, and a side under 8 pixels
        // floors to 1 pixel.
        val smallW = (raw.width / 8).coerceAtLeast(1)
        val smallH = (raw.height / 8).coerceAtLeast(1)
        // The true flag asks createScaledBitmap for filtered scaling.
        val small = Bitmap.createScaledBitmap(raw, smallW, smallH, true)
        // Blur radius scaled down to match the 1/8 bitmap
        val blurredPxSmall = blurBitmap(small, 120.0f / 8)
        blurredPxSmall.asImageBitmap()
    }
    // ContentScale.Crop scales the small blurred bitmap up to fill the modifier's bounds, cropping
    // any overflow.
    Image(bitmap = image, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
}
