package app.ui.components

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.feed.BackCardLayout
import app.imaging.blurBitmap
import app.media.NetworkImage
import app.render.PlImageCrop
import app.theme.ColorTokens
import app.theme.Typography
import ru.valrarel.app.core.network.model.UserCardDto
import ru.valrarel.app.core.network.model.UserMatchInfoDto

@Composable
fun ProfileImage(modifier: BackCardLayout) {
    Box(
        modifier = Modifier
            .offset(modifier.x, modifier.y)
            .graphicsLayer { rotationZ = modifier.rotation }
    ) {
        // 366 is the width at which the content is drawn unscaled.
        ScaledContent(modifier.w / 366) {
            BackCardContent(modifier)
        }
    }
}

fun slotIndexOf(progress: IntState): Int {
    return progress.intValue
}

fun unwrapMatchInfo(derivedState: MutableState<*>): UserMatchInfoDto {
    // Throws if the state holds null or any other type.
    return derivedState.value as UserMatchInfoDto
}

fun unwrapBooleanFlag(state: MutableState<*>): Boolean {
    return state.value as Boolean
}

fun unwrapBooleanState(state: MutableState<*>): Boolean {
    return state.value as Boolean
}

fun createBlurEffect(image: ImageBitmap, intensityDp: FilterQuality): BitmapPainter {
    val size = IntSize(image.width, image.height)
    // The source size spans the whole image, so the painter draws all of it, and the FilterQuality
    // argument sets the sampling used when it is scaled.
    val blurEffect = BitmapPainter(image, IntOffset.Zero, size, intensityDp)
    return blurEffect
}

fun unwrapUserCard(delegate: MutableState<*>): UserCardDto {
    return delegate.value as UserCardDto
}

/**
 * Volatile makes a write from one thread visible to reads on others, and JvmField exposes the
 * property as a plain static field without accessors.
 */
@JvmField
@Volatile
var sharedInstance: CodeInputHandler? = null

@Composable
fun ResourceBlurBackground(
    resId: Int,
    crop: PlImageCrop?,
    modifier: Modifier
) {
    val context = LocalContext.current

    // Decoding, cropping and blurring rerun only when resId or crop changes.
    val image = remember(resId, crop) {
        var raw = BitmapFactory.decodeResource(context.resources, resId)

        // Crop region: left/top at 0, full width and height
        raw = if (crop != null) {
            // Bitmap.createBitmap throws if the region leaves the source, so x and y stay inside
            // it and width and height stay at least 1.
            val x = (raw.width * 0.0f).toInt().coerceIn(0, raw.width - 1)
            val y = (0.0f * raw.height).toInt().coerceIn(0, raw.height - 1)
            val w = (raw.width * 1.0f).toInt().coerceAtLeast(1)
            val h = (1.0f * raw.height).toInt().coerceAtLeast(1)
            Bitmap.createBitmap(raw, x, y, w, h)
        } else {
            raw
        }

        // The blur runs on a copy one eighth the size, for example 1080x1920 becomes 135x240;
        // coerceAtLeast(1) stops a source under 8 px from giving a zero size, which
        // createScaledBitmap rejects.
        val smallW = (raw.width / 8).coerceAtLeast(1)
        val smallH = (raw.height / 8).coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(raw, smallW, smallH, true)
        // Blur radius scaled down to match the 1/8 bitmap
        val blurredPxSmall = blurBitmap(small, 120.0f / 8)
        blurredPxSmall.asImageBitmap()
    }
    // Crop scales the small blurred bitmap up until it fills the bounds and cuts off any overflow.
    Image(bitmap = image, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
}

@Composable
fun TitledLabel(
    modifier: Modifier,
    title: String
) {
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
        NetworkImage(imageUrl, Modifier.size(48.dp).clip(CircleShape), null)
        Spacer(Modifier.size(12.dp))
        // The weight gives the text the space left over, which keeps the check circle at the end
        // of the row, and long options are cut to one line with an ellipsis.
        Text(
            text = option,
            modifier = Modifier.weight(1f),
            color = ColorTokens.neutral100,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.label
        )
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
