/*
 * Describes one text input: label, current value, hint, optional counter text, multiline flag and
 * keyboard type.
 */
package app.profile2

import androidx.compose.ui.text.input.KeyboardType

data class PlEditInput(
    val label: String,
    val value: String,
    val hint: String,
    val multiline: Boolean = false,
    val counter: String? = null,
    val keyboard: KeyboardType = KeyboardType.Text
)
