/*
 * Turns a picture behind a URI into a JPEG upload file in the cache directory whose longest side
 * is at most 1600 pixels, and renames existing files to a JPEG name. compressFromUri first tries a
 * bounds-then-sampled decode straight from the stream, and if that yields null falls back to
 * reading all bytes into memory and decoding them. Both paths go through scaleBitmap and
 * newUploadFile and write at quality 85. Exceptions in either path are caught and become null, so
 * callers see null rather than a thrown error.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlin.io.FileSystemException as FileCopyException
import kotlin.io.FileSystemException as FileOperationException
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.math.max

object ImageFiles {

    /**
     * Переименовывает файл в JPEG с уникальным именем, если у него другое расширение.
     * Если переименовать не удалось, файл копируется, а исходный удаляется.
     */
    fun renameToJpeg(file: File): File {
        // Only the exact extension jpeg, in any letter case, is kept as is, so a .jpg or
        // extension-less file still gets a new name.
        val currentExtension = file.name.substringAfterLast('.', "")
        if (currentExtension.equals("jpeg", ignoreCase = true)) {
            return file
        }
        // The new name is photo_ followed by the current time in milliseconds, placed in the same
        // folder as the original.
        val newFile = File(file.parentFile, "${"photo"}_${System.currentTimeMillis()}.jpeg")
        // renameTo can fail, for example across file systems, so the fallback copies the bytes and
        // deletes the source, throwing FileSystemException when the source is gone or an existing
        // target cannot be deleted.
        if (!file.renameTo(newFile)) {
            val src = file
            val dst = newFile
            if (!src.exists()) {
                throw FileOperationException(src, null, "The source file doesn't exist.")
            }
            if (dst.exists()) {
                if (!dst.delete()) {
                    throw FileOperationException(
                        file = src,
                        other = dst,
                        reason = "Tried to overwrite the destination, but failed to delete it."
                    )
                }
            }
            // A directory source only gets an empty target directory here, and its contents are
            // not copied.
            if (src.isDirectory) {
                if (!dst.mkdirs()) {
                    throw FileCopyException(
                        src,
                        dst,
                        "Failed to create target directory."
                    )
                }
            } else {
                dst.parentFile?.mkdirs()
                FileInputStream(src).use { input ->
                    FileOutputStream(dst).use { output ->
                        input.copyTo(output)
                    }
                }
            }
            // The result of delete is ignored, so the new file is returned even if the original is
            // still there.
            src.delete()
        }
        return newFile
    }


    /**
     * Создает уникальное имя для файла
     */
    fun newUploadFile(context: Context) =
        File(context.cacheDir, "upload_${System.currentTimeMillis()}.jpeg")


    // Сжимает изображение с сохранением пропорций
    fun scaleBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        // ratio holds the longest side: 4000x3000 with maxSize 1600 gives factor 0.4 and
        // 1600x1200, while images already within maxSize come back as the same object, which
        // callers check with !==.
        val ratio = maxOf(width, height)
        if (ratio <= maxSize) return bitmap

        val scaleFactor = maxSize.toFloat() / ratio
        val newWidth = (width * scaleFactor).toInt()
        val newHeight = (height * scaleFactor).toInt()

        // Truncation can reach 0 for very thin images, e.g. 5000x2 at 1600 gives a height of 0.64,
        // truncated to 0, so each side is raised to at least 1, and true turns on filtering.
        return Bitmap.createScaledBitmap(
            bitmap,
            if (newWidth < 1) 1 else newWidth,
            if (newHeight < 1) 1 else newHeight,
            true
        )
    }


    /**
     * Сжимает изображение из URI
     */
    fun compressFromUri(context: Context, uri: Uri): File? {
        // The fallback runs only when the first path returns null, which includes the case where
        // it threw.
        return decodeFirst(context, uri) as? File ?: decodeSecond(context, uri) as? File
    }

    private fun decodeFirst(context: Context, uri: Uri): File? =
        runCatching {
            val contentResolver = context.contentResolver

            // Получаем информацию об изображении
            val options = BitmapFactory.Options().apply {
                // With inJustDecodeBounds the first decode only fills outWidth and outHeight and
                // allocates no pixels, and the stream is reopened for the real decode because this
                // one has been consumed.
                inJustDecodeBounds = true
            }

            contentResolver.openInputStream(uri)?.use { input ->
                BitmapFactory.decodeStream(input, null, options)
            }

            // Проверяем размеры
            val width = options.outWidth
            val height = options.outHeight

            // A return inside the inline runCatching lambda leaves decodeFirst itself with null,
            // which sends compressFromUri on to decodeSecond.
            if (width <= 0 || height <= 0) return null

            // Определяем коэффициент уменьшения для получения ~1600px
            var sampleSize = 1
            val maxSize = 1600
            val currentMax = max(width, height)

            // Doubles the sample size while the sampled longest side would still exceed 3200, e.g.
            // for 6000 px: 6000 > 3200 gives 2, then 3000 stops the loop, and scaleBitmap finishes
            // the step down to 1600.
            while (currentMax / sampleSize > maxSize * 2) {
                sampleSize *= 2
            }

            // Загружаем изображение с inSampleSize
            val decodeOptions = BitmapFactory.Options().apply {
                inSampleSize = sampleSize
            }

            val bitmap = contentResolver.openInputStream(uri)?.use { input ->
                BitmapFactory.decodeStream(input, null, decodeOptions)
            } ?: return null

            // Сжимаем дальше до точного размера ~1600px
            val scaledBitmap = scaleBitmap(bitmap, maxSize)

            // Освобождаем исходный bitmap, если создан новый
            if (scaledBitmap !== bitmap) {
                // Frees the larger decode's pixels early, and is skipped when scaleBitmap returned
                // the same object, since that one is still written below.
                bitmap.recycle()
            }

            // Создаем временный файл и сохраняем
            val targetFile = newUploadFile(context)
            FileOutputStream(targetFile).use { fos ->
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos)
            }

            scaledBitmap.recycle()
            targetFile
        }.getOrNull()


    private fun decodeSecond(context: Context, uri: Uri): File? =
        runCatching {
            // Reads the whole stream into memory, sizing the buffer from available() when that
            // exceeds the default, so the variable holds a byte array rather than a stream.
            val inputStream =
                context.contentResolver.openInputStream(uri)?.use { input ->
                    val output = ByteArrayOutputStream(
                        maxOf(DEFAULT_BUFFER_SIZE, input.available())
                    )
                    input.copyTo(output)
                    output.toByteArray()
                } ?: return null
            if (inputStream.isEmpty()) return null

            // Decodes at full resolution without sampling, so a large image needs its whole pixel
            // buffer in memory before scaling.
            val originalBitmap = BitmapFactory.decodeByteArray(
                inputStream,
                0,
                inputStream.size
            ) ?: return null

            // Сжимаем до 1600px
            val scaledBitmap = scaleBitmap(originalBitmap, 1600)

            // Освобождаем исходный bitmap, если создан новый
            if (scaledBitmap !== originalBitmap) {
                originalBitmap.recycle()
            }

            // A failed decode or write here also ends as null through getOrNull.
            val targetFile = newUploadFile(context)
            FileOutputStream(targetFile).use { fos ->
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos)
            }

            scaledBitmap.recycle()
            targetFile
        }.getOrNull()

}
