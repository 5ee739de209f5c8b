/*
 * A function over a Number for an RgbColorSpace. Kind 0 bounds the input to minValue..maxValue
 * through IconResourceLoader.clamp, then applies encoderRaw. Any other kind applies decoderRaw
 * first, then bounds the result.
 */
package colorspace

import app.icons.IconResourceLoader
import kotlin.jvm.internal.Lambda

class ColorSpaceLambda(
    private val colorSpace: RgbColorSpace,
    private val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val n = value as Number
        val d = n.toDouble()
        return when (kind) {
            0 -> colorSpace.encoderRaw.apply(IconResourceLoader.clamp(d, colorSpace.minValue.toDouble(), colorSpace.maxValue.toDouble()))
            else -> IconResourceLoader.clamp(colorSpace.decoderRaw.apply(d), colorSpace.minValue.toDouble(), colorSpace.maxValue.toDouble())
        }
    }
}
