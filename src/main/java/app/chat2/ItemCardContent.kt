/*
 * Draws one of three card pieces chosen by variant: 0 is the photo body with optional blur, scrim
 * and click layer; 1 is a row of name and age; any other value is a small tag chip. Variant 0
 * picks its image source in this order: remote URL, then local resource, then a neutral300
 * placeholder. Each of its layers is clipped to or filled in the shape taken from item.shape. The
 * pieces are emitted as siblings, so how they stack depends on the layout that calls this.
 */
package app.chat2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.drawMultilineText
import androidx.compose.ui.draw.clip as withBackground
import androidx.compose.foundation.layout.heightIn
import app.chat2.PlLikeCard as LikeCard
import ru.valrarel.app.R
import app.render.Dimens
import app.render.TabSheetShape
import app.render.cardShapes
import app.theme.ColorTokens
import app.theme.Typography
import coil.compose.AsyncImage

/**
 * Only the fields that the chosen variant reads matter, so the others may be null without effect.
 */
@Composable
internal fun ItemCardContent(
    variant: Int,
    item: LikeCard,
) {
    when (variant) {
        0 -> {
            // One shape serves the image clip, the placeholder fill, the scrim and the click area,
            // so all layers share one outline.
            val shape = cardShapes.getValue(item.shape)
            // photoUrl wins over photo, so when both are set the local resource is not shown.
            if (item.photoUrl != null) {
                Box(modifier = Modifier.fillMaxSize().withBackground(shape), contentAlignment = Alignment.TopStart) {
                    // Without item.blur the image gets the plain Modifier and no extra layer.
                    AsyncImage(
                        model = item.photoUrl,
                        contentDescription = null,
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .then(
                                    item.blur?.let { blur ->
                                        val radius = blur.value
                                        // Layer block is cached per blur radius
                                        val block: GraphicsLayerScope.() -> Unit =
                                            remember(radius) {
                                                {
                                                    // GraphicsLayerScope is a Density, so the dp radius
                                                    // becomes pixels at draw time; radius 8 at density
                                                    // 2.5 gives a 20 px blur on both axes.
                                                    val radiusPx = radius.dp.toPx()
                                                    renderEffect = BlurEffect(radiusPx, radiusPx)
                                                }
                                            }
                                        Modifier.graphicsLayer(block)
                                    } ?: Modifier,
                                ),
                        contentScale = ContentScale.Crop,
                    )
                }
            } else if (item.photo != null) {
                Box(modifier = Modifier.fillMaxSize().withBackground(shape), contentAlignment = Alignment.TopStart) {
                    // ContentScale.None draws the resource at its own size, so it is cropped or
                    // leaves space rather than being scaled. With photoHeight the bounds are the
                    // full width at that fixed height; otherwise they are the whole card.
                    Image(
                        painter = painterResource(item.photo),
                        contentDescription = null,
                        modifier =
                            item.photoHeight?.let { height ->
                                Modifier.fillMaxWidth(1f).height(height)
                            } ?: Modifier.fillMaxSize(),
                        contentScale = ContentScale.None,
                    )
                }
            } else {
                // This fallback is used when neither image source is set, and it fills the shape
                // with neutral300.
                Box(
                    modifier = Modifier.fillMaxSize().background(ColorTokens.neutral300, shape),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The logo appears only when placeholderY is set. That value pads the top and
                    // bottom, and FillHeight scales the mark to the height left between them.
                    item.placeholderY?.let { verticalPadding ->
                        Image(
                            painter = painterResource(R.drawable.ic_logo_mark),
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .padding(vertical = verticalPadding)
                                    .fillMaxWidth(1f)
                                    .withBackground(shape),
                            contentScale = ContentScale.FillHeight,
                        )
                    }
                }
            }
            // The scrim is black at the given alpha, so 0.4 darkens whatever lies under it by 40
            // percent.
            item.scrim?.let { alpha ->
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(ColorTokens.black.copy(alpha = alpha.toFloat()), shape),
                )
            }
            // A click target exists only when onClick is set, and clipping keeps its ripple inside
            // the card outline.
            item.onClick?.let { onClick ->
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .withBackground(shape)
                            .clickable(onClick = onClick),
                )
            }
        }

        1 -> {
            // Name and age sit in a rounded neutral100 sheet. spacedBy keeps rowSpacing between
            // them, and when the row is wider than its text, nameEnd pushes both to the end
            // instead of centring them.
            Row(
                modifier =
                    Modifier
                        .background(
                            ColorTokens.neutral100,
                            TabSheetShape(12.dp),
                        ).padding(horizontal = 32.dp, vertical = Dimens.cardPaddingVertical),
                horizontalArrangement =
                    Arrangement.spacedBy(
                        Dimens.rowSpacing,
                        if (item.nameEnd) Alignment.End else Alignment.CenterHorizontally,
                    ),
                verticalAlignment = if (item.nameBottom) Alignment.Bottom else Alignment.CenterVertically,
            ) {
                // item.nameLine sets the line height in sp, and item.nameHeight the minimum
                // height. Without nameWidth the text takes its natural width.
                drawMultilineText(item.name.orEmpty(),
                    style = Typography.titleMedium,
                    color = ColorTokens.white,
                    modifier = (item.nameWidth?.let { width -> Modifier.width(width) } ?: Modifier).heightIn(min = item.nameHeight),
                    lineHeight = item.nameLine,
                )
                // Age uses a fixed line height of 24, unlike the name, and an absent age draws an
                // empty text.
                drawMultilineText(item.age.orEmpty(),
                    style = Typography.labelLarge,
                    color = ColorTokens.white,
                    modifier = Modifier,
                    lineHeight = 24f,
                )
            }
        }

        else -> {
            // Every variant other than 0 and 1 lands here and draws tagText centred on a black
            // rounded chip.
            Box(
                modifier =
                    Modifier
                        .background(
                            ColorTokens.black,
                            TabSheetShape(12.dp),
                        ).padding(horizontal = Dimens.chipPaddingHorizontal, vertical = Dimens.chipPaddingVertical),
                contentAlignment = Alignment.Center,
            ) {
                drawMultilineText(item.tagText.orEmpty(),
                    style = Typography.labelSmall,
                    color = ColorTokens.white,
                    modifier = Modifier,
                    lineHeight = 18f,
                )
            }
        }
    }
}
