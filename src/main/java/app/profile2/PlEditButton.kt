/*
 * Describes a button: its label, which has a default, and an optional click handler.
 */
package app.profile2

data class PlEditButton(
    val text: String = "Показать анкету",
    val onClick: (() -> Unit)?,
)
