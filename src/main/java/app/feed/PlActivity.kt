/*
 * Holds an activity line's text, online flag and inset.
 */
package app.feed

import androidx.compose.ui.unit.Dp

data class PlActivity(val text: String, val online: Boolean, val inset: Dp)
