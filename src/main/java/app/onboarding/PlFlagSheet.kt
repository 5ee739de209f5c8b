/*
 * Holds the values needed to draw one editable sheet at vertical position y: text, label,
 * placeholder, input and button states, and optional change, save and dismiss callbacks.
 */
package app.onboarding

import androidx.compose.ui.unit.Dp
import app.render.ButtonState
import app.render.CityPickerAction as InputState

data class PlFlagSheet(
    val y: Dp,
    val height: Dp,
    val label: String,
    val value: String,
    val placeholder: String,
    val inputState: InputState,
    val buttonState: ButtonState,
    val onValueChange: ((String) -> Unit)?,
    val onSave: (() -> Unit)?,
    val onDismiss: (() -> Unit)?,
)
