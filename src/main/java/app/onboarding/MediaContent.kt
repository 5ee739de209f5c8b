/*
 * Builds the Compose UI for an onboarding media picker: a 208dp preview slot on top and, below it,
 * either an empty-state prompt or a horizontal row of fixed-size media cards. MediaPicker passes
 * the picker state and preview path to VideoItem. It passes each list item, together with the
 * shared path, to MediaItem and forwards taps through the callbacks it receives. VideoItem and
 * MediaItem choose their content by the ordinal of a state enum, so their branch numbers depend on
 * that enum's declaration order. Bitmaps decoded from files, resources or a video frame are cached
 * with remember, keyed by their inputs, so they are rebuilt only when those inputs change.
 */
package app.onboarding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.input.blurBitmap
import app.onboarding.PlPhotoCell as MediaUiState
import app.onboarding.PlMediaState as PickerUiState
import app.onboarding.MediaType as PreviewType
import app.ui.util.drawStroke
import app.image.CroppedImage
import app.ui.text.drawMultilineText as AppText
import app.theme.ColorTokens as AppColors
import app.theme.Typography as AppTypography
import androidx.compose.foundation.shape.RoundedCornerShape as AppRoundedShape
import app.render.AppShapes
import app.render.ButtonSize
import app.render.ButtonStyle
import app.render.Dimens
import app.render.SpinnerSize as LoaderSize
import app.ui.components.AppButton
import app.ui.kit.LoadingIndicator as Loader
import kotlin.math.min

/**
 * Width of a media card in MediaItem. The thumbnail inside uses mediaItem.imageWidth instead, and
 * it is aligned to the card's top-start corner.
 */
val CardWidth = 116.667.dp
/**
 * Height of the card and of its thumbnail. It is also the pixel height of the bitmap that the blur
 * step in MediaItem renders into.
 */
val ThumbnailSize = 128.dp
val CardWidthSmall = 124.667.dp
val CardSize = 136.dp
/**
 * MediaItem converts this value to pixels and passes it to blurBitmap as the blur amount for the
 * round button's backdrop.
 */
val ItemSpacing = 10.dp
/**
 * Draws the item's image resource through CroppedImage when a crop is set. Otherwise it scales the
 * image to fill the modifier's bounds and cuts off the overflow. An item with no image draws
 * nothing.
 */
@Composable
fun ThumbnailContent(image: MediaUiState, modifier: Modifier) {
    image.image?.let {
        val crop = image.crop
        if (crop != null) {
            CroppedImage(it, crop, modifier)
        } else {
            Image(painterResource(it), null, modifier, contentScale = ContentScale.Crop)
        }
    }
}
/**
 * Draws a pill pinned to the parent box's top edge. When not selected it is 44dp wide with an
 * icon, starting at 164dp, so its right edge lands at 208dp, the width of the VideoItem box. When
 * selected it widens to 100dp with a text label, starting at 136dp. It uses align, so it must be
 * called inside a BoxScope.
 */
@Composable
fun BoxScope.SelectionButton(isSelected: Boolean) {
    Box(
        modifier = Modifier
            .align(Alignment.TopStart)
            .offset(if (isSelected) 136.dp else 164.dp, Dimens.small)
            .width(if (isSelected) 100.dp else 44.dp)
            .height(44.dp)
            .background(if (isSelected) AppColors.dark else AppColors.light, AppRoundedShape(20.dp)),
        contentAlignment = Alignment.Center,
    ) {
        if (isSelected) {
            AppText(stringResource(2131820835), AppTypography.button, AppColors.light, 20f)
        } else {
            Image(
                painter = painterResource(2131231038),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}
/**
 * Places the preview slot above the item list. Only VideoItem receives previewPath. The same path
 * value is handed to every MediaItem as its fallback image file.
 */
@Composable
fun MediaPicker(
    state: PickerUiState,
    path: String? = null,
    items: List<MediaUiState>,
    previewPath: String?,
    onBrowseClick: () -> Unit,
    onSeeAllClick: () -> Unit,
    onPreviewClick: (() -> Unit)?,
    onThumbnailClick: (MediaUiState) -> Unit,
) {
    MediaSheet {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            VideoItem(state, previewPath, onPreviewClick)
            // With no items, the row is replaced by the empty-state message, so no cards render at
            // all.
            if (items.isEmpty()) {
                EmptyMessage()
            } else {
                // Each card's click lambda captures its own item, so onThumbnailClick receives the
                // entry that was tapped.
                LazyRow {
                    items(items) { item ->
                        MediaItem(item, path) { onThumbnailClick(item) }
                    }
                }
            }
        }
    }
}
/**
 * Displays a single media item in the list.
 *
 * The content depends on the item's state: an add placeholder, the item's image
 * (or the file at [filePath] when the item has no image resource) with an optional
 * loading, drop or button overlay.
 *
 * @param mediaItem The UI state of the media item to display.
 * @param filePath Path of an image file shown when the item has no image resource.
 * @param onClick The callback to invoke when the item is clicked. If null, the item is not clickable.
 */
@Composable
fun MediaItem(mediaItem: MediaUiState, filePath: String?, onClick: (() -> Unit)?) {
    val state = mediaItem.state
    Box(
        modifier = Modifier
            .width(CardWidth)
            .height(ThumbnailSize)
            .clip(AppShapes.card)
            .then(
                when (state) {
                    // Only the Loading state gets a background fill. Every other state leaves the
                    // clipped card transparent behind its content.
                    MediaLoadState.Loading -> Modifier.background(AppColors.outline)
                    else -> Modifier
                },
            )
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        // Branches follow the declaration order of MediaLoadState
        when (state.ordinal) {
            // Ordinals 0 and 1 both draw the dashed add placeholder with a tinted plus-style icon.
            // AddDefault gets the accent outline and the other ordinal gets the plain outline. The
            // dash pair and the true flag are passed straight through to drawStroke.
            0, 1 -> Box(
                modifier = Modifier
                    .fillMaxSize()
                    .drawStroke(
                        1.33.dp,
                        if (state == MediaLoadState.AddDefault) AppColors.outlineAccent else AppColors.outline,
                        AppShapes.card,
                        true,
                        6.dp to 4.dp,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(2131231001),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    colorFilter = ColorFilter.tint(AppColors.accent),
                )
            }

            // Ordinal 6 leaves the card empty, with neither an image nor an overlay.
            6 -> Unit

            else -> {
                val image = mediaItem.image
                // When the item has no image resource, the file at filePath is decoded instead.
                // decodeFile yields null for a missing or unreadable file, and in that case
                // nothing is drawn.
                if (image == null && filePath != null) {
                    // Keyed on filePath, so the file is decoded once and again only when the path
                    // changes, not on every recomposition.
                    val bitmap = remember(filePath) {
                        BitmapFactory.decodeFile(filePath)?.asImageBitmap()
                    }
                    if (bitmap != null) {
                        Image(
                            bitmap = bitmap,
                            contentDescription = null,
                            modifier = Modifier.matchParentSize(),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
                // The resource image is laid out at its own width from the top-start corner, at
                // the full card height.
                if (image != null) {
                    ThumbnailContent(
                        mediaItem,
                        Modifier
                            .align(Alignment.TopStart)
                            .width(mediaItem.imageWidth)
                            .height(ThumbnailSize)
                            .then(
                                if (state != MediaLoadState.Loading && state != MediaLoadState.DropNone) {
                                    Modifier
                                } else {
                                    Modifier.alpha(0.65f)
                                },
                            ),
                    )
                }
                when (state.ordinal) {
                    // Ordinal 2 shows a 44dp round button at (xSmall, 80dp). Since 80 + 44 =
                    // 124dp, the button stays inside the 128dp card.
                    2 -> Box(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .offset(Dimens.xSmall, 80.dp)
                            .size(44.dp)
                            .clip(AppShapes.circle),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The blurred backdrop is built only for items with an image resource.
                        // File-backed items get just the white wash and the icon.
                        if (image != null) {
                            val context = LocalContext.current
                            val density = LocalDensity.current
                            val crop = mediaItem.crop
                            val width = mediaItem.imageWidth
                            // Blurred copy of the thumbnail area that lies under this button
                            val background = remember(image, crop, width) {
                                // The decode, rescale and blur run only when image, crop or width
                                // change. with(density) supplies the roundToPx and toPx
                                // conversions used below.
                                with(density) {
                                    val source = BitmapFactory.decodeResource(context.resources, image)
                                    val pixelWidth = width.roundToPx()
                                    val pixelHeight = ThumbnailSize.roundToPx()
                                    // The thumbnail is redrawn at its on-screen pixel size, so the
                                    // blur and the later cut-out use the same coordinates as the
                                    // layout.
                                    val scaled = Bitmap.createBitmap(pixelWidth, pixelHeight, Bitmap.Config.ARGB_8888)
                                    val canvas = Canvas(scaled)
                                    val paint = Paint(Paint.FILTER_BITMAP_FLAG)
                                    // coerceIn keeps the left and top edges inside the bitmap and
                                    // the right and bottom edges at least 1, so the Rect never
                                    // reaches outside the source.
                                    val sourceRect = if (crop != null) {
                                        Rect(
                                            (source.width * 0f).toInt().coerceIn(0, source.width - 1),
                                            (source.height * 0f).toInt().coerceIn(0, source.height - 1),
                                            (source.width * 1f).toInt().coerceIn(1, source.width),
                                            (source.height * 1f).toInt().coerceIn(1, source.height),
                                        )
                                    } else {
                                        // Without a crop, a centred region with the target's
                                        // aspect ratio is cut from the source. For example, a
                                        // 300x400 px target gives a ratio of 0.75. For a 1000x1000
                                        // source, cropWidth = min(1000, 750) = 750 and cropHeight
                                        // = min(1000, 1333) = 1000, so the rect is (125, 0, 875,
                                        // 1000).
                                        val ratio = pixelWidth.toFloat() / pixelHeight
                                        val cropWidth = min(source.width.toFloat(), source.height * ratio)
                                        val cropHeight = min(source.height.toFloat(), source.width / ratio)
                                        Rect(
                                            ((source.width - cropWidth) / 2).toInt(),
                                            ((source.height - cropHeight) / 2).toInt(),
                                            ((source.width + cropWidth) / 2).toInt(),
                                            ((source.height + cropHeight) / 2).toInt(),
                                        )
                                    }
                                    // drawBitmap stretches the chosen source region over the whole
                                    // target bitmap, and FILTER_BITMAP_FLAG smooths the scaling.
                                    canvas.drawBitmap(source, sourceRect, Rect(0, 0, pixelWidth, pixelHeight), paint)
                                    val blurred = blurBitmap(scaled, ItemSpacing.toPx())
                                    // These repeat the button's offset and size from its modifier,
                                    // so the cut-out lies exactly under the button.
                                    val x = Dimens.xSmall.roundToPx()
                                    val y = 80.dp.roundToPx()
                                    val size = 44.dp.roundToPx()
                                    // Width and height are clamped to the space remaining right of
                                    // x and below y, so createBitmap never reads past the blurred
                                    // bitmap's edges. For example, at 3x density y is 240 px and
                                    // pixelHeight is 384 px, so the height is min(132, 144) = 132.
                                    Bitmap.createBitmap(
                                        blurred,
                                        x,
                                        y,
                                        minOf(size, pixelWidth - x),
                                        minOf(size, pixelHeight - y),
                                    ).asImageBitmap()
                                }
                            }
                            Image(background, null, Modifier.matchParentSize())
                        }
                        // A 20% white wash over the backdrop, drawn on every ordinal-2 card
                        // whether or not a backdrop exists.
                        Box(Modifier.matchParentSize().drawBehind { drawRect(Color.White.copy(alpha = 0.2f)) })
                        Image(
                            painter = painterResource(2131231038),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            colorFilter = ColorFilter.tint(AppColors.light),
                        )
                    }

                    // Ordinal 3 overlays a medium spinner, in the light colour, at the centre of
                    // the card.
                    3 -> Loader(AppColors.light, Modifier, size = LoaderSize.Medium)

                    // Ordinal 4 dims the whole card with a 35% muted overlay. It adds a dark 28dp
                    // caption banner across the top and two light icons 92dp down, at 8-ish and
                    // 85dp from the left edge.
                    4 -> {
                        Box(Modifier.fillMaxSize().background(AppColors.muted.copy(alpha = 0.35f)))
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .fillMaxWidth()
                                .height(28.dp)
                                .background(AppColors.dark)
                                .padding(horizontal = Dimens.medium, vertical = Dimens.xSmall),
                            contentAlignment = Alignment.Center,
                        ) {
                            AppText(
                                stringResource(2131820837),
                                AppTypography.caption,
                                AppColors.light,
                                16f,
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                            )
                        }
                        Image(
                            painter = painterResource(2131231038),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.TopStart).offset(Dimens.small, 92.dp).size(24.dp),
                            colorFilter = ColorFilter.tint(AppColors.light),
                        )
                        Image(
                            painter = painterResource(2131231010),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.TopStart).offset(85.dp, 92.dp).size(24.dp),
                            colorFilter = ColorFilter.tint(AppColors.light),
                        )
                    }

                    else -> Unit
                }
            }
        }
    }
}
/**
 * offset shifts the drawing down by 373dp without changing the measured size, so the Column still
 * occupies its unshifted slot in the parent layout.
 */
@Composable
fun EmptyMessage() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.large)
            .offset(y = 373.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(2131230972),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
        )
        // Vertical spacing follows icon, title, body and button with xLarge, small and xLarge
        // gaps, in that order.
        Spacer(Modifier.height(Dimens.xLarge))
        AppText(
            stringResource(2131820841),
            AppTypography.title,
            AppColors.accent,
            22f,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(Dimens.small))
        AppText(
            stringResource(2131820840),
            AppTypography.body,
            AppColors.textSecondary,
            60f,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(Dimens.xLarge))
        AddMediaButton()
    }
}
/**
 * A fixed 143dp small main-style button with an icon. isLoading is hard-coded to false.
 */
@Composable
fun AddMediaButton() {
    AppButton(
        stringResource(2131820846),
        Modifier.width(143.dp),
        ButtonStyle.Main,
        size = ButtonSize.Small,
        iconRes = 2131231029,
        isLoading = false,
    )
}
/**
 * Picks the preview content by the ordinal of state.circle. Ordinals 0 and 1 draw dashed outlines
 * with their own contents. Ordinal 2 shows circleImage or a frame taken from filePath. Ordinal 3
 * shows a placeholder with a spinner, and any other ordinal throws. For the Video and Loading
 * types, the SelectionButton is layered on top.
 */
@Composable
fun VideoItem(state: PickerUiState, filePath: String?, onClick: (() -> Unit)?) {
    val shape = AppShapes.preview
    val type = state.circle

    Box(
        modifier = Modifier
            .size(208.dp)
            .then(
                // Branches follow the declaration order of PreviewType
                when (type.ordinal) {
                    0 -> Modifier.drawStroke(1.33.dp, AppColors.outlineAccent, shape, dash = 6.dp to 4.dp)
                    1 -> Modifier.drawStroke(1.33.dp, AppColors.outline, shape, dash = 6.dp to 4.dp)
                    else -> Modifier
                },
            )
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        when (type.ordinal) {
            0 -> Image(
                painter = painterResource(2131231044),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                colorFilter = ColorFilter.tint(AppColors.accent),
            )

            // Ordinal 1 places a caption, an icon and a label at fixed offsets inside the 208dp
            // box. circleAlert switches both the icon tint and the label colour to the accent
            // colour.
            1 -> {
                AppText(
                    stringResource(2131820834),
                    AppTypography.caption,
                    AppColors.textPrimary,
                    32f,
                    modifier = Modifier.align(Alignment.TopStart).offset(44.dp, 36.dp).width(119.dp),
                    textAlign = TextAlign.Center,
                )
                Image(
                    painter = painterResource(2131230972),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopStart).offset(84.dp, 84.dp).size(40.dp),
                    colorFilter = if (state.circleAlert) ColorFilter.tint(AppColors.accent) else null,
                )
                AppText(
                    stringResource(2131820846),
                    AppTypography.label,
                    if (state.circleAlert) AppColors.accent else AppColors.muted,
                    18f,
                    modifier = Modifier.align(Alignment.TopStart).offset(44.dp, 128.dp).width(119.dp),
                    textAlign = TextAlign.Center,
                )
            }

            2 -> {
                val image = state.circleImage
                if (image == null) {
                    // Keyed on filePath, so the video is opened once per path. A null path yields
                    // no frame. runCatching turns a failing setDataSource or frame grab into null.
                    val frame = remember(filePath) {
                        filePath?.let { path ->
                            runCatching {
                                val retriever = MediaMetadataRetriever()
                                // The finally block releases the retriever whether the frame grab
                                // succeeds or throws.
                                try {
                                    retriever.setDataSource(path)
                                    // frameAtTime can return null, and then no image is drawn in
                                    // this slot.
                                    retriever.frameAtTime?.asImageBitmap()
                                } finally {
                                    retriever.release()
                                }
                            }.getOrNull()
                        }
                    }
                    if (frame != null) {
                        Image(
                            bitmap = frame,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize().clip(shape),
                            contentScale = ContentScale.Crop,
                        )
                    }
                } else {
                    // A stored circleImage takes precedence over the file at filePath and is drawn
                    // through CroppedImage with circleCrop.
                    CroppedImage(image, state.circleCrop, Modifier.fillMaxSize().clip(shape))
                }
            }

            3 -> Box(
                modifier = Modifier.fillMaxSize().clip(shape).background(AppColors.placeholder),
                contentAlignment = Alignment.Center,
            ) {
                Loader(AppColors.textPrimary, Modifier, size = LoaderSize.Medium)
            }

            else -> throw NoWhenBranchMatchedException()
        }

        // SelectionButton is composed last, so it draws above the preview content.
        // circleGearTerracotta decides whether it shows its selected form.
        if (type == PreviewType.Video || type == PreviewType.Loading) {
            SelectionButton(state.circleGearTerracotta)
        }
    }
}
