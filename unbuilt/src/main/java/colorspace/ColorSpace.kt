/*
 * Abstract base for color spaces identified by id, name and a packed model value. Subclasses
 * supply component ranges, packing, luminance and conversion. Construction throws
 * IllegalArgumentException for an empty name or an id outside -1..63, such as 64. hashCode mixes
 * the name hash, the model and the id.
 */
package colorspace

import androidx.fragment.app.q0_2

abstract class ColorSpace(
    val id: Int,
    val name: String,
    val model: Long
) {

    abstract fun getMinValue(component: Int): Float
    abstract fun getMaxValue(component: Int): Float

    open fun isSrgb(): Boolean = false

    abstract fun packColor(red: Float, green: Float, blue: Float): Long

    abstract fun luminance(red: Float, green: Float, blue: Float): Float

    init {
        require(name.isNotEmpty()) {
            "The name of a color space cannot be null and must contain at least 1 character"
        }
        require(id in -1..63) {
            "The id must be between -1 and 63"
        }
    }

    final override fun toString(): String = "$name (id=$id, model=${ColorModelUtil.modelName(model)})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because of the javaClass check, two different subclasses never compare equal, even with
        // the same id, name and model.
        if (other == null || javaClass != other.javaClass) return false

        val colorSpace = other as ColorSpace
        return id == colorSpace.id && name == colorSpace.name && ColorModelUtil.equalsModel(
            model,
            colorSpace.model
        )
    }

    abstract fun convert(
        red: Float,
        green: Float,
        blue: Float,
        alpha: Float,
        targetColorSpace: ColorSpace
    ): Long

    override fun hashCode(): Int {
        var result = name.hashCode() * 31
        result = q0_2.f(result, 31, model)
        result += id
        return result
    }
}
