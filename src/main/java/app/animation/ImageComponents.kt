/*
 * Provides shared Compose building blocks: a Coil-backed remote image view, a product card and a
 * full-screen error view, a text field, filled and outlined buttons, a loading label and an image
 * preload helper. Remote images go through showRemoteImage, which normalizes the URLs, builds a
 * request cached under the normalized URL, and separately enqueues a smaller placeholder request.
 * preloadImages builds requests with the same data, size and cache keys, so later display requests
 * can share those cache entries. showError passes its message through isNetworkError to decide
 * whether to show a fixed connection message. The card and the error view reuse showButton for
 * their actions.
 */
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
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.components.TitledLabel

// ---------------------------------------------------------------------------
// Общие constrained image-компоненты
// ---------------------------------------------------------------------------

/** Общая карточка-изображение. */
@Composable
fun showImage(
    url: String?,
    modifier: Modifier = Modifier,
    placeholderKey: String? = null,
) {
    // Fixes crop scaling, no placeholder and a 28 dp fallback icon, and clips the caller's
    // modifier to a rectangle before passing it on.
    showRemoteImage(
        url = url,
        placeholderUrl = null,
        contentScale = ContentScale.Crop,
        isCircle = false,
        sizeDp = 28f,
        modifier = modifier.clip(RectangleShape),
    )
}

/** Общий показ карточки продукта. */
@Composable
fun showProductCard(
    title: String,
    subtitle: String?,
    modifier: Modifier = Modifier,
    badge: String? = null,
    imageUrl: String? = null,
    iconKey: String? = null,
    titleColor: Color = ColorTokens.neutral100,
    buttonLabel: String? = null,
    onClick: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ColorTokens.white, RectangleShape)
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Picks at most one visual, and the image URL wins: with imageUrl = "a" and iconKey = "b",
        // only the 200×240 dp image and its 24 dp gap are drawn. With both null, the title is the
        // first child.
        when {
            imageUrl != null -> {
                showImage(
                    url = imageUrl,
                    modifier = Modifier.size(width = 200.dp, height = 240.dp),
                    placeholderKey = null,
                )
                Spacer(Modifier.height(24.dp))
            }
            iconKey != null -> {
                ComposeImageLoaders.loadIcon(iconKey, null, 160f, currentComposer, 0)
                // The icon branch uses a 16 dp gap, narrower than the 24 dp after an image.
                Spacer(Modifier.height(16.dp))
            }
        }
        Text(
            text = title,
            style = Typography.titleSmall,
            color = titleColor,
            textAlign = TextAlign.Center,
        )
        // Without a subtitle, its 8 dp spacer is skipped too, so no gap is left below the title.
        if (subtitle != null) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = subtitle,
                style = Typography.variable,
                color = ColorTokens.accent,
                textAlign = TextAlign.Center,
            )
        }
        // The button needs both a label and a callback; a label without onClick draws nothing.
        if (buttonLabel != null && onClick != null) {
            Spacer(Modifier.height(24.dp))
            // The 70% width comes first in the modifier chain, so showButton's own fillMaxWidth
            // fills only that narrowed width.
            showButton(
                text = buttonLabel,
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(0.7f),
            )
        }
    }
}

/** Общий показ ошибки. */
@Composable
fun showError(
    message: String,
    onRetry: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // Messages that look like network failures get a fixed text; all others are shown unchanged.
    // For example, "Connection reset" contains "connection", so the user sees the fixed message
    // instead.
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
        // The retry button and its spacer appear only when a callback is given, and the button
        // takes full width.
        if (onRetry != null) {
            Spacer(Modifier.height(24.dp))
            showButton("Повторить", onClick = onRetry)
        }
    }
}

@Composable
fun showLoading(
    modifier: Modifier = Modifier,
    message: String = "Загружаем…",
) {
    // Delegates entirely to TitledLabel, with the message defaulting to a fixed loading text.
    TitledLabel(title = message, modifier = modifier)
}

/** Общий текстовый ввод. */
@Composable
fun showTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    error: String? = null,
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    singleLine: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    imeAction: ImeAction = ImeAction.Default,
    onDone: (() -> Unit)? = null,
) {
    // Без отдельного плейсхолдера подсказкой служит подпись поля.
    val placeholderText = placeholder ?: label
    Column(modifier = modifier.fillMaxWidth()) {
        // The label is drawn as a separate Text above the field, not in OutlinedTextField's label
        // slot, so it never floats into the border.
        if (label != null) {
            Text(
                text = label,
                style = Typography.headlineMedium,
                color = ColorTokens.accent,
                modifier = Modifier.padding(start = 2.dp, bottom = 6.dp),
            )
        }
        // An error string, even an empty one, both marks the field as an error and becomes its
        // supporting text. Done, Go, Search and Send all call the same onDone; other IME actions
        // are not mapped here.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            textStyle = Typography.variable.copy(color = ColorTokens.black),
            placeholder = if (placeholderText != null) { { Text(placeholderText) } } else null,
            isError = error != null,
            supportingText = if (error != null) { { Text(error) } } else null,
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
            keyboardActions = KeyboardActions(
                onDone = { onDone?.invoke() },
                onGo = { onDone?.invoke() },
                onSearch = { onDone?.invoke() },
                onSend = { onDone?.invoke() },
            ),
            singleLine = singleLine,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = ColorTokens.black,
                unfocusedTextColor = ColorTokens.black,
                focusedContainerColor = ColorTokens.surface,
                unfocusedContainerColor = ColorTokens.surface,
                disabledContainerColor = ColorTokens.surface,
                errorContainerColor = ColorTokens.surface,
                cursorColor = ColorTokens.neutral100,
                focusedBorderColor = ColorTokens.neutral100,
                unfocusedBorderColor = ColorTokens.neutral400,
                disabledBorderColor = ColorTokens.neutral400,
                focusedLabelColor = ColorTokens.surface,
                unfocusedLabelColor = ColorTokens.surface,
                focusedPlaceholderColor = ColorTokens.neutral200,
                unfocusedPlaceholderColor = ColorTokens.neutral200,
            ),
        )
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
    // Loading disables the button, so taps during loading are ignored and the disabled colors
    // show. Height is fixed at 56 dp, and elevation is zero in the default, pressed and focused
    // states.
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
        // While loading, a 24 dp spinner replaces the label; the text is still required but is not
        // drawn.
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

/**
 * Matches case-insensitively by substring, so any occurrence counts. "Request failed: 503" matches
 * both "failed" and "503", and an empty message matches nothing.
 */
fun isNetworkError(message: String): Boolean {
    // Kotlin's lowercase() does not depend on the device locale, so Latin and Cyrillic keys
    // compare the same way everywhere.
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
    // Normalization reruns only when url changes. A null or blank result becomes null, which the
    // empty-state check below relies on.
    val normalizedSrc = remember(url) {
        UrlNormalizer.normalizeUrl(url)?.takeIf { it.isNotBlank() }
    }
    // The placeholder is dropped when it is blank or equals the main source, so the same image is
    // never loaded twice under one key.
    val normalizedPlaceholder = remember(placeholderUrl, normalizedSrc) {
        UrlNormalizer.normalizeUrl(placeholderUrl)
            ?.takeIf { it.isNotBlank() && it != normalizedSrc }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // With neither image available, a grey box shows a person icon sized by sizeDp instead of
        // making a request.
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
            // The main source is preferred, and the placeholder becomes the data only when the
            // source is missing. The !! holds because this branch runs only when at least one is
            // non-null.
            val data = normalizedSrc ?: normalizedPlaceholder!!
            // The request is rebuilt only when one of these keys changes, so recomposition reuses
            // the same ImageRequest.
            val request = remember(data, normalizedPlaceholder, placeholderSize) {
                ImageRequest.Builder(context)
                    .data(data)
                    .crossfade(false)
                    .size(Size.ORIGINAL)
                    .precision(Precision.INEXACT)
                    .apply {
                        // Both cache keys are the normalized URL, the same keys preloadImages and
                        // the placeholder request use, so their entries can be found here.
                        memoryCacheKey(data)
                        diskCacheKey(data)
                        // A placeholder key is set only when source and placeholder differ. If
                        // only the placeholder exists, it is already the data.
                        if (normalizedSrc != null && normalizedPlaceholder != null) {
                            // While the full image loads, Coil can show whatever the memory cache
                            // holds under this key, which is why the placeholder is enqueued
                            // below.
                            placeholderMemoryCacheKey(normalizedPlaceholder)
                        }
                        allowHardware(true)
                    }
                    .build()
            }

            // Плейсхолдер загружается заранее, чтобы его можно было показать из кэша памяти.
            remember(normalizedPlaceholder) {
                // Keyed on the placeholder, the enqueue runs once per distinct placeholder, not on
                // every recomposition.
                if (normalizedPlaceholder != null) {
                    // The placeholder is decoded at about placeholderSize pixels (320 by default)
                    // with inexact precision, so it stays smaller than the original-size main
                    // image.
                    val placeholderRequest = ImageRequest.Builder(context)
                        .data(normalizedPlaceholder)
                        .size(placeholderSize)
                        .precision(Precision.INEXACT)
                        .apply {
                            memoryCacheKey(normalizedPlaceholder)
                            diskCacheKey(normalizedPlaceholder)
                        }
                        .build()
                    // The enqueue is fire-and-forget. AsyncImage does not wait for it, so a
                    // placeholder that has not arrived yet is simply not shown.
                    Coil.imageLoader(context).enqueue(placeholderRequest)
                }
                // remember needs a value; the block exists for its once-per-key side effect.
                true
            }

            // Fills the outer Box, whose modifier sets the size. A null content description marks
            // the image as decorative.
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = contentScale,
            )
        }
    }
}

/** Общая кнопка с обводкой. */
@Composable
fun showTextButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Matches showButton's 56 dp height and 12 dp corners but has a 1.5 dp black outline and no
    // enabled or loading states.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(56.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = ColorTokens.black),
        border = BorderStroke(1.5.dp, ColorTokens.black),
    ) {
        Text(text, style = Typography.titleSmall)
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
    // Entries that normalize to null or blank are dropped before any request is built.
    val normalized = urls.mapNotNull { UrlNormalizer.normalizeUrl(it)?.takeIf { s -> s.isNotBlank() } }
    // Duplicates are removed after normalization, so two raw URLs that normalize to the same
    // string are enqueued once.
    normalized.distinct().forEach { url ->
        val request = ImageRequest.Builder(context)
            .data(url)
            .crossfade(false)
            .size(Size.ORIGINAL)
            .precision(Precision.INEXACT)
            .memoryCacheKey(url)
            .diskCacheKey(url)
            .build()
        // Each enqueue returns at once. The caller is not told when loads finish or fail.
        loader.enqueue(request)
    }
}
