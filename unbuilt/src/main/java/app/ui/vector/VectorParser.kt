/*
 * Reads float attributes from vector XML, falling back to a default when the attribute is absent,
 * and ORs each TypedArray's changingConfigurations into config.
 */
package app.ui.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser

data class VectorParser(
    val xmlParser: XmlResourceParser,
    var config: Int = 0
) {

    val parserState = ParserState(12)

    fun getFloatAttr(array: TypedArray, attr: String, idx: Int, defValue: Float): Float {
        val result = if (AttributeUtils.hasAttribute(xmlParser, attr)) {
            array.getFloat(idx, defValue)
        } else {
            defValue
        }
        // config is updated even when the default is returned.
        addConfig(array.changingConfigurations)
        return result
    }

    fun addConfig(more: Int) {
        config = more or config
    }

    override fun toString(): String = "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
}
