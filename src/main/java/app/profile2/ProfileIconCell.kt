/*
 * Describes one positioned icon cell: its box in Dp, an icon id, the icon size, corner radius, an
 * optional tint and an optional dash pair. The class keeps data-class semantics but spells out
 * equals, hashCode and toString by hand, so all three must be updated together when a field is
 * added.
 */
package app.profile2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal data class ProfileIconCell(
    val x: Dp,
    val y: Dp,
    val width: Dp,
    val height: Dp,
    val icon: Int,
    val iconSize: Dp,
    val radius: Dp,
    val tint: Color?,
    val dashes: Pair<Float, Float>?,
) {
    /**
     * Compares all nine constructor fields in declaration order and stops at the first mismatch.
     * The dash pairs are compared by Pair equality, so two null dash pairs count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileIconCell) return false
        if (this.x != other.x) return false
        if (this.y != other.y) return false
        if (this.width != other.width) return false
        if (this.height != other.height) return false
        if (this.icon != other.icon) return false
        if (this.iconSize != other.iconSize) return false
        if (this.radius != other.radius) return false
        if (this.tint != other.tint) return false
        return this.dashes == other.dashes
    }

    override fun hashCode(): Int {
        val hx: Int = this.x.hashCode()
        val hy: Int = this.y.hashCode()
        val hW: Int = this.width.hashCode()
        val hH: Int = this.height.hashCode()
        // An icon id of 7 hashes to 7.
        val hI_: Int = Integer.hashCode(this.icon)
        val hIS: Int = this.iconSize.hashCode()
        val hR: Int = this.radius.hashCode()
        // A null tint contributes 0. Equal colours share the same packed value, so this stays
        // consistent with the tint comparison in equals.
        val hT_: Int = this.tint?.value?.hashCode() ?: 0
        // The fields are folded left to right with multiplier 31, starting from x, and a null
        // dashes adds 0. If every field hash is 0 except y = 1, the result is 31^7, because y is
        // multiplied in seven more times; larger values wrap on Int overflow.
        return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * hx + hy) + hW) + hH) + hI_) + hIS) + hR) + hT_) + (this.dashes?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val sx: String = this.x.toString()
        val sy: String = this.y.toString()
        val sW: String = this.width.toString()
        val sH: String = this.height.toString()
        val sI_: String = this.iconSize.toString()
        val sR: String = this.radius.toString()
        // The output starts with PlProfileIconCell and uses w and h for width and height. Nullable
        // tint and dashes print as null when absent.
        val parts: StringBuilder = StringBuilder("PlProfileIconCell(x=")
        parts.append(sx)
        parts.append(", y=")
        parts.append(sy)
        parts.append(", w=")
        parts.append(sW)
        parts.append(", h=")
        parts.append(sH)
        parts.append(", icon=")
        parts.append(this.icon)
        parts.append(", iconSize=")
        parts.append(sI_)
        parts.append(", radius=")
        parts.append(sR)
        parts.append(", tint=")
        parts.append(this.tint)
        parts.append(", dashes=")
        parts.append(this.dashes)
        parts.append(")")
        return parts.toString()
    }
}
