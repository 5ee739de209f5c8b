/*
 * Buffers analytics events in memory and sends them to EventsApi in batches. track stamps each
 * event with the current time and this instance's sessionId, appends it, and launches a flush once
 * five or more are queued. Flushes run on the IO scope under a mutex, so they send one batch at a
 * time. A failed send puts its events back at the tail of the queue.
 */
package analytics

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.valrarel.app.core.network.api.AnalyticsEventBody
import ru.valrarel.app.core.network.api.EventsApi
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Очередь событий:
 *  - in-memory, до 500 событий.
 *  - флашится при >=5 событий.
 *  - на flush-fail возвращает события обратно (best-effort).
 */
class AnalyticsQueue(private val api: EventsApi) {

    companion object {
        private const val MAX_QUEUE = 500
        private const val FLUSH_BATCH = 50
        private const val TAG = "AnalyticsQueue"
    }

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val lock = Mutex()
    private val queue = ConcurrentLinkedQueue<AnalyticsEventBody>()
    val sessionId = UUID.randomUUID().toString()

    fun track(type: String?, payload: Map<String, Any?> = emptyMap()) {
        // At the cap of 500, the oldest event is dropped to make room for the new one.
        if (queue.size >= MAX_QUEUE) queue.poll()
        // A null type becomes an empty name and an empty payload is sent as null properties; other
        // values are stringified, so a null value becomes "null".
        queue.add(
            AnalyticsEventBody(
                name = type.orEmpty(),
                occurredAt = Instant.now().toString(),
                properties = payload.takeIf { it.isNotEmpty() }?.mapValues { it.value.toString() },
                sessionId = sessionId,
            ),
        )
        if (queue.size >= 5) flush()
    }

    /** Flushes at the end of the session [sessionId]; a stale id sends nothing. */
    fun flush(sessionId: String) {
        if (sessionId == this.sessionId) flush()
    }

    fun flush() {
        scope.launch {
            lock.withLock {
                if (queue.isEmpty()) return@launch
                val toSend = mutableListOf<AnalyticsEventBody>()
                // Takes at most 50 events, so with 120 queued one flush sends 50 and leaves 70 for
                // later calls.
                while (toSend.size < FLUSH_BATCH) {
                    val e = queue.poll() ?: break
                    toSend.add(e)
                }
                if (toSend.isEmpty()) return@launch
                runCatching { api.sendEvents(toSend) }
                    .onFailure { t ->
                        Log.w(TAG, "analytics flush failed, re-queue ${toSend.size}", t)
                        for (e in toSend) {
                            // Re-queued events go after any events tracked in the meantime, and
                            // any that do not fit under 500 are dropped.
                            if (queue.size < MAX_QUEUE) queue.offer(e)
                        }
                    }
            }
        }
    }
}
