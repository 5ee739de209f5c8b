/*
 * Compose panels for the onboarding interests flow, each wrapped in surfaceBox so it fills its
 * parent over the screen background. No panel keeps state of its own: each shows text from the
 * caller and forwards button taps to caller callbacks, passing a Boolean that is either fixed or
 * handed in by the caller, such as selected, isSecondary or highlighted. Back-style buttons use
 * the shared backLabel and most other buttons proceedLabel. Several buttons are enabled only while
 * the given ButtonState is Default.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.render.ButtonState
import app.theme.ColorTokens
import app.theme.Typography

/**
 * A plain Float that callers turn into dp, so chipList's top spacer becomes 54.dp tall.
 */
val spacerSize = 54f

@Composable
internal fun categoryItem(
    title: String,
    state: ButtonState,
    subtitle: String,
    suffix: String,
    weight: Float,
    onClick: (Boolean) -> Unit,
    action: () -> Unit,
) {
    surfaceBox {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            // weight is used directly as a height in dp, so a weight of 24f leaves a 24.dp gap
            // above the title.
            Spacer(modifier = Modifier.height(weight.dp))
            Text(text = title, style = Typography.buttonLabel)
            Text(text = subtitle)
            // The callback always receives true, whatever the state, and the button can be tapped
            // only while state is ButtonState.Default.
            TextButton(onClick = { onClick(true) }, enabled = state == ButtonState.Default) {
                Text(text = suffix)
            }
            TextButton(onClick = action, content = backLabel)
        }
    }
}

@Composable
fun itemCard(
    title: String,
    subtitle: String,
    selected: Boolean,
    state: ButtonState,
    onClick: (Boolean) -> Unit,
    onLongClick: (Boolean) -> Unit,
    onDismiss: (Boolean) -> Unit,
    onAction: (Boolean) -> Unit,
    action: () -> Unit,
) {
    surfaceBox {
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            Text(text = title, style = Typography.buttonLabel, maxLines = 1)
            Text(text = subtitle, maxLines = 1)
            // Every button in this card passes the selected value it was given, unchanged, so
            // callers must flip it themselves to toggle.
            TextButton(
                onClick = { onClick(selected) },
                enabled = state == ButtonState.Default,
                content = proceedLabel,
            )
            TextButton(onClick = { onLongClick(selected) }) { Text(text = title) }
            TextButton(onClick = { onDismiss(selected) }) { Text(text = subtitle) }
            // Unlike the first proceed button, this one ignores state and stays enabled.
            TextButton(onClick = { onAction(selected) }, content = proceedLabel)
            TextButton(onClick = action, content = backLabel)
        }
    }
}

@Composable
fun percentLabel(percent: String, action: () -> Unit) {
    surfaceBox {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(text = percent, style = Typography.buttonLabel)
            TextButton(onClick = action, content = proceedLabel)
        }
    }
}

/**
 * With the default enabled = false, the proceed button stays disabled unless the caller opts in.
 */
@Composable
fun phoneField(
    phone: String,
    placeholder: String,
    value: String,
    label: String,
    labelColor: Color = ColorTokens.phoneLabel,
    isSecondary: Boolean = false,
    enabled: Boolean = false,
    onValueChange: (Boolean) -> Unit,
    action: () -> Unit,
    leading: (() -> Unit)? = null,
) {
    surfaceBox {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(text = label, color = labelColor, maxLines = 1)
            // A blank phone, whether empty or only spaces, shows the placeholder instead.
            Text(text = phone.ifBlank { placeholder }, maxLines = 1)
            Text(text = value)
            TextButton(onClick = { onValueChange(isSecondary) }, enabled = enabled, content = proceedLabel)
            // The extra back button appears only when a leading callback is given.
            if (leading != null) {
                TextButton(onClick = leading, content = backLabel)
            }
            TextButton(onClick = action, content = backLabel)
        }
    }
}

@Composable
fun chipSection(
    title: String,
    isVisible: Boolean = true,
    style: ButtonState,
    enabled: Boolean = true,
    loading: Boolean = false,
    highlighted: Boolean?,
    value: String?,
    index: Int,
    onClick: (Boolean) -> Unit,
    onLongClick: () -> Unit,
    onDismiss: () -> Unit,
    onAction: () -> Unit,
) {
    surfaceBox {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // When isVisible is false, only the dismiss button is hidden and the rest of the panel
            // still renders.
            if (isVisible) {
                TextButton(onClick = onDismiss, content = backLabel)
            }
            Text(text = title, style = Typography.buttonLabel)
            // A null value skips the line entirely rather than showing an empty Text.
            value?.let { Text(text = it) }
            Text(text = index.toString())
            // A null highlighted is sent as false, and the button needs enabled true, loading
            // false and the Default style, so loading = true disables it even when enabled is
            // true.
            TextButton(
                onClick = { onClick(highlighted == true) },
                enabled = enabled && !loading && style == ButtonState.Default,
                content = proceedLabel,
            )
            TextButton(onClick = onLongClick, content = backLabel)
            TextButton(onClick = onAction, content = proceedLabel)
        }
    }
}

@Composable
fun surfaceBox(color: Color = ColorTokens.screenBackground, content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize()
            .background(color),
        content = content,
    )
}

@Composable
fun actionButton(action: () -> Unit) {
    surfaceBox { TextButton(onClick = action, content = backLabel) }
}
