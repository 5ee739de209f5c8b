package app.animation

import android.content.Context
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.Coil
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Size
import java.util.AbstractList
import app.media.UrlNormalizer
import app.theme.ColorTokens
import app.theme.Typography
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
    showRemoteImage(
        url = url,
        placeholderUrl = null,
        contentScale = ContentScale.Crop,
        isCircle = false,
        sizeDp = 28f,
        modifier = modifier.clip(CircleShape),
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
        // imageUrl wins over iconKey; with both null neither an image nor its spacer is drawn.
        when {
            imageUrl != null -> {
                ComposeImageLoaders.showImage(
                    key = imageUrl,
                    modifier = Modifier.size(width = 200.dp, height = 240.dp),
                    placeholderKey = null,
                )
                Spacer(Modifier.height(24.dp))
            }
            iconKey != null -> {
                ComposeImageLoaders.loadIcon(iconKey, null, 160.dp)
                Spacer(Modifier.height(16.dp))
            }
        }
        Text(
            text = title,
            style = Typography.titleSmall,
            color = titleColor,
            textAlign = TextAlign.Center,
        )
        if (subtitle != null) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = subtitle,
                style = Typography.variable,
                color = ColorTokens.accent,
                textAlign = TextAlign.Center,
            )
        }
        // The button needs both a label and a callback; either one alone shows nothing.
        if (buttonLabel != null && onClick != null) {
            Spacer(Modifier.height(24.dp))
            showButton(
                text = buttonLabel,
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(0.7f),
            )
        }
    }
}

@Composable
fun showLoading(
    modifier: Modifier = Modifier,
    message: String = "Загружаем…",
) {
    TitledLabel(text = message, modifier = modifier)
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
        if (label != null) {
            Text(
                text = label,
                style = Typography.headlineMedium,
                color = ColorTokens.accent,
                modifier = Modifier.padding(start = 2.dp, bottom = 6.dp),
            )
        }
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            textStyle = Typography.variable.copy(color = ColorTokens.black),
            placeholder = if (placeholderText != null) { { Text(placeholderText) } } else null,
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

/** Общая кнопка с обводкой. */
@Composable
fun showTextButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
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
