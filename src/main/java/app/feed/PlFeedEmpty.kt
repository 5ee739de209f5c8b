/*
 * Holds placement values for a picture, a title and a subtitle, plus an optional button whose
 * offsets default to zero and width to 135.
 */
package app.feed

import androidx.compose.ui.unit.Dp as FloatUtils

data class PlFeedEmpty(
    val pic: Int,
    val picY: FloatUtils,
    val title: String,
    val subtitle: String,
    val subtitleHeight: FloatUtils,
    val textY: FloatUtils,
    val button: String? = null,
    val buttonX: FloatUtils = FloatUtils(0f),
    val buttonY: FloatUtils = FloatUtils(0f),
    val buttonWidth: FloatUtils = FloatUtils(135f),
    val buttonIcon: Int? = null,
)
