/*
 * Holds guide layer geometry: a centre point with optional rotation, pictures, an optional
 * subtitle, an action label with a fixed default, and optional close and ellipse shapes.
 */
package app.feed

import androidx.compose.ui.unit.Dp as FloatUtils

data class PlFeedGuide(
    val cx: FloatUtils,
    val cy: FloatUtils,
    val rotation: Float = 0f,
    val pics: List<PlGuidePic>,
    val subtitle: String?,
    val subtitleY: FloatUtils,
    val subtitleHeight: FloatUtils,
    val action: String? = "Понятно",
    val actionY: FloatUtils,
    val close: PlaceholderRect? = null,
    val ellipses: List<Pair<Float, Float>> = emptyList(),
)
