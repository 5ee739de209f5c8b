/*
 * Describes a name cell: name and age labels, plus an optional check icon with its own offset,
 * size and tint. equals, hashCode and toString are written by hand over the same seven fields, so
 * a new field needs all three changed.
 */
package app.profile2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.render.PlText as TextLabel

internal data class ProfileNameCell(
    val name: TextLabel,
    val age: TextLabel,
    val check: Int?,
    val checkX: Dp,
    val checkY: Dp,
    val checkSize: Dp,
    val checkTint: Color?,
) {
    /**
     * Builds a cell without a check icon. Offsets are 0.dp, the size is 24.dp and there is no
     * tint, so the size field is filled even though no icon is drawn.
     */
    constructor(name: TextLabel, age: TextLabel) : this(name, age, null, 0.dp, 0.dp, 24.dp, null)

    /**
     * Checks the fields in declaration order and returns false at the first difference. A null
     * check or tint matches only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileNameCell) return false
        if (this.name != other.name) return false
        if (this.age != other.age) return false
        if (this.check != other.check) return false
        if (this.checkX != other.checkX) return false
        if (this.checkY != other.checkY) return false
        if (this.checkSize != other.checkSize) return false
        return this.checkTint == other.checkTint
    }

    override fun hashCode(): Int {
        val hn: Int = this.name.hashCode()
        val ha: Int = this.age.hashCode()
        // A missing check id adds 0, the same as an id whose hash is 0.
        val hc: Int = this.check?.hashCode() ?: 0
        val hx: Int = this.checkX.hashCode()
        val hy: Int = this.checkY.hashCode()
        val hs: Int = this.checkSize.hashCode()
        // The tint is hashed by its packed value, and null gives 0. Equal colours therefore hash
        // equally, as equals requires.
        val ht: Int = this.checkTint?.value?.hashCode() ?: 0
        // Six rounds of times-31 over seven fields, starting at name. With name hash 1 and all
        // others 0 the result is 31^6 = 887503681.
        return 31 * (31 * (31 * (31 * (31 * (31 * hn + ha) + hc) + hx) + hy) + hs) + ht
    }

    override fun toString(): String {
        val sx: String = this.checkX.toString()
        val sy: String = this.checkY.toString()
        val ss: String = this.checkSize.toString()
        // The output is labelled PlProfileName, and nullable check and checkTint print as null
        // when unset.
        val parts: StringBuilder = StringBuilder("PlProfileName(name=")
        parts.append(this.name)
        parts.append(", age=")
        parts.append(this.age)
        parts.append(", check=")
        parts.append(this.check)
        parts.append(", checkX=")
        parts.append(sx)
        parts.append(", checkY=")
        parts.append(sy)
        parts.append(", checkSize=")
        parts.append(ss)
        parts.append(", checkTint=")
        parts.append(this.checkTint)
        parts.append(")")
        return parts.toString()
    }
}
