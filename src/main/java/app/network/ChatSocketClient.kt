/*
 * Keeps a queue of outgoing text frames and delivers them over one OkHttp web socket. It connects
 * on demand with a bearer token and reconnects after growing delays. enqueue adds a frame, then
 * calls connect and flushQueue. ChatSocketListener sets connectionState, calling flushQueue when
 * the socket opens and scheduleReconnect when it closes or fails. A frame leaves the queue only
 * after send accepts it, and queued heads older than 30 s are dropped before each retry. Incoming
 * JSON is published on eventBus.
 */
package app.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class ChatSocketClient(
    val tokenProvider: () -> String?,
    val url: String = "wss://chat.example/api-chats/v1/chat"
) {
    /**
     * SupervisorJob keeps a failed or cancelled retry coroutine from cancelling the scope, so
     * later scheduleReconnect calls can still launch.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    val httpClient: OkHttpClient = OkHttpClient.Builder().pingInterval(30L, TimeUnit.SECONDS).build()

    val retryCount = AtomicInteger(0)
    var sendJob: Job? = null
    val queue = ArrayDeque<OutgoingMessage>()
    val queueLock = Any()
    @Volatile
    var active = false
    @Volatile
    var keyRemover: ((String) -> Unit)? = null

    val connectionState: MutableStateFlow<SocketState> = MutableStateFlow(SocketState.Disconnected)
    val connectionStateFlow: StateFlow<SocketState> = connectionState.asStateFlow()
    /**
     * There is no replay and the buffer holds 64 events. With no collector an event is dropped,
     * and with slow collectors emit suspends once 64 are waiting.
     */
    val events: MutableSharedFlow<JSONObject> = MutableSharedFlow(0, 64)
    val eventBus: SharedFlow<JSONObject> = events.asSharedFlow()

    var socket: WebSocket? = null

    /**
     * Returns true only when the whole queue was sent. On false the message stays queued, for
     * example while Connecting, and goes out when onOpen flushes.
     */
    fun enqueue(message: OutgoingMessage): Boolean {
        synchronized(queueLock) {
            queue.addLast(message)
        }
        active = true
        if (connectionState.value != SocketState.Connected &&
            connectionState.value != SocketState.Connecting
        ) {
            connect()
        }
        return flushQueue()
    }

    @Synchronized
    fun flushQueue(): Boolean {
        while (connectionState.value == SocketState.Connected) {
            val ws = socket ?: return false
            val next = synchronized(queueLock) {
                if (queue.isEmpty()) null else queue.first()
            }
            if (next == null) {
                return true
            }
            if (ws.send(next.payload)) {
                synchronized(queueLock) {
                    // The head is removed only if it is still this same object, because
                    // scheduleReconnect may drop expired heads between the peek and this point.
                    if (queue.isNotEmpty() && queue.first() === next) {
                        queue.removeFirst()
                    }
                }
            } else {
                // The frame stays at the head of the queue to be resent after reconnecting.
                scheduleReconnect()
                return false
            }
        }
        return false
    }

    fun connect() {
        if (connectionState.value == SocketState.Connected ||
            connectionState.value == SocketState.Connecting
        ) {
            return
        }
        // With no token it returns while still Disconnected and schedules no retry.
        val token = tokenProvider() ?: return
        // The old socket is cleared first so its late callbacks fail the listener's socket check.
        socket?.cancel()
        socket = null
        connectionState.value = SocketState.Connecting
        val request = Request.Builder()
            .url(url)
            .header("Authorization", "Bearer $token")
            .build()
        val listener = ChatSocketListener(this)
        socket = httpClient.newWebSocket(request, listener)
    }

    fun scheduleReconnect() {
        if (!active) {
            return
        }
        sendJob?.cancel()
        sendJob = scope.launch {
            val attempts = retryCount.incrementAndGet()
            // Quadratic backoff, capped at 30 seconds
            val delayMs = minOf(1000L * minOf(attempts.toLong(), 5L) * minOf(attempts.toLong(), 5L), 30000L)
            delay(delayMs)
            val now = System.currentTimeMillis()
            val expired = mutableListOf<OutgoingMessage>()
            synchronized(queueLock) {
                while (true) {
                    val first = queue.firstOrNull() ?: break
                    if (now - first.enqueuedAtMs > 30000L) {
                        expired.add(queue.removeFirst())
                        continue
                    }
                    break
                }
            }
            expired.forEach { message ->
                val remove = message.frontId
                if (remove != null) {
                    keyRemover?.invoke(remove)
                }
            }
            if (active && connectionState.value != SocketState.Connected) {
                connect()
            }
        }
    }

    fun sendLastRead(chatType: Int, chatId: String, batchId: String) {
        val json = JSONObject().apply {
            put("type", "set-last-read")
            put("chat_id", chatId)
            put("batch_id", batchId)
            put("number", chatType)
        }.toString()
        val batch = OutgoingMessage(
            frontId = null,
            payload = json,
            enqueuedAtMs = System.currentTimeMillis()
        )
        enqueue(batch)
    }

    companion object
}
