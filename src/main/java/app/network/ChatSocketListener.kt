/*
 * Turns OkHttp callbacks into ChatSocketClient state. onOpen marks the client Connected, resets
 * the retry count and flushes the queue. The close and failure callbacks clear the socket, mark it
 * Disconnected and schedule a reconnect.
 */
package app.network

import kotlinx.coroutines.runBlocking
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

class ChatSocketListener(
    val client: ChatSocketClient
) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        client.retryCount.set(0)
        client.connectionState.value = SocketState.Connected
        client.flushQueue()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Text that is not valid JSON is dropped. runBlocking holds the reader thread until emit
        // returns, so a full event buffer pauses reading.
        Result.runCatching { JSONObject(text) }.getOrNull()?.let { json ->
            runBlocking {
                client.events.emit(json)
            }
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(1000, null)
        // Only the current socket counts. A socket replaced by connect, or already cleared by
        // onClosing, does not schedule a second reconnect.
        if (client.socket == webSocket) {
            client.socket = null
            client.connectionState.value = SocketState.Disconnected
            client.scheduleReconnect()
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        if (client.socket == webSocket) {
            client.socket = null
            client.connectionState.value = SocketState.Disconnected
            client.scheduleReconnect()
        }
    }

    override fun onFailure(webSocket: WebSocket, throwable: Throwable, response: Response?) {
        if (client.socket == webSocket) {
            client.socket = null
            client.connectionState.value = SocketState.Disconnected
            client.scheduleReconnect()
        }
    }
}
