/*
 * Holds where the profile header draws its gear button, photo, edit button and percent label,
 * together with their drawable IDs, tints and sizes. The data class carries no logic, and whatever
 * renders the header reads these values.
 */
package app.profile2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.render.PlText as TextLabel

/**
 * Each button has an icon position (X, Y) and its own box rectangle (X, Y, W, H), and the two are
 * set independently. The photo can come from a drawable ID, from photoUrl, or from neither,
 * because both are nullable. The percent label is optional, but its frame is always given.
 */
data class PlProfileTop(
    val gear: Int,
    val gearX: Dp,
    val gearY: Dp,
    val photo: Int?,
    val photoX: Dp,
    val photoY: Dp,
    val photoSize: Dp,
    val edit: Int,
    val editX: Dp,
    val editY: Dp,
    val gearTint: Color?,
    val editTint: Color?,
    val gearBoxX: Dp,
    val gearBoxY: Dp,
    val gearBoxW: Dp,
    val gearBoxH: Dp,
    val editBoxX: Dp,
    val editBoxY: Dp,
    val editBoxW: Dp,
    val editBoxH: Dp,
    val percent: TextLabel?,
    val percentX: Dp,
    val percentY: Dp,
    val percentW: Dp,
    val percentH: Dp,
    val photoUrl: String?,
) {
    // Uses the default gear and edit drawables, with no photo and no photo URL.
    constructor(
        gearX: Dp,
        gearY: Dp,
        photoX: Dp,
        photoY: Dp,
        photoSize: Dp,
        editX: Dp,
        editY: Dp,
        gearTint: Color?,
        editTint: Color?,
        gearBoxX: Dp,
        gearBoxY: Dp,
        gearBoxW: Dp,
        gearBoxH: Dp,
        editBoxX: Dp,
        editBoxY: Dp,
        editBoxW: Dp,
        editBoxH: Dp,
        percent: TextLabel?,
        percentX: Dp,
        percentY: Dp,
        percentW: Dp,
        percentH: Dp,
    ) : this(
        2131230972,
        gearX,
        gearY,
        null,
        photoX,
        photoY,
        photoSize,
        2131231004,
        editX,
        editY,
        gearTint,
        editTint,
        gearBoxX,
        gearBoxY,
        gearBoxW,
        gearBoxH,
        editBoxX,
        editBoxY,
        editBoxW,
        editBoxH,
        percent,
        percentX,
        percentY,
        percentW,
        percentH,
        null,
    )
}
