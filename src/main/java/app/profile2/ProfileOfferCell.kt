/*
 * Describes a positioned offer card: its box, a list of circles, a tinted icon with its position
 * and size, title, subtitle and button labels with the button's own box, a fill colour and an
 * optional background id. Like the other cells, it overrides equals, hashCode and toString by hand
 * across all nineteen fields. Any field added to the constructor must be added to each of the
 * three methods, or equal cards may hash differently or print incompletely.
 */
package app.profile2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.render.PlText as TextLabel

internal data class ProfileOfferCell(
    val x: Dp,
    val y: Dp,
    val width: Dp,
    val height: Dp,
    val circles: List<ProfileCircle>,
    val icon: Int,
    val iconX: Dp,
    val iconY: Dp,
    val iconTint: Color?,
    val title: TextLabel,
    val subtitle: TextLabel,
    val button: TextLabel,
    val buttonX: Dp,
    val buttonY: Dp,
    val buttonWidth: Dp,
    val buttonHeight: Dp,
    val fill: Color,
    val iconSize: Dp,
    val background: Int?,
) {
    /**
     * Field-by-field check in constructor order, returning false at the first difference. The
     * circles list is compared element by element, and the nullable iconTint and background match
     * only when both are null or both are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileOfferCell) return false
        if (this.x != other.x) return false
        if (this.y != other.y) return false
        if (this.width != other.width) return false
        if (this.height != other.height) return false
        if (this.circles != other.circles) return false
        if (this.icon != other.icon) return false
        if (this.iconX != other.iconX) return false
        if (this.iconY != other.iconY) return false
        if (this.iconTint != other.iconTint) return false
        if (this.title != other.title) return false
        if (this.subtitle != other.subtitle) return false
        if (this.button != other.button) return false
        if (this.buttonX != other.buttonX) return false
        if (this.buttonY != other.buttonY) return false
        if (this.buttonWidth != other.buttonWidth) return false
        if (this.buttonHeight != other.buttonHeight) return false
        if (this.fill != other.fill) return false
        if (this.iconSize != other.iconSize) return false
        return this.background == other.background
    }

    /**
     * Accumulates one field at a time with multiplier 31, starting from the hash of x. Since 18
     * more fields follow, x is multiplied by 31 eighteen times, wrapping on Int overflow. If every
     * field hash is 0 except background = 5, the result is exactly 5.
     */
    override fun hashCode(): Int {
        var result: Int = this.x.hashCode()
        result = 31 * result + this.y.hashCode()
        result = 31 * result + this.width.hashCode()
        result = 31 * result + this.height.hashCode()
        result = 31 * result + this.circles.hashCode()
        // The icon id is added as is, which equals its own Int hash.
        result = 31 * result + this.icon
        result = 31 * result + this.iconX.hashCode()
        result = 31 * result + this.iconY.hashCode()
        // A null tint adds 0. Otherwise the packed colour value is hashed, matching equality on
        // Color.
        result = 31 * result + (this.iconTint?.value?.hashCode() ?: 0)
        result = 31 * result + this.title.hashCode()
        result = 31 * result + this.subtitle.hashCode()
        result = 31 * result + this.button.hashCode()
        result = 31 * result + this.buttonX.hashCode()
        result = 31 * result + this.buttonY.hashCode()
        result = 31 * result + this.buttonWidth.hashCode()
        result = 31 * result + this.buttonHeight.hashCode()
        // fill is non-null, so it is hashed directly without a fallback.
        result = 31 * result + this.fill.hashCode()
        result = 31 * result + this.iconSize.hashCode()
        // A missing background contributes 0 in the final step.
        return 31 * result + (this.background?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val sx: String = this.x.toString()
        val sy: String = this.y.toString()
        val sW: String = this.width.toString()
        val sH: String = this.height.toString()
        val sIX: String = this.iconX.toString()
        val sIY: String = this.iconY.toString()
        val sBX: String = this.buttonX.toString()
        val sBY: String = this.buttonY.toString()
        val sBW: String = this.buttonWidth.toString()
        val sBH: String = this.buttonHeight.toString()
        val sFill: String = this.fill.toString()
        val sI_: String = this.iconSize.toString()
        // The output begins with PlProfileOffer and shortens width, height and the button sizes to
        // w, h, buttonW and buttonH. The list, the labels and the nullable fields use their own
        // string forms.
        val parts: StringBuilder = StringBuilder("PlProfileOffer(x=")
        parts.append(sx)
        parts.append(", y=")
        parts.append(sy)
        parts.append(", w=")
        parts.append(sW)
        parts.append(", h=")
        parts.append(sH)
        parts.append(", circles=")
        parts.append(this.circles)
        parts.append(", icon=")
        parts.append(this.icon)
        parts.append(", iconX=")
        parts.append(sIX)
        parts.append(", iconY=")
        parts.append(sIY)
        parts.append(", iconTint=")
        parts.append(this.iconTint)
        parts.append(", title=")
        parts.append(this.title)
        parts.append(", subtitle=")
        parts.append(this.subtitle)
        parts.append(", button=")
        parts.append(this.button)
        parts.append(", buttonX=")
        parts.append(sBX)
        parts.append(", buttonY=")
        parts.append(sBY)
        parts.append(", buttonW=")
        parts.append(sBW)
        parts.append(", buttonH=")
        parts.append(sBH)
        parts.append(", fill=")
        parts.append(sFill)
        parts.append(", iconSize=")
        parts.append(sI_)
        parts.append(", background=")
        parts.append(this.background)
        parts.append(")")
        return parts.toString()
    }
}
