/*
 * Holds where one match item is drawn and what it shows: position, size, name placement, an
 * optional online dot, a photo URL and an optional click callback. The data class compares all
 * twelve properties. The hand-written hashCode also covers all twelve, plus a zero photo slot, so
 * equal items still hash equal.
 */
package app.chat

import androidx.compose.ui.unit.Dp

internal data class MatchItemState(
    val x: Dp,
    val y: Dp,
    val size: Dp,
    val name: String?,
    val online: Boolean?,
    val big: Boolean,
    val dotX: Dp?,
    val dotY: Dp?,
    val nameWidth: Dp,
    val nameY: Dp,
    val photoUrl: String?,
    val onClick: (() -> Unit)?,
) {
    /**
     * Each step is result = 31 * result + h, and a null property hashes to 0. So a missing name or
     * dot adds only the multiplier.
     */
    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + size.hashCode()
        // The photo slot is always null and adds nothing but its multiplier.
        result = 31 * result
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (online?.hashCode() ?: 0)
        result = 31 * result + big.hashCode()
        result = 31 * result + (dotX?.hashCode() ?: 0)
        result = 31 * result + (dotY?.hashCode() ?: 0)
        result = 31 * result + nameWidth.hashCode()
        result = 31 * result + nameY.hashCode()
        result = 31 * result + (photoUrl?.hashCode() ?: 0)
        result = 31 * result + (onClick?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PlMatch(x=$x, y=$y, size=$size, photo=null, name=$name, online=$online, big=$big, dotX=$dotX, " +
            "dotY=$dotY, nameWidth=$nameWidth, nameY=$nameY, photoUrl=$photoUrl, onClick=$onClick)"
}
