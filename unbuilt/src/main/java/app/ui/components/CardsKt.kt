package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.text.TruncatedText
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Volatile
var sharedState: SharedState? = null

@Composable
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
    // Colours, border and end padding are chosen by `ChipStyle` ordinal, so reordering its entries
    // changes how every chip looks.
    val background = backgroundColor ?: when (style.ordinal) {
        1 -> ColorTokens.primary
        2 -> ColorTokens.surface
        4 -> ColorTokens.secondary
        6 -> ColorTokens.contrast
        else -> Color.Transparent
    }
    val content = contentColor ?: when (style.ordinal) {
        1 -> ColorTokens.onPrimary
        2 -> ColorTokens.onSurface
        3 -> ColorTokens.secondary
        4, 6 -> ColorTokens.onPrimary
        else -> ColorTokens.contrast
    }
    val borderColor: Color? = when (style.ordinal) {
        0, 5 -> ColorTokens.border
        3 -> ColorTokens.outline
        else -> null
    }

    val sizeModifier = (if (width != null) Modifier.width(width) else Modifier).height(height)
    val clickModifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    val shape = ComponentShapes.chip
    val chipModifier = sizeModifier.then(clickModifier)
        .background(background, shape)
        .then(if (borderColor != null) Modifier.border(1.33.dp, borderColor, shape) else Modifier)

    val startPadding = if (style == ChipStyle.Skeleton) 14.dp else Dimens.paddingMedium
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
        if (style == ChipStyle.Skeleton) {
            // Placeholder bar shown while the label is loading
            Box(
                Modifier.width(76.dp).height(12.dp)
                    .background(ColorTokens.outline.copy(alpha = skeletonAlpha), ComponentShapes.skeleton)
            )
        } else {
            TruncatedText(
                text = text,
                style = Typography.label,
                color = if (style == ChipStyle.Disabled) content.copy(alpha = 0.5f) else content,
                maxLength = 18,
                singleLine = false
            )
        }
        if (style == ChipStyle.Deletable) {
            Image(
                painter = painterResource(2131230948),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(content)
            )
        }
    }
}

/**
 * `min`/`max` keep this right for backward selections, where start is after end.
 */
fun selectedText(value: TextFieldValue): AnnotatedString {
    val text = value.annotatedString
    val selection = value.selection
    return text.subSequence(selection.min, selection.max)
}

@Composable
fun WheelPicker(
    values: List<String>,
    modifier: Modifier = Modifier,
    width: Dp = 248.dp,
    highlightShape: Shape = ComponentShapes.highlight,
    onStep: ((Int) -> Unit)?
) {
    val isShort = values.size == 3
    // Row heights, font sizes and alphas for each visible slot of the wheel
    val sizes = if (isShort) listOf(36f, 52f, 36f) else listOf(16f, 28f, 36f, 52f, 36f, 28f, 16f)
    val fontSizes = if (isShort) listOf(13.6f, 16f, 13.6f) else listOf(4.2f, 9f, 13.6f, 16f, 13.6f, 9f, 4.2f)
    val alphas = if (isShort) listOf(1f, 1f, 1f) else listOf(0.5f, 0.87f, 1f, 1f, 1f, 0.87f, 0.5f)
    // The middle slot is the selected one: index 1 of 3 or 3 of 7. Any count other than three uses
    // the seven-slot tables, so a list longer than seven would index past `sizes`.
    var selectedIndex = if (isShort) 1 else 3

    val itemHeightPx = with(LocalDensity.current) { 44.dp.toPx() }
    val offset = remember { mutableFloatStateOf(0f) }
    val currentOnStep = rememberUpdatedState(onStep)
    val scope = rememberCoroutineScope()
    val settleJob = remember { mutableStateOf<Job?>(null) }

    val dragModifier = if (onStep != null) {
        Modifier.pointerInput(Unit) {
            // The `pointerInput(Unit)` block is never restarted, so it reads `onStep` through
            // `currentOnStep` to get the latest lambda.
            detectVerticalDragGestures(
                onDragStart = { settleJob.value?.cancel() },
                onDragEnd = {
                    settleJob.value = scope.launch {
                        val progress = offset.floatValue / itemHeightPx
                        if (abs(progress) >= 0.5f) {
                            // Dragging down makes the offset positive and reports a step of -1;
                            // dragging up reports +1. Only a drag past half an item height counts.
                            // At density 2, 44.dp is 88px, so a 50px drag gives progress 0.57 and
                            // steps, while 40px gives 0.45 and only snaps back.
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

    Box(
        modifier = modifier.width(width)
            .background(ColorTokens.surface, ComponentShapes.picker)
            .then(dragModifier)
            .padding(Dimens.spacing),
        contentAlignment = Alignment.TopStart
    ) {
        // Sum of the slot heights above the middle slot, e.g. 16 + 28 + 36 = 80 dp in the
        // seven-slot layout and 36 dp in the three-slot one.
        val highlightOffset = sizes.take(selectedIndex).sum()
        Box(
            Modifier.offset(y = highlightOffset.dp)
                .fillMaxWidth()
                .height(sizes[selectedIndex].dp)
                .background(ColorTokens.onPrimary, highlightShape)
        )

        val progress = (offset.floatValue / itemHeightPx).coerceIn(-1f, 1f)
        val fraction = abs(progress)
        val direction = if (progress > 0f) 1 else -1
        // From halfway on, the highlighted row becomes the neighbour the drag is moving toward.
        // This matches the step that `onDragEnd` would report.
        if (!(fraction < 0.5f)) {
            selectedIndex -= direction
        }

        Column(Modifier.fillMaxWidth()) {
            values.forEachIndexed { index, value ->
                val target = index + direction
                // Each row blends toward its neighbour's slot values. An edge row blends toward 0:
                // slot 6 at fraction 0.5 gives (0 - 16) * 0.5 + 16 = 8.
                val itemHeight = interpolate(index, target, fraction, sizes)
                // Rows shrinking toward a missing slot approach 0, so the font size is kept at
                // least 1.
                val fontSize = interpolate(index, target, fraction, fontSizes).coerceAtLeast(1f)
                val alpha = interpolate(index, target, fraction, alphas).coerceIn(0f, 1f)
                Box(
                    Modifier.fillMaxWidth().height(itemHeight.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Collapsed rows draw no text at all, not even clipped glyphs.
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

@Composable
fun resourceString(id: Int): String {
    // Reading the configuration makes callers recompose when it changes, such as a locale switch,
    // so the string is fetched again.
    LocalConfiguration.current
    return LocalContext.current.resources.getString(id)
}

fun setOffset(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

fun textAfterSelection(value: TextFieldValue, maxChars: Int): AnnotatedString {
    val text = value.annotatedString
    val selection = value.selection
    // The end is clamped to the text length, so fewer than `maxChars` characters come back near
    // the end.
    return text.subSequence(selection.max, minOf(selection.max + maxChars, value.annotatedString.text.length))
}

// Moves the value at index toward the value at target by the given fraction; a missing target counts as 0
fun interpolate(index: Int, target: Int, fraction: Float, values: List<Float>): Float {
    val start = values[index]
    val next = values.getOrNull(target)
    return ((next ?: 0f) - values[index]) * fraction + start
}

fun textBeforeSelection(value: TextFieldValue, maxChars: Int): AnnotatedString {
    val text = value.annotatedString
    val selection = value.selection
    // The start is clamped at 0 near the beginning of the text.
    return text.subSequence(maxOf(0, selection.min - maxChars), selection.min)
}

@Composable
fun VerticalSeparator() {
    Spacer(Modifier.size(1.5.dp, 20.dp).background(ColorTokens.primary, RectangleShape))
}

fun getInstanceRegistry(): InstanceRegistry {
    val registry: InstanceRegistry?
    if (InstanceRegistry.instance != null) {
        registry = InstanceRegistry.instance
    } else {
        synchronized(InstanceRegistry::class.java) {
            // Checked again under the lock so that two threads arriving together create only one
            // instance.
            if (InstanceRegistry.instance == null) {
                InstanceRegistry.instance = InstanceRegistry()
            }
        }
        registry = InstanceRegistry.instance
    }
    return registry!!
}
