/*
 * Pairs a value label with its caption label.
 */
package app.profile2

import app.render.PlText as TextLabel

data class PlProfileTimer(
    val value: TextLabel,
    val caption: TextLabel,
)
