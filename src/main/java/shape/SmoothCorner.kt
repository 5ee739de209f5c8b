package shape

import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Geometry of one smoothed ("squircle") corner of [radius] px: the corner takes [extent] px of each
 * edge; the outer curve uses [firstSpan], [secondSpan] and [thirdSpan] along the edge and [depth]
 * across it, joined by a circular arc of chord [arcLength]. [smoothing] 0 gives a plain rounded
 * corner; the extent never passes [maxRadius], and smoothing gives way first.
 */
class SmoothCorner(radius: Float, smoothing: Float, maxRadius: Float) {
    val extent: Float
    val firstSpan: Float
    val secondSpan: Float
    val thirdSpan: Float
    val arcLength: Float
    val depth: Float

    init {
        val r = min(radius, maxRadius).coerceAtLeast(0f)
        var s = smoothing
        var p = (1 + s) * r
        if (p > maxRadius && r > 0f) {
            s = (maxRadius / r - 1).coerceIn(0f, s)
            p = min(p, maxRadius)
        }
        val arcMeasure = 90f * (1 - s)
        arcLength = sin(rad(arcMeasure / 2)) * r * sqrt(2f)
        val alpha = (90f - arcMeasure) / 2
        val p3ToP4 = r * tan(rad(alpha / 2))
        val beta = 45f * s
        thirdSpan = p3ToP4 * cos(rad(beta))
        depth = thirdSpan * tan(rad(beta))
        secondSpan = (p - arcLength - thirdSpan - depth) / 3
        firstSpan = 2 * secondSpan
        extent = p
    }

    private fun rad(degrees: Float) = degrees * (Math.PI / 180).toFloat()
}
