/*
 * Describes a screen showing a captured bitmap, built from six constructor values, while photo,
 * photoCrop, helper, title, camera and cameraError are fixed for every instance. Equality, hashing
 * and the string form are written by hand over all twelve properties. Because the fixed ones never
 * differ, equality in practice depends only on the constructor values.
 */
package app.camera.ui

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.render.CameraState
import app.render.PlImageCrop
import ru.valrarel.app.R

class SelfieState(
    val bitmap: Bitmap?,
    val titleWidth: Dp,
    val trashTint: Color,
    val switchTint: Color,
    val loading: Boolean,
   val snack: Int?
) {
    /**
     * These three are always null, so each adds 0 to the hash and never makes two instances
     * unequal.
     */
    val photo: Int? = null
    val photoCrop: PlImageCrop? = null
    val helper: Int? = null
    val title = R.string.camera_title
    val camera  = CameraState.Done
    val cameraError = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelfieState) return false
        return photo == other.photo &&
            photoCrop == other.photoCrop &&
            bitmap == other.bitmap &&
            helper == other.helper &&
            title == other.title &&
            titleWidth == other.titleWidth &&
            camera == other.camera &&
            trashTint == other.trashTint &&
            switchTint == other.switchTint &&
            cameraError == other.cameraError &&
            loading == other.loading &&
            snack == other.snack
    }

    override fun hashCode(): Int {
        // Each step multiplies the running hash by 31 and then adds the next property's hash, with
        // null counting as 0. Any two instances that equals accepts therefore hash the same.
        var result = photo?.hashCode() ?: 0
        result = result * 31 + (photoCrop?.hashCode() ?: 0)
        result = result * 31 + (bitmap?.hashCode() ?: 0)
        result = result * 31 + (helper?.hashCode() ?: 0)
        result = result * 31 + title.hashCode()
        result = result * 31 + titleWidth.hashCode()
        result = result * 31 + camera.hashCode()
        result = result * 31 + trashTint.hashCode()
        result = result * 31 + switchTint.hashCode()
        result = result * 31 + cameraError.hashCode()
        result = result * 31 + loading.hashCode()
        // snack is the only nullable constructor value, so it uses the same null-as-0 rule as the
        // fixed fields above.
        result = result * 31 + (snack?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PlSelfieState(photo=$photo, photoCrop=$photoCrop, bitmap=$bitmap, helper=$helper, title=$title" +
            ", titleWidth=$titleWidth, camera=$camera, trashTint=$trashTint, switchTint=$switchTint" +
            ", cameraError=$cameraError, loading=$loading, snack=$snack)"
}
