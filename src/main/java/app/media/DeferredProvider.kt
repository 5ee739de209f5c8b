/*
 * Defers one of several actions behind a no-argument function: the selector fixed at construction
 * decides, on each invoke, whether to build a Coil cache or start an activity. Selectors 0 and 3
 * return a memory cache, 1 and 4 a disk cache in the cache directory's image_cache folder, and
 * every other value starts an activity and yields Unit.
 */
package app.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import coil.disk.DiskCache
import coil.memory.MemoryCache

class DeferredProvider(
        val context: Context, val selector: Int) : () -> Any? {
        override fun invoke(): Any? =
              when (selector) {
            // Limits the cache to 25 percent of the application's available memory, while selector
            // 3 keeps Coil's default size.
            0 ->  
                        MemoryCache.Builder(context)
                            .maxSizePercent(0.25)
                            .build()
                

            // Caps the folder at 1024 × 1024 × 120 = 125,829,120 bytes, while selector 4 uses the
            // same folder with Coil's default limit.
            1 -> {
                        DiskCache.Builder()
                            .directory(context.cacheDir.resolve("image_cache"))
                            .maxSizeBytes(1024L * 1024 * 120) // 120mb
                            .build()
                            
                }
           
                    2 -> {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing")
                        )
                        context.startActivity(intent)
                    }

           
                 3 ->
                    MemoryCache.Builder(context).build()
                

            4 ->
                 
                    DiskCache.Builder().directory(context.cacheDir.resolve("image_cache")).build()
           
            // NEW_TASK lets the settings screen start from a Context that is not an Activity.
            5 -> {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }

            6 -> {
                // Any exception from startActivity, such as no app handling the link, is
                // swallowed, and the trailing Unit makes the branch's value Unit rather than the
                // Result.
                runCatching {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing")
                        )
                    )
                }
                Unit
            }

            7 -> {
                val packageName =
                    context.packageName 
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                }
                context.startActivity(intent)
            }

            else -> {
                // Any selector outside 0 to 7, negative values included, opens this app's details
                // screen through a package-scheme URI built from the package name.
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                        Uri.fromParts("package", context.packageName, null)
                    )

                context.startActivity(intent)
            }
        }
}
