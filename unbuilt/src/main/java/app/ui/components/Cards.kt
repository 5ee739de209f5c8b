/*
 * Composable pieces that work directly with the composer: the digit-box and code-field variants
 * each take a Composer and a changed bitmask. Each of these functions opens a restart group and
 * builds a dirty mask, one bit group per parameter. It skips the body when nothing changed and the
 * composer allows skipping. Otherwise it emits layout nodes with their measure policy, local map,
 * key hash and modifier, then hands the scope a lambda that re-runs it. The rest of the file draws
 * the feed user card with its photo, video and figure layers, overlays, pager and blurred state.
 * It also draws the online-activity indicator and the navbar item with its photo stack.
 */
@file:JvmName("CardsKt")
@file:JvmMultifileClass
package app.ui.components

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.InputFilter
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.actions.Action
import app.animation.ComposeCallWrapper
import app.api.LikesApi
import app.api.MatchingApi
import app.delegate.ActionIconLabel
import app.delegate.AssetIcon
import app.delegate.RemoteImage
import app.events.EventBus
import app.feed.FeedEmptyState
import app.feed.FeedState
import app.feed.FeedTaps
import app.feed.NavbarGeometry
import app.feed.PlActivity
import app.feed.PlFeedTaps
import app.feed.PlProfileCardState
import app.feed.PlaceholderSwipeOverlay
import app.feed.UndoPhotoState
import app.focus.FocusRequesterHolder
import app.input.InputEvent
import app.list.KeyedItemList
import app.model.Photo
import app.navigation.TopBar
import app.onboarding2.drawLabel
import app.onboarding2.drawMultilineText
import app.profile.UserDetailsSheet
import app.profile.hasMoreDetails
import app.render.AppShapes
import app.render.CityPickerAction
import app.render.ClearWhenEnabled
import app.render.DismissWhenEnabled
import app.render.DispatchLambda
import app.render.FieldKey
import app.render.FieldState
import app.render.LabelVariant
import app.render.Payload
import app.render.RenderTokens
import app.render.SizeDefaults
import app.render.SpinnerSize
import app.render.TabSheetShape
import app.render.ValueChangeWrapper
import app.result.ResultParcel
import app.scale.DensityScale
import app.state.DensityState
import app.storage.DensityStorage
import app.text.AutoSizeText
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.image.ResourceImage
import app.ui.modifier.outline
import app.ui.photos.PhotoPlaceholder
import app.ui.progress.LoadingSpinner
import app.ui.text.RichTextEditor
import app.ui.text.StyledText
import app.ui.text.Text as AppText
import app.ui.theme.BadgeTextStyle
import app.ui.theme.ContentColor
import app.ui.theme.MutedColor
import app.ui.theme.SurfaceColor
import app.ui.util.ComposeUtils
import app.ui.util.drawStroke
import coil.compose.AsyncImage
import dragdrop.DragTargetNode
import graphics.BrushStyle
import graphics.ColorValue
import graphics.ColorValueHolder
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import layout.BoxDecorator
import layout.BoxLayoutFactory
import layout.RowCellModifier
import layout.RowLayoutFactory
import layout.RowSpacing
import node.ComposeUiNode
import node.ComposeUiNodeCompanion
import ru.valrarel.app.core.network.model.LikeDetailsDto
import ru.valrarel.app.core.network.model.SuperLikeDetailsDto
import ru.valrarel.app.core.network.model.UserCardDto
import ru.valrarel.app.core.network.model.UserMatchInfoDto
import runtime.ComposeUpdater
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerImpl
import text.TextStyle as UiTextStyle
import textfield.TextFieldLayoutFactory
import textfield.TextFieldStyle
import ui.Alignment as UiAlignment
import ui.Modifier as UiModifier
import ui.ModifierCompanion
import ui.ModifierComposer

/**
 * Draws a fixed 366×627 dp card. The layers are stacked in Box order, and each later layer draws
 * over the earlier ones. The media comes first, then the gradients, pager, avatar and info
 * placeholders, then the blur treatment, and finally the optional swipe overlay.
 */
@Composable
internal fun UserCardItem(
    state: PlProfileCardState,
    overlay: PlaceholderSwipeOverlay? = null,
    onTap: ((Offset) -> Unit)? = null,
    onSafetyTap: (() -> Unit)? = null,
) {
    // The tap detector restarts when pagerCount or onTap changes, so taps always run the current
    // lambda.
    val tapModifier =
        if (onTap == null) Modifier
        else Modifier.pointerInput(state.pagerCount, onTap) { detectTapGestures(onTap = onTap) }

    Box(
        modifier = tapModifier
            .size(width = 366.dp, height = 627.dp)
            .clip(AppShapes.card)
            .background(color = ColorTokens.cardBackground),
    ) {
        // A non-empty photo list is not supported on this card
        state.photos.forEach { throw ClassCastException() }

        val videoPlay = state.videoPlay
        val painterHolder = state.painterHolder
        val figure = state.figure

        // The first matching media source wins, in this order. A remote photoUrl comes first. A
        // non-empty photo list draws nothing here. A video resource is drawn as a cropped image
        // when videoAvatarCover is set, and through ResourceImage otherwise. A figure is drawn at
        // a fixed position. Last comes a spinner while loading. If none match, only the card
        // background shows.
        when {
            state.photoUrl != null -> {
                AsyncImage(
                    model = state.photoUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(627.dp),
                    contentScale = ContentScale.Crop,
                )
            }

            state.photos.isNotEmpty() -> Unit

            videoPlay != null && state.videoAvatarCover -> {
                Image(
                    painter = painterResource(videoPlay),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(627.dp),
                    contentScale = ContentScale.Crop,
                )
            }

            videoPlay != null -> {
                ResourceImage(
                    videoPlay,
                    painterHolder,
                    Modifier
                        .fillMaxWidth()
                        .height(627.dp),
                )
            }

            figure != null -> {
                Image(
                    painter = painterResource(figure),
                    contentDescription = null,
                    modifier = Modifier
                        .offset(129.dp, 217.dp)
                        .requiredSize(108.dp, 192.dp),
                )
            }

            state.isLoading -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(627.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    LoadingSpinner(ColorTokens.accent, Modifier, SpinnerSize.Large)
                }
            }
        }

        // The top overlay darkens from 40% black to clear. Its corner radius is half its height,
        // so a 40 dp tall rect gets 20 dp corners and reads as a pill.
        val topOverlayRect = state.topOverlayRect
        if (topOverlayRect != null) {
            Box(
                modifier = Modifier
                    .offset(topOverlayRect.x.dp, topOverlayRect.y.dp)
                    .size(topOverlayRect.width.dp, topOverlayRect.height.dp)
                    .graphicsLayer {
                        clip = true
                        shape = RoundedCornerShape(topOverlayRect.height.dp / 2)
                    }
                    .drawBehind {
                        drawRect(
                            brush = Brush.verticalGradient(
                                listOf(Color.Black.copy(alpha = 0.4f), Color.Transparent),
                            ),
                        )
                    },
            )
        }

        val gradientRect = state.gradientRect
        // Without a gradient rect, the bottom gradient covers the lowest 160 dp of the card. With
        // a rect, it takes the rect's bounds, pill-shaped.
        val gradientModifier =
            if (gradientRect == null) {
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(160.dp)
            } else {
                Modifier
                    .offset(gradientRect.x.dp, gradientRect.y.dp)
                    .size(gradientRect.width.dp, gradientRect.height.dp)
                    .graphicsLayer {
                        clip = true
                        shape = RoundedCornerShape(gradientRect.height.dp / 2)
                    }
            }
        Box(
            modifier = gradientModifier.drawBehind {
                drawRect(
                    brush = Brush.verticalGradient(
                        listOf(Color.Transparent, Color.Black.copy(alpha = 0.6f)),
                    ),
                )
            },
        )

        // The pager is shown only with two or more pages, and every bar has the same colour. The
        // position defaults to 24, 24. SizedIcon gets pagerRect.height / 8, or 1 without a rect,
        // so a rect 4 tall passes 0.5.
        if (state.pagerCount > 1) {
            val pagerRect = state.pagerRect
            Box(
                modifier = Modifier.offset(
                    (pagerRect?.x ?: 24f).dp,
                    (pagerRect?.y ?: 24f).dp,
                ),
            ) {
                SizedIcon(if (pagerRect == null) 1f else pagerRect.height / 8) {
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        repeat(state.pagerCount) {
                            Box(
                                modifier = Modifier
                                    .size(width = 24.dp, height = 4.dp)
                                    .background(ColorTokens.iconTint, AppShapes.button),
                            )
                        }
                    }
                }
            }
        }

        val hasStatus = state.hasStatus
        val statusText = state.statusText
        val statusIcon = state.statusIcon
        val isBlurred = state.isBlurred
        // On a visible card the avatar shows if there is any status icon, status text, status flag
        // or badge. A blurred card draws it later, above the dimming, and there a badge alone is
        // not enough.
        if (!isBlurred && (statusIcon != null || statusText != null || hasStatus || state.hasBadge)) {
            AvatarImage(state)
        }

        val infoRect = state.infoRect
        Box(
            modifier = Modifier.offset(
                (infoRect?.x ?: SizeDefaults.horizontalPadding).dp,
                (infoRect?.y ?: 505f).dp,
            ),
        ) {
            // The info placeholders default to horizontal padding and y 505. The factor is width /
            // 326, so a rect 163 wide passes 0.5.
            SizedIcon(if (infoRect == null) 1f else infoRect.width / 326) {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Box(
                        modifier = Modifier
                            .size(width = 200.dp, height = 24.dp)
                            .background(ColorTokens.accent, AppShapes.button),
                    )
                    Box(
                        modifier = Modifier
                            .size(width = 120.dp, height = 16.dp)
                            .background(ColorTokens.accent, AppShapes.button),
                    )
                }
            }
        }

        // The blurred treatment draws a blurred background when there is a video resource, then a
        // top-right icon that is clickable only when a handler is set, then a 30% black layer over
        // the whole card.
        if (isBlurred) {
            if (videoPlay != null) {
                ResourceBlurBackground(videoPlay, painterHolder, Modifier.matchParentSize())
            }
            val iconClick = state.onTopIconClick
            val iconClickModifier = iconClick?.let { Modifier.clickable(onClick = it) } ?: Modifier
            Image(
                painter = painterResource(2131230947),
                contentDescription = null,
                modifier = Modifier
                    .offset(322.dp, 20.dp)
                    .size(24.dp)
                    .then(iconClickModifier),
                colorFilter = ColorFilter.tint(ColorTokens.iconTint),
            )
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .drawWithContent {
                        drawContent()
                        drawRect(color = Color.Black.copy(alpha = 0.3f))
                    },
            )
        }

        if (isBlurred && (statusIcon != null || hasStatus || statusText != null)) {
            AvatarImage(state)
        }

        // The center icon and the action button sit at fixed offsets and appear only on a blurred
        // card with their flags set. The button is clickable only when onActionButtonClick is set.
        if (isBlurred) {
            if (state.showCenterIcon) {
                Image(
                    painter = painterResource(2131231063),
                    contentDescription = null,
                    modifier = Modifier
                        .offset(139.dp, 268.dp)
                        .requiredSize(94.dp, 92.dp),
                )
            }
            if (state.showActionButton) {
                val buttonClick = state.onActionButtonClick
                val buttonClickModifier = buttonClick?.let { Modifier.clickable(onClick = it) } ?: Modifier
                Box(
                    modifier = Modifier
                        .offset(46.32.dp, 406.dp)
                        .size(44.dp)
                        .background(ColorTokens.accent, AppShapes.button)
                        .then(buttonClickModifier),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(2131230999),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                }
            }
        }

        // The swipe overlay is drawn last, so it covers every other layer, including the blur.
        if (overlay != null) {
            showStatusIcon(overlay)
        }
    }
}

@Composable
fun LikeIndicator(activity: PlActivity) {
    // The same 16 dp value sets the row height and the icon size, and is passed on to
    // AutoSizeText.
    val offset = 16.dp
    Row(
        modifier = Modifier.height(offset).padding(start = activity.startPadding),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(if (activity.online) R.drawable.ic_stat_pl else R.drawable.ic_stat_pl_offline),
            contentDescription = null,
            modifier = Modifier.size(offset)
        )
        // Online text uses weight 500 and offline text weight 540. Soft wrap is off, so the text
        // stays on one line.
        AutoSizeText(
            activity.text,
            AppTypography.label.copy(
                fontWeight = FontWeight(if (activity.online) 500 else 540),
                lineHeight = 16.sp,
                letterSpacing = 0.sp
            ),
            AppColors.surface,
            offset,
            softWrap = false
        )
    }
}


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
    // Geometry values are in the parent's coordinates, and subtracting barTop converts them into
    // the bar's own space. The bar itself sits at 54 − paddingProgress, so a progress of 20 places
    // it at 34 dp and an icon with y 60 sits 6 dp inside it.
    val barTop = 54f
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
        val onIconClick = taps.onIconClick
        Box(
            Modifier
                .offset(bounds.x.dp, (bounds.y - barTop).dp)
                .size(iconWidth.dp, iconHeight.dp)
                .clip(CircleShape)
                .background(SurfaceColor)
                .graphicsLayer {
                    // The graphics layer comes after clip and background, so the circle keeps its
                    // size while the photos and icon inside scale. The outer clip still cuts any
                    // scaled-up content to the circle.
                    scaleX = geometry.iconScale
                    scaleY = geometry.iconScale
                }
                .then(if (onIconClick == null) Modifier else Modifier.clickable(onClick = onIconClick)),
            contentAlignment = Alignment.Center,
        ) {
            // Photos are drawn in list order, so each later photo lies on top of the earlier ones.
            // Each photo is rotated by its own angle around its centre.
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
                Box(Modifier.size(iconWidth.dp, iconHeight.dp).background(ContentColor.copy(alpha = 0.35f)))
            }

            // The icon scales with the bubble: a height of 56 gives 24 dp, and 42 gives 18 dp.
            // Over photos it is tinted with the surface colour, on an empty bubble with the muted
            // colour.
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
        // The action button is fixed at x 320. Its y comes from the geometry, converted into the
        // bar's space the same way as the icon.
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
/**
 * Follows the same colour and cursor rules as the other drawDigitBox, but works against the
 * composer directly. Each parameter has its own bit group in dirty. A set "known" bit in changed
 * is used as given; otherwise the composer compares the value and sets the changed or unchanged
 * bit.
 */
fun drawDigitBox(text: String, state: FieldState, modifier: UiModifier, composer: Composer?, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1692704690)
    // Collect which inputs changed since the last composition
    var dirty: Int = changed
    if ((changed and 6) == 0) {
        dirty = changed or (if (composerImpl.changed(text)) 4 else 2)
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composerImpl.changed(state)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
    }
    // If nothing changed, dirty is 2|16|128 = 146, and 146 & 147 = 146, so the body is skipped
    // when the composer allows skipping. A changed text sets 4 instead of 2, giving 148 & 147 =
    // 144, and the box recomposes.
    if ((dirty and 147) == 146 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        val ordinal = state.ordinal
        val borderColor = if (ordinal != 1 && ordinal != 4) ColorTokens.highlight else ColorTokens.neutral100
        val backgroundColor = if (state == FieldState.Blocked) ColorTokens.neutral300 else ColorTokens.white
        val sized = androidx.compose.foundation.layout.c_2.e(modifier, 56f)
        val shape = SizeDefaults.small
        val background = androidx.compose.foundation.a_2.b(sized, backgroundColor, shape)
        val emptyModifier = ModifierCompanion.instance
        val boxModifier =
            background.then(
                if (state == FieldState.Blocked) emptyModifier else ComposeUtils.drawStroke(
                    emptyModifier,
                    1.33f,
                    borderColor,
                    shape,
                    false,
                    null,
                    56
                )
            )
        val measurePolicy = BoxLayoutFactory.measurePolicy(UiAlignment.innerBox, false)
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentLocalMap()
        val materialized = ModifierComposer.materialize(composerImpl, boxModifier)
        ComposeUiNodeCompanion.instance.javaClass
        val factory = ComposeUiNode.factory
        // A new layout node is created only while inserting; otherwise the existing node is
        // reused. The key hash is written only when inserting or when it differs from the
        // remembered one.
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        ComposeUpdater.update(composerImpl, measurePolicy, ComposeUiNode.setMeasurePolicy)
        ComposeUpdater.update(composerImpl, localMap, ComposeUiNode.setLocalMap)
        val setKeyHash = ComposeUiNode.setKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            androidx.fragment.app.q0_2.u(keyHash, composerImpl, keyHash, setKeyHash)
        }
        ComposeUpdater.update(composerImpl, materialized, ComposeUiNode.setModifier)
        // Each of the three branches (text, nothing, cursor) has its own replace group, so
        // switching between them swaps that part of the slot table instead of reusing it. The
        // empty branch still opens and closes its group.
        if (text.length > 0) {
            composerImpl.startReplaceGroup(279293218)
            val textOrdinal = state.ordinal
            val textColor = if (textOrdinal != 3) {
                if (textOrdinal != 4 && textOrdinal != 5) ColorTokens.black else ColorTokens.background
            } else {
                ColorTokens.accent
            }
            // Only the text parameter's bits (dirty and 14) are passed on as drawMultilineText's
            // change information.
            drawMultilineText(
                text,
                Typography.variable,
                textColor,
                20f,
                null,
                null,
                false,
                0,
                false,
                0f,
                0,
                composerImpl,
                dirty and 14 or 3120,
                0,
                2032
            )
            composerImpl.end(false)
        } else if (state != FieldState.Focus && state != FieldState.ErrorFocused) {
            composerImpl.startReplaceGroup(68893526)
            composerImpl.end(false)
        } else {
            // Empty focused box shows a cursor bar
            composerImpl.startReplaceGroup(279313926)
            BoxDecorator.draw(
                composerImpl,
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.n(
                        emptyModifier,
                        1.5f,
                        20f
                    ), ColorTokens.neutral100, BrushStyle.defaultShape
                )
            )
            composerImpl.end(false)
        }
        // end(true) closes the box node opened above. The restart group is then closed.
        composerImpl.end(true)
    }
    // endRestartGroup returns a scope only when the group can restart. That scope stores a lambda
    // that re-runs this box with the same inputs.
    composerImpl.endRestartGroup()?.block =
        ComposeCallWrapper(text, state, modifier, changed, 7)
}

/**
 * Draws the code boxes through the composer: an outer box node holding a row node, and six digit
 * boxes whatever codeLength says. When a callback is present, a transparent text field is laid
 * over the boxes, with a remembered focus holder and an effect keyed on enabled.
 */
fun drawCodeField(
    code: String,
    modifier: UiModifier,
    codeLength: Int,
    state: FieldState?,
    onCodeChange: ((String) -> Unit)?,
    enabled: Boolean,
    composer: Composer?,
    changed: Int
) {
    // length stays codeLength when the body is skipped and becomes 6 when it runs. The restart
    // lambda receives whichever value was left.
    var length = codeLength
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(702214789)
    // Collect which inputs changed since the last composition
    var dirty: Int = changed
    if ((changed and 6) == 0) {
        dirty = changed or (if (composerImpl.changed(code)) 4 else 2)
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
    }
    dirty = dirty or 384
    if ((changed and 3072) == 0) {
        dirty = dirty or (if (composerImpl.changed(state)) 2048 else 1024)
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onCodeChange)) 16384 else 8192)
    }
    if ((changed and 196608) == 0) {
        dirty = dirty or (if (composerImpl.changedFlag(enabled)) 131072 else 65536)
    }
    // With nothing changed, dirty is 2+16+384+1024+8192+65536 = 75154, and 75154 & 74899 = 74898,
    // so the body is skipped. A changed enabled sets 131072 instead of 65536, the masked value is
    // no longer 74898, and the body runs.
    if ((dirty and 74899) == 74898 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        val outerModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1f)
        val boxPolicy = BoxLayoutFactory.measurePolicy(UiAlignment.outerBox, false)
        val boxKeyHash = composerImpl.compoundKeyHash
        val boxLocalMap = composerImpl.currentLocalMap()
        val boxModifier = ModifierComposer.materialize(composerImpl, outerModifier)
        ComposeUiNodeCompanion.instance.javaClass
        val factory = ComposeUiNode.factory
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.setMeasurePolicy
        ComposeUpdater.update(composerImpl, boxPolicy, setMeasurePolicy)
        val setLocalMap = ComposeUiNode.setLocalMap
        ComposeUpdater.update(composerImpl, boxLocalMap, setLocalMap)
        val setKeyHash = ComposeUiNode.setKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
            androidx.fragment.app.q0_2.u(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.setModifier
        ComposeUpdater.update(composerImpl, boxModifier, setModifier)
        val boxScope = androidx.compose.foundation.layout.a_2.a
        val emptyModifier = ModifierCompanion.instance
        // The row fills the width and spaces its boxes by FieldKey.spacing. It is opened as a
        // second node inside the outer box, using the same factory.
        val rowModifier = androidx.compose.foundation.layout.c_2.c(emptyModifier, 1f)
        val defaultArrangement = RowSpacing.defaultArrangement
        val rowPolicy = RowLayoutFactory.measurePolicy(
            RowSpacing.spacedBy(FieldKey.spacing),
            UiAlignment.rowVertical,
            composerImpl,
            0
        )
        val rowKeyHash = composerImpl.compoundKeyHash
        val rowLocalMap = composerImpl.currentLocalMap()
        val rowMaterialized = ModifierComposer.materialize(composerImpl, rowModifier)
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        ComposeUpdater.update(composerImpl, rowPolicy, setMeasurePolicy)
        ComposeUpdater.update(composerImpl, rowLocalMap, setLocalMap)
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
            androidx.fragment.app.q0_2.u(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        ComposeUpdater.update(composerImpl, rowMaterialized, setModifier)
        composerImpl.startReplaceGroup(2096869963)
        // The per-box state rules match the codeLength variant above, here for six boxes. Each box
        // is given 0 as changed and compares its own inputs.
        for (index in 0 until 6) {
            val filled = index < code.length
            var digitState = FieldState.Blocked
            if (state != FieldState.Blocked) {
                digitState = FieldState.ErrorInactive
                if (state != FieldState.ErrorInactive || index >= code.length - 1) {
                    digitState = if (state == FieldState.ErrorInactive) {
                        FieldState.ErrorFocused
                    } else if (filled) {
                        FieldState.Filled
                    } else if (index == code.length) {
                        FieldState.Focus
                    } else {
                        FieldState.Default
                    }
                }
            }
            drawDigitBox(
                if (filled) code[index].toString() else "",
                digitState,
                RowCellModifier.create(),
                composerImpl,
                0
            )
        }
        // The first end closes the loop's replace group and the second closes the row node. The
        // focus requester and text field are added after that, directly inside the outer box.
        composerImpl.end(false)
        composerImpl.end(true)
        composerImpl.startReplaceGroup(-276837831)
        if (onCodeChange != null) {
            // Invisible text field over the boxes receives the actual input
            composerImpl.startReplaceGroup(-276836882)
            var remembered = composerImpl.rememberedValue()
            val empty = ComposerCompanion.empty
            // The empty sentinel marks the first composition. The holder is created once and then
            // reused, so the effect keeps focusing the same field.
            if (remembered === empty) {
                remembered = FocusRequesterHolder()
                composerImpl.updateRememberedValue(remembered)
            }
            val focusRequester = remembered as FocusRequesterHolder
            composerImpl.end(false)
            val fieldModifier = androidx.compose.ui.focus.a_2.a(boxScope.matchParentSize(emptyModifier), focusRequester)
            val defaultStyle = UiTextStyle.defaultStyle
            val transparent = ColorValue.transparent
            // The text colour and cursor brush are transparent, so only the digit boxes show the
            // code while this field takes the input.
            val hiddenStyle = UiTextStyle(transparent, 0L, null, 0L, 0, 0L, null, null, 16777214)
            val cursorBrush = ColorValueHolder(transparent)
            val keyboardStyle = TextFieldStyle(0, 8, 0, 123)
            composerImpl.startReplaceGroup(-276833400)
            // The change wrapper is rebuilt the first time, or when onCodeChange's bits show a
            // change (16384). It is always built with 6.
            val invalid = (if ((dirty and 57344) == 16384) 1 else 0) or (if ((dirty and 896) == 256) 1 else 0)
            var rememberedChange = composerImpl.rememberedValue()
            if (invalid != 0 || rememberedChange === empty) {
                rememberedChange = ValueChangeWrapper(onCodeChange, 6, 0)
                composerImpl.updateRememberedValue(rememberedChange)
            }
            @Suppress("UNCHECKED_CAST")
            val onChange = rememberedChange as (String) -> Unit
            composerImpl.end(false)
            // Only the code parameter's bits (dirty and 14) are passed on as the text field's
            // change information.
            TextFieldLayoutFactory.textField(
                code,
                onChange,
                fieldModifier,
                false,
                false,
                hiddenStyle,
                keyboardStyle,
                null,
                true,
                0,
                0,
                null,
                null,
                null,
                cursorBrush,
                null,
                composerImpl,
                dirty and 14 or 0x61b0000,
                24576,
                48792
            )
            composerImpl.startReplaceGroup(-276820136)
            // The effect block is rebuilt when enabled's bits show a change (131072) or on first
            // use. launchedEffect is keyed on enabled, so the focus request runs again each time
            // the flag changes.
            val enabledChanged = if ((dirty and 458752) == 131072) 1 else 0
            var rememberedEffect = composerImpl.rememberedValue()
            if (enabledChanged != 0 || rememberedEffect === empty) {
                rememberedEffect = DismissWhenEnabled(enabled, focusRequester, null)
                composerImpl.updateRememberedValue(rememberedEffect)
            }
            @Suppress("UNCHECKED_CAST")
            val effect = rememberedEffect as Function2<Any?, Any?, Any?>
            composerImpl.end(false)
            ComposeUpdater.launchedEffect(composerImpl, enabled, effect)
        }
        // This end closes the group around the optional input, and end(true) closes the outer box
        // node.
        composerImpl.end(false)
        composerImpl.end(true)
        length = 6
    }
    // The restart lambda gets the current arguments, with length in place of codeLength, so a
    // restart reuses the value set above.
    composerImpl.endRestartGroup()?.block =
        DispatchLambda(code, modifier, length, state, onCodeChange, enabled, changed)
}
