package H1

import androidx.compose.ui.text.style.TextAlign

// The text alignment that the app's compiled-form Kotlin names by R8.

object i_2 {
    /** TextAlign by its number: 1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End. */
    operator fun invoke(value: Int): TextAlign = TextAlign.values()[value - 1]
    fun a(): TextAlign = TextAlign.Start
}
