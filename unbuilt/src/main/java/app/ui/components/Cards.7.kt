package app.ui.components

import android.view.View
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.feed.FeedEmptyState
import app.feed.FeedState
import app.feed.PlFeedTaps
import app.feed.PlProfileCardState
import app.render.AppShapes
import app.render.ClearWhenEnabled
import app.render.LabelVariant
import app.render.SizeDefaults
import app.theme.ColorTokens
import app.theme.Typography
import dragdrop.DragTargetNode

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun renderDetails(state: PlProfileCardState, taps: PlFeedTaps) {
    // Sections appear top to bottom in code order. Each one is skipped when its value is null or
    // its list is empty, and spacedBy leaves no gap for a skipped section.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(SizeDefaults.SectionSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        state.plate?.let { plate ->
            Column(
                modifier = Modifier.fillMaxWidth()
                    .height(plate.height)
                    .background(ColorTokens.neutral300, AppShapes.medium)
                    .padding(top = SizeDefaults.PlateTopPadding, bottom = SizeDefaults.PlateBottomPadding),
                verticalArrangement = Arrangement.spacedBy(SizeDefaults.ItemSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image and the text share this Box, so the text is drawn on top of the image.
                // The -1dp offset nudges the text up.
                Box(modifier = Modifier.size(56.dp), contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(2131231120),
                        contentDescription = null,
                        modifier = Modifier.size(56.dp)
                    )
                    drawMultilineText(
                        text = stringResource(2131820850),
                        style = Typography.displayMedium,
                        color = ColorTokens.neutral200,
                        lineHeight = 24f,
                        modifier = Modifier.offset(y = (-1).dp)
                    )
                }
                drawMultilineText(
                    text = plate.title,
                    style = Typography.bodyLarge,
                    color = ColorTokens.neutral200,
                    lineHeight = plate.titleLineHeight,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = SizeDefaults.HorizontalPadding),
                    TextAlign.Center
                )
            }
        }
        state.noteCounter?.let { counter ->
            renderActionButton(counter, state.noteDisabled, taps.onActionClick)
        }
        // Adds an 80dp gap only when actionsRow is set.
        if (state.actionsRow) Spacer(modifier = Modifier.height(80.dp))
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = SizeDefaults.HorizontalPadding),
            verticalArrangement = Arrangement.spacedBy(SizeDefaults.ContentSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            drawMultilineText(state.job, Typography.headlineSmall, ColorTokens.neutral300, state.jobHeight, Modifier.fillMaxWidth(), TextAlign.Center)
            drawMultilineText(state.bio, Typography.titleSmall, ColorTokens.info, state.bioHeight, Modifier.fillMaxWidth(), TextAlign.Center)
        }
        state.tagline?.let { tagline ->
            drawMultilineText(tagline, Typography.titleMedium, ColorTokens.accent, 24f, Modifier.fillMaxWidth(), TextAlign.Center)
        }
        if (state.values.isNotEmpty()) {
            FlowRow(
                modifier = Modifier.fillMaxWidth().padding(horizontal = SizeDefaults.HorizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(SizeDefaults.ItemSpacing, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(SizeDefaults.ItemSpacing)
            ) {
                ValueChips(state)
            }
        }
        if (state.communities.isNotEmpty()) ThumbnailList(state.communities)
        // The keys "interests", "red" and "green" tell the three icon-list sections apart. Only
        // red flags pass isRed.
        if (state.interests.isNotEmpty()) IconListSection(
            key = "interests", items = state.interests, labelRes = 2131820724
        )
        if (state.prompts.isNotEmpty()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(SizeDefaults.ItemSpacing)
            ) {
                for (p in state.prompts) { TwoTextColumn(p) }
            }
        }
        if (state.redFlags.isNotEmpty()) { IconListSection(
            key = "red", items = state.redFlags, labelRes = 2131820725, isRed = true
        ) }
        if (state.greenFlags.isNotEmpty()) { IconListSection(
            key = "green", items = state.greenFlags, labelRes = 2131820723
        ) }
        if (state.noteVisible) FeedVocabularyLabel(
            text = stringResource(2131820726),
            type = LabelVariant.Text,
            iconRes = 2131230923,
            iconSize = 24.dp,
            iconPadding = SizeDefaults.HorizontalPadding,
            tint = ColorTokens.highlight,
            onClick = taps.onFooterClick
        )
    }
}

// Checks whether the position lies inside the node's bounds in root coordinates.
fun isPointWithinNodeBounds(node: DragTargetNode, position: Offset): Boolean {
    // Throws ClassCastException if the node is not a Modifier.Node. A detached node reports a
    // miss.
    if (!(node as Modifier.Node).node.isAttached) {
        return false
    }
    val nodeCoordinator = node.requireLayoutNode().nodes.outerCoordinator
    // Both attachment checks run before reading size or position, so an unplaced node returns
    // false instead of being measured.
    if (!nodeCoordinator.isAttached) {
        return false
    }
    val size = nodeCoordinator.size
    // The outer coordinator's origin in root coordinates, so the caller's position must also be in
    // root coordinates.
    val start = nodeCoordinator.localToRoot(Offset.Zero)
    val bottom = size.height + start.y
    // All four edges are inclusive. With start (10, 20) and size 100×50, x from 10 to 110 and y
    // from 20 to 70 count as inside, including the border.
    return start.x <= position.x && position.x <= size.width + start.x && start.y <= position.y && position.y <= bottom
}

@Composable
fun renderSurfaceContent(state: FeedState, taps: PlFeedTaps, onEvent: (Any?) -> Unit) {
    SurfaceBox {
        FeedSurface(state, taps, onEvent)
    }
}

/**
 * Maps View.VISIBLE (0), INVISIBLE (4) and GONE (8) to codes 2, 4 and 3. A view that is VISIBLE
 * but has alpha 0 gets 4, the same code as INVISIBLE.
 */
fun getVisibilityCode(view: View): Int {
    return if (view.alpha != 0.0f || view.visibility != 0) {
        when (view.visibility) {
            0 -> 2
            4 -> 4
            8 -> 3
            else -> throw IllegalArgumentException("Unknown visibility ${view.visibility}")
        }
    } else {
        4
    }
}

@Composable
fun renderItemCard(e: FeedEmptyState, onClick: () -> Unit) {
    // These three elements are emitted without a container of their own, so their offsets are
    // relative to the caller's layout.
    Image(
        painter = painterResource(e.imageRes),
        contentDescription = null,
        modifier = Modifier.offset(95.dp, e.imageOffsetY).size(200.dp, 240.dp)
    )
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = SizeDefaults.ContentSpacing)
            .offset(y = e.contentOffsetY),
        verticalArrangement = Arrangement.spacedBy(SizeDefaults.ItemSpacing)
    ) {
        drawMultilineText(
            text = e.title,
            style = Typography.headline,
            color = ColorTokens.primary,
            lineHeight = 22f,
            modifier = Modifier.fillMaxWidth(),
            TextAlign.Center
        )
        drawMultilineText(
            text = e.subtitle,
            style = Typography.overline,
            color = ColorTokens.info,
            lineHeight = e.subtitleLineHeight,
            modifier = Modifier.fillMaxWidth(),
            TextAlign.Center
        )
    }
    val text = e.buttonText
    // The button is shown only when buttonText is set.
    if (text != null) {
        val iconRes = e.buttonIconRes
        FeedVocabularyLabel(
            text = text,
            modifier = Modifier.offset(e.buttonOffsetX, e.buttonOffsetY).width(e.buttonWidth),
            labelStyle = ClearWhenEnabled.Small,
            iconRes = iconRes,
            iconPadding = if (iconRes == null) 0.dp else 2.dp,
            loading = false,
            onClick = onClick
        )
    }
}

/**
 * Wraps the color in a SolidColor brush. The border is appended after any modifiers already in the
 * chain.
 */
fun Modifier.withBorder(width: Dp, color: Color, shape: Shape): Modifier {
    val brush = SolidColor(color)
    return this.then(BorderModifierNodeElement(width, brush, shape))
}
