/*
 * Describes a sheet button: its text, a secondary flag, a ButtonState defaulting to Default, and
 * an optional click handler.
 */
package app.render

data class PlSheetButton(
    val text: String,
    val secondary: Boolean = false,
    val state: ButtonState = ButtonState.Default,
    val onClick: (() -> Unit)? = null,
)
