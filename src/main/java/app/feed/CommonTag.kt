/*
 * Holds a tag's text, width and an optional fill colour.
 */
package app.feed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class PlCommonTag(val text: String, val width: Dp, val fill: Color? = null)
