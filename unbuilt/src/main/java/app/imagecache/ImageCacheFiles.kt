/*
 * Builds the image_cache directory path under a given cache directory by joining the two paths by
 * hand.
 */
package app.imagecache

import java.io.File

abstract class ImageCacheFiles : ImageCacheBase() {
    companion object {
        @JvmStatic
        fun resolveImageCache(cacheDir: File): File {
            val child = File("image_cache")
            val p = child.path
            val sep = File.separatorChar
            val first = p.indexOf(sep, 0)
            // Length of the root prefix of the child path; 0 means it is relative
            val prefixLength = if (first == 0) {
                // A leading double separator counts as a prefix up to and including the separator
                // after the next two name parts.
                if (p.length > 1 && p[1] == sep) {
                    val next = p.indexOf(sep, 2)
                    if (next >= 0) {
                        val end = p.indexOf(sep, next + 1)
                        if (end >= 0) end + 1 else p.length
                    } else 1
                } else 1
            } else {
                when {
                    // A colon just before the first separator, or at the end of a path with no
                    // separator, also marks a root prefix.
                    first > 0 && p[first - 1] == ':' -> first + 1
                    first == -1 && p.endsWith(':') -> p.length
                    else -> 0
                }
            }
            // The child is always the relative name image_cache, so prefixLength is 0 and it is
            // joined under cacheDir, e.g. /data/cache gives /data/cache/image_cache.
            return if (prefixLength > 0) child
            else {
                val s = cacheDir.toString()
                File(
                    when {
                        // An empty or separator-terminated parent gets no extra separator, so
                        // /data/cache/ also gives /data/cache/image_cache.
                        s.isEmpty() || s.endsWith(sep) -> s + child
                        else -> s + sep + child
                    }
                )
            }
        }
    }
}
