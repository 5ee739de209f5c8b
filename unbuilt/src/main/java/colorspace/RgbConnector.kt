/*
 * Converts packed colors between two RGB spaces with one 3x3 matrix built at construction.
 * transform decodes each channel with the source decoder, applies the matrix, then encodes with
 * the destination encoder. It repacks the result in the destination space with alpha unchanged.
 * When the white points differ, both sides are adapted through D50 using the Bradford matrix.
 */
package colorspace

import app.brush.BrushStyle
import app.brush.ColorValue

class RgbConnector(
    private val source: RgbColorSpace,
    private val destination: RgbColorSpace,
    intent: Int
) : ColorSpaceConnector(destination, source, destination, null) {
    private val transformMatrix: FloatArray

    init {
        val destWhitePoint = destination.whitePoint
        val sourceWhitePoint = source.whitePoint
        val sourceXyz = source.toXyz
        val destXyz = destination.fromXyz

        // With equal white points no adaptation is needed, so only the destination fromXyz and the
        // source toXyz are combined.
        transformMatrix = if (ChromaticAdaptation.isSameWhitePoint(sourceWhitePoint, destWhitePoint)) {
            ChromaticAdaptation.multiply(destXyz, sourceXyz)
        } else {
            val sourceWhite = sourceWhitePoint.getXyz()
            val destWhite = destWhitePoint.getXyz()
            val d50 = ChromaticAdaptation.D50
            val d50Xyz = ChromaticAdaptation.d50Xyz
            val bradford = AdaptationMatrices.bradford.matrix

            val source2D50 = if (ChromaticAdaptation.isSameWhitePoint(sourceWhitePoint, d50)) {
                sourceXyz
            } else {
                // A copy is passed so nothing adapt does to its third argument can change the
                // shared d50Xyz.
                val dst = d50Xyz.copyOf()
                ChromaticAdaptation.multiply(ChromaticAdaptation.adapt(bradford, sourceWhite, dst), sourceXyz)
            }

            val d502d = if (ChromaticAdaptation.isSameWhitePoint(destWhitePoint, d50)) {
                destXyz
            } else {
                val dst = d50Xyz.copyOf()
                // The destination side is adapted from its own toXyz and then inverted, so it is
                // applied after the source side.
                val inverse = ChromaticAdaptation.invert(
                    ChromaticAdaptation.multiply(ChromaticAdaptation.adapt(bradford, destWhite, dst), destination.toXyz)
                )
                inverse
            }

            // Intent 3 scales the source matrix per component by the source white XYZ divided by
            // the destination white XYZ. For example, an X of 0.95 over 0.96 gives about 0.99.
            val transform = if (intent == 3) {
                val sourceScale = FloatArray(3)
                sourceScale[0] = sourceWhite[0] / destWhite[0]
                sourceScale[1] = sourceWhite[1] / destWhite[1]
                sourceScale[2] = sourceWhite[2] / destWhite[2]
                ChromaticAdaptation.multiplyDiagonal(sourceScale, source2D50)
            } else {
                source2D50
            }

            ChromaticAdaptation.multiply(d502d, transform)
        }
    }

    override fun transform(packedColor: Long): Long {
        val red = ColorValue.red(packedColor)
        val green = ColorValue.green(packedColor)
        val blue = ColorValue.blue(packedColor)
        val alpha = ColorValue.alpha(packedColor)

        val eotfFunction = source.decoder
        val decodedR = eotfFunction.apply(red.toDouble()).toFloat()
        val decodedG = eotfFunction.apply(green.toDouble()).toFloat()
        val decodedB = eotfFunction.apply(blue.toDouble()).toFloat()

        // The matrix is read column-major: the element at row r, column c sits at index c*3+r.
        val x = transformMatrix[0] * decodedR + transformMatrix[3] * decodedG + transformMatrix[6] * decodedB
        val y = transformMatrix[1] * decodedR + transformMatrix[4] * decodedG + transformMatrix[7] * decodedB
        val z = transformMatrix[2] * decodedR + transformMatrix[5] * decodedG + transformMatrix[8] * decodedB

        val oetfFunction = destination.encoder
        return BrushStyle.pack(
            oetfFunction.apply(x.toDouble()).toFloat(),
            oetfFunction.apply(y.toDouble()).toFloat(),
            oetfFunction.apply(z.toDouble()).toFloat(),
            alpha,
            destination
        )
    }
}
