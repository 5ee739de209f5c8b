package app.animation

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.UrlNormalizer
import app.theme.ColorTokens
import app.theme.Typography
import coil.Coil
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Size
import java.util.AbstractList

/** Общий показ ошибки. */
@Composable
fun showError(
    message: String,
    onRetry: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // On a match the original message is replaced entirely and never shown.
    val displayText = if (isNetworkError(message)) {
        "Нет связи с сервером. Проверь интернет и попробуй снова."
    } else {
        message
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ColorTokens.white, RectangleShape)
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        loadImage(
            assetPath = "error_placeholder.png",
            modifier = Modifier.size(160.dp),
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = "Упс",
            style = Typography.caption,
            color = ColorTokens.black,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = displayText,
            style = Typography.variable,
            color = ColorTokens.accent,
            textAlign = TextAlign.Center,
        )
        if (onRetry != null) {
            Spacer(Modifier.height(24.dp))
            showButton("Повторить", onClick = onRetry)
        }
    }
}

/** Общая кнопка действия. */
@Composable
fun showButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(56.dp),
        enabled = enabled && !isLoading,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = ColorTokens.black,
            contentColor = ColorTokens.white,
            disabledContainerColor = ColorTokens.surface,
            disabledContentColor = ColorTokens.neutral300.copy(alpha = 0.5f),
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            focusedElevation = 0.dp,
        ),
    ) {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        } else {
            Text(
                text = text,
                style = Typography.titleSmall,
            )
        }
    }
}

fun isNetworkError(message: String): Boolean {
    // Case-insensitive substring match, so any hit counts. For example, "Request FAILED, code 500"
    // matches "failed" and is treated as a network error.
    val lower = message.lowercase()
    return listOf(
        "unable", "failed", "connection", "timeout", "unreachable", "socket",
        "network", "refused", "reset", "404", "502", "503", "504",
        "нет связи", "не удалось подкл",
    ).any { lower.contains(it) }
}

/** Общий remote image target (Coil-backed). */
@Composable
fun showRemoteImage(
    url: String?,
    modifier: Modifier,
    contentScale: ContentScale,
    placeholderUrl: String? = null,
    isCircle: Boolean = false,
    sizeDp: Float = 48f,
    placeholderSize: Int = 320,
) {
    val context = LocalContext.current
    // A blank normalized result counts as no URL, which leads to the icon fallback.
    val normalizedSrc = remember(url) {
        UrlNormalizer.normalizeUrl(url)?.takeIf { it.isNotBlank() }
    }
    // The placeholder is dropped when it equals the main source, so one URL is never loaded twice
    // or used as its own placeholder; normalizedSrc is a remember key because this comparison
    // depends on it.
    val normalizedPlaceholder = remember(placeholderUrl, normalizedSrc) {
        UrlNormalizer.normalizeUrl(placeholderUrl)
            ?.takeIf { it.isNotBlank() && it != normalizedSrc }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Neither URL is usable, so a person icon of sizeDp on a neutral background is shown
        // instead of a request.
        if (normalizedSrc == null && normalizedPlaceholder == null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorTokens.neutral400, RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Filled.Person,
                    contentDescription = null,
                    modifier = Modifier.size(sizeDp.dp),
                    tint = ColorTokens.neutral200,
                )
            }
        } else {
            // Reaching this branch means at least one URL survived, so when normalizedSrc is null
            // the placeholder is non-null and becomes the main image itself.
            val data = normalizedSrc ?: normalizedPlaceholder!!
            val request = remember(data, normalizedPlaceholder, placeholderSize) {
                ImageRequest.Builder(context)
                    .data(data)
                    .crossfade(false)
                    .size(Size.ORIGINAL)
                    .precision(Precision.INEXACT)
                    .apply {
                        // Both cache keys are the bare normalized URL, the same keys preloadImages
                        // sets, so a preloaded image is found here; size and precision are not
                        // part of the key.
                        memoryCacheKey(data)
                        diskCacheKey(data)
                        // A separate placeholder key only makes sense when both URLs exist; with
                        // the source missing, the placeholder is already the data.
                        if (normalizedSrc != null && normalizedPlaceholder != null) {
                            placeholderMemoryCacheKey(normalizedPlaceholder)
                        }
                        allowHardware(true)
                    }
                    .build()
            }

            // Плейсхолдер загружается заранее, чтобы его можно было показать из кэша памяти.
            remember(normalizedPlaceholder) {
                if (normalizedPlaceholder != null) {
                    val placeholderRequest = ImageRequest.Builder(context)
                        .data(normalizedPlaceholder)
                        .size(placeholderSize)
                        .precision(Precision.INEXACT)
                        .apply {
                            memoryCacheKey(normalizedPlaceholder)
                            diskCacheKey(normalizedPlaceholder)
                        }
                        .build()
                    Coil.imageLoader(context).enqueue(placeholderRequest)
                }
                // The returned value is never read; remember just needs one.
                true
            }

            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = contentScale,
            )
        }
    }
}

// ---------------------------------------------------------------------------
// Helpers
// ---------------------------------------------------------------------------


/**
 * Предзагрузка изображений: enqueue `coil ImageLoader.enqueue` —
 * картинки попадут в кэш с теми же ключами, что и в `showRemoteImage`.
 */
fun preloadImages(context: Context, urls: AbstractList<String>) {
    val loader = Coil.imageLoader(context)
    // Entries that normalize to null or blank are dropped. distinct runs after normalization, so
    // two raw URLs that normalize to the same string are enqueued once.
    val normalized = urls.mapNotNull { UrlNormalizer.normalizeUrl(it)?.takeIf { s -> s.isNotBlank() } }
    normalized.distinct().forEach { url ->
        val request = ImageRequest.Builder(context)
            .data(url)
            .crossfade(false)
            .size(Size.ORIGINAL)
            .precision(Precision.INEXACT)
            .memoryCacheKey(url)
            .diskCacheKey(url)
            .build()
        // enqueue doesn't wait; results only land in the caches and nothing is reported back.
        loader.enqueue(request)
    }
}
