/*
 * Sets up process-wide state at launch and supplies the app's image loader. onCreate builds the
 * AppContainer under a relaxed StrictMode policy, registers four notification channels, starts
 * token refresh and installs a sign-out callback. Each later step reads container, so it must be
 * assigned first.
 */
package ru.valrarel.app

import android.app.Application
import android.app.NotificationManager
import android.os.StrictMode
import coil.disk.DiskCache
import coil.memory.MemoryCache
import app.di.AppContainer
import kotlinx.coroutines.launch
import ui.createChannel

/** Application entry point. Creates the app container and the image loader. */
class ValraRelApp : Application(), coil.ImageLoaderFactory {
    /**
     * Assigned once in onCreate. Reading it earlier throws, because it is lateinit, and the
     * private setter stops other classes from replacing it.
     */
    lateinit var container: AppContainer
        private set

    /**
     * Coil calls this through ImageLoaderFactory when the app first needs an image loader.
     */
    override fun newImageLoader(): coil.ImageLoader {
        val context = applicationContext
        return coil.ImageLoader.Builder(context)
            .components {
                // Lets video URIs load as a single still frame.
                add(coil.decode.VideoFrameDecoder.Factory())
            }
            .crossfade(false)
            .respectCacheHeaders(false)
            .memoryCache {
                MemoryCache.Builder(context).build()
            }
            .diskCache {
                // Cached images sit under the app cache directory, which the system may clear when
                // storage is low.
                DiskCache.Builder().directory(context.cacheDir.resolve("image_cache")).build()
            }
            .memoryCachePolicy(coil.request.CachePolicy.ENABLED)
            .diskCachePolicy(coil.request.CachePolicy.ENABLED)
            .networkCachePolicy(coil.request.CachePolicy.ENABLED)
            .allowHardware(true)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        // Building the container may touch the disk: allow it for this block only, then restore
        // the previous thread policy.
        val threadPolicy = StrictMode.getThreadPolicy()
        try {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.LAX
            )

            // This runs inside try, so the finally block restores the old policy even if the
            // constructor throws.
            container = AppContainer(this)
        } finally {
            StrictMode.setThreadPolicy(threadPolicy)
        }

        // Register the notification channels the app posts to.
        getSystemService(NotificationManager::class.java)?.let { nm ->
            createChannel(
                nm,
                "valrarel_default",
                "По любви",
                NotificationManager.IMPORTANCE_DEFAULT,
                "Общие уведомления",
            )
            createChannel(
                nm,
                "valrarel_messages",
                "Сообщения",
                NotificationManager.IMPORTANCE_HIGH,
                "Чаты и новые сообщения",
            )
            createChannel(
                nm,
                "valrarel_matches",
                "Пары",
                NotificationManager.IMPORTANCE_DEFAULT,
                "Матчи и симпатии",
            )
            createChannel(
                nm,
                "valrarel_events",
                "События «По душе»",
                NotificationManager.IMPORTANCE_DEFAULT,
                "Company invite и выходы",
            )
        }
        container.messagingService.startTokenRefresh()
        // When the session ends, wipe the stored preferences and hand the current session id to
        // the analytics tracker.
        container.sessionManager.onSignOut = {
            container.tokenStore.prefs.edit().clear().apply()
            val tracker = container.analyticsTracker
            val sessionId = tracker.sessionId
            tracker.scope.launch {
                // sessionId was read before launch, so flush receives the id from sign-out time
                // even if tracker.sessionId changes before this coroutine runs.
                tracker.flush(sessionId)
            }
        }
    }
}
