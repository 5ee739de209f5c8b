/*
 * Two filled input fields share one look. Each is a full-width column at least 56 dp tall on a
 * grey background with 16 dp rounded corners, padded 16 dp by 8 dp, with a small caption above a
 * BasicTextField. Both are stateless: every edit goes to the callback, and the field changes only
 * when the caller passes the new value back. The placeholder is drawn in decorationBox before the
 * inner field, so it lies under the cursor and shows only while value is empty.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import app.theme.Typography

/**
 * A filled text field: [label] above the text, [placeholder] while it is empty, one line when
 * [singleLine].
 */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    placeholder: String,
    singleLine: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    Column(
        Modifier.fillMaxWidth().heightIn(min = 56.dp)
            .background(ColorTokens.neutral300, RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        // The label stays visible whether or not the field has text.
        Text(label, color = ColorTokens.info, style = Typography.overline)
        // keyboardType only picks the keyboard that opens; it does not limit which characters the
        // field takes.
        BasicTextField(
            value, onValueChange, Modifier.fillMaxWidth(),
            singleLine = singleLine,
            textStyle = Typography.caption.copy(color = ColorTokens.onyx),
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            decorationBox = { inner ->
                if (value.isEmpty()) Text(placeholder, color = ColorTokens.info, style = Typography.caption)
                inner()
            },
        )
    }
}

/**
 * The answer field of the voice interview: [title] above it when given, [label] while it is empty;
 * it takes no typing while not [enabled].
 */
@Composable
fun ChatInputField(value: String, onChange: (String) -> Unit, title: String?, label: String, enabled: Boolean, singleLine: Boolean) {
    Column(
        Modifier.fillMaxWidth().heightIn(min = 56.dp)
            .background(ColorTokens.neutral300, RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        // The caption is optional here. No keyboard options are passed, so the default text
        // keyboard opens.
        title?.let { Text(it, color = ColorTokens.info, style = Typography.overline) }
        // While not enabled, the field takes no focus or typing but still shows value.
        BasicTextField(
            value, onChange, Modifier.fillMaxWidth(),
            enabled = enabled,
            singleLine = singleLine,
            textStyle = Typography.caption.copy(color = ColorTokens.onyx),
            decorationBox = { inner ->
                if (value.isEmpty()) Text(label, color = ColorTokens.info, style = Typography.caption)
                inner()
            },
        )
    }
}
