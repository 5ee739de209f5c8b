/*
 * Immutable layout and content snapshot of the note sheet: Dp positions and heights for each
 * block, the typed value with its counter, and the send button's state and texts.
 */
package app.feed

import androidx.compose.ui.unit.Dp
import app.render.ButtonState

data class NoteSheetState(
    val y: Dp,
    val height: Dp,
    val title: String = "Отправь записку",
    val subtitle: String,
    val subtitleHeight: Dp,
    val textY: Dp,
    val fieldLabel: String = "Текст записки",
    val counter: String,
    val fieldY: Dp,
    val fieldHeight: Dp,
    val hint: String = "Сделай комплимент",
    val value: String,
    val valueHeight: Dp,
    val blocked: Boolean,
    val autofocus: Boolean = true,
    val button: String = "Отправить",
    val buttonY: Dp,
    val buttonState: ButtonState
)
