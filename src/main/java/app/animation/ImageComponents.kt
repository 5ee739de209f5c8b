package app.animation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import app.theme.Typography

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
