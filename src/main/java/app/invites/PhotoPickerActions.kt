/*
 * Acts as a one-argument callback whose work depends on caseId; here every caseId takes the same
 * branch, which handles the result of a camera capture. The pending capture file sits in
 * listState, and invoke clears it, compresses it into a new upload file when picked is true,
 * deletes the raw capture, and then publishes the new file, a bitmap decoded from it and the
 * Selfie status. compressPhoto reads the image bounds first, decodes a subsampled bitmap, applies
 * the EXIF rotation, scales to 1600 through ImageFiles and writes a quality 85 JPEG.
 */
package app.invites

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import androidx.compose.runtime.MutableState
import app.camera.ui.VerificationStatus
import app.media.ImageFiles
import java.io.File
import java.io.FileOutputStream

// caseId selects which of the bundled actions this instance performs.
class PhotoPickerActions private constructor(
    private val caseId: Int,
    private val listState: MutableState<Any?>,
    private val selectedState: MutableState<Any?>,
    private val itemsState: MutableState<Any?>,
    private val pickState: MutableState<Any?>,
    private val extra: Any?,
) : (Any?) -> Unit {

    /**
     * Public entry point that takes extra first and caseId last and reorders them for the private
     * constructor.
     */
    constructor(
        extra: Any?,
        listState: MutableState<Any?>,
        selectedState: MutableState<Any?>,
        itemsState: MutableState<Any?>,
        pickState: MutableState<Any?>,
        caseId: Int,
    ) : this(caseId, listState, selectedState, itemsState, pickState, extra)

    override fun invoke(picked: Any?) {
        when (caseId) {
            // Cases 0 (the invites list) and 1 (the profile editor's field pickers) stand in the unbuilt copy of this file.
            else -> {
                // picked must be a Boolean here; any other value throws a ClassCastException.
                val didTake = picked as Boolean
                val source = listState.value as File?
                listState.value = null
                if (didTake && source != null) {
                    val context = extra as Context
                    // Any exception from compression is caught, so a failure only leaves listState
                    // cleared and publishes nothing.
                    val compressed = runCatching {
                        compressPhoto(context, source)
                    }
                    // The raw capture is deleted whether compression succeeded or not.
                    source.delete()
                    val file = compressed.getOrNull()
                    if (file != null) {
                        selectedState.value = file
                        // Decoded again from the compressed file, so the preview shows the same
                        // pixels that will be uploaded.
                        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                        itemsState.value = bitmap
                        pickState.value = VerificationStatus.Selfie
                    }
                }
            }
        }
    }

    private fun compressPhoto(context: Context, source: File): File? {
        val sourcePath = source.absolutePath
        val bounds = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(sourcePath, bounds)
        // Bounds that are not positive mean the file could not be read as an image; returning null
        // makes invoke publish nothing.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null
        }
        val maxSide = kotlin.math.max(bounds.outWidth, bounds.outHeight)
        var sampleSize = 1
        // Doubles until the long side fits within 3200 after integer division: for 8000 px, 8000/1
        // and 8000/2 are too large and 8000/4 = 2000 fits, so sampleSize is 4.
        while (maxSide / sampleSize > 3200) {
            sampleSize *= 2
        }
        val decodeOptions = BitmapFactory.Options().apply {
            inSampleSize = sampleSize
        }
        val sampledBitmap = BitmapFactory.decodeFile(sourcePath, decodeOptions) ?: return null
        val orientation = ExifInterface(sourcePath).getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL,
        )
        // Only the three pure rotations are applied; mirrored and other EXIF orientations are
        // treated as no rotation.
        val rotationDegrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        val rotatedBitmap = if (rotationDegrees == 0f) {
            sampledBitmap
        } else {
            val matrix = Matrix().apply {
                postRotate(rotationDegrees)
            }
            Bitmap.createBitmap(
                sampledBitmap,
                0,
                0,
                sampledBitmap.width,
                sampledBitmap.height,
                matrix,
                true,
            )
        }
        // createBitmap can return its source unchanged, so the sampled bitmap is recycled only
        // when a separate copy was made.
        if (rotatedBitmap != sampledBitmap) {
            sampledBitmap.recycle()
        }
        val scaledBitmap = ImageFiles.scaleBitmap(rotatedBitmap, 1600)
        // Same rule for the scaled bitmap: recycle the rotated one only when scaling produced a
        // new object.
        if (scaledBitmap != rotatedBitmap) {
            rotatedBitmap.recycle()
        }
        val resultFile = ImageFiles.newUploadFile(context)
        FileOutputStream(resultFile).use { outputStream ->
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)
        }
        // Safe to free here because invoke decodes its own preview from the written file.
        scaledBitmap.recycle()
        return resultFile
    }
}
