/*
 * Exercises ApiClient against a MockWebServer. Each test queues canned responses, makes a raw or
 * decoding request, then inspects the WebSocketException thrown or the requests the server
 * recorded. The tests cover how error text is chosen from a response body, which failures are
 * marked retryable, and the single token refresh on a 401.
 */
package app.network

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.serializer
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiClientTest {
    /**
     * The server starts at construction, and JUnit builds a new instance for each test, so every
     * test gets its own server and queue.
     */
    private val server = MockWebServer().apply { start() }
    private val client = ApiClient(server.url("/api/v1").toString())

    @After
    fun stop() = server.shutdown()

    private fun failureOf(code: Int, body: String): WebSocketException {
        server.enqueue(MockResponse().setResponseCode(code).setBody(body))
        // Queues one response and returns the resulting failure. A request that succeeds yields
        // null, and the cast then fails the test.
        return runCatching { runBlocking { client.requestRaw("GET", "/x") } }.exceptionOrNull() as WebSocketException
    }

    @Test
    fun errorMessagesAreTakenFromTheBody() {
        assertEquals("Неверный код", failureOf(400, """{"message":"Неверный код"}""").message)
        // A detail field yields the client's own text, not the server's.
        assertTrue(failureOf(400, """{"detail":"Неверный запрос."}""").message!!.startsWith("Сервер не принял изменения"))
        assertEquals("Ошибка 42", failureOf(400, """{"code":42}""").message)
        assertEquals("invalid", failureOf(400, """{"email":["invalid"]}""").message)
        assertEquals("gateway down", failureOf(502, "gateway down").message)
        // An empty body falls back to a text that carries the status code.
        assertEquals("Ошибка сети (500)", failureOf(500, "").message)
    }

    @Test
    fun aRefusedConnectionIsRetryableAndAServerErrorIsNot() {
        assertFalse(failureOf(500, "").retryable)
        // Port 1 on loopback refuses the connection, which gives a transport failure instead of an
        // HTTP status.
        val dead = ApiClient("http://127.0.0.1:1")
        val e = runCatching { runBlocking { dead.requestRaw("GET", "/x") } }.exceptionOrNull() as WebSocketException
        assertTrue(e.retryable)
        assertEquals("Нет связи с сервером", e.message)
    }

    @Test
    fun a401RefreshesOnceAndRepeatsWithTheNewToken() = runBlocking {
        client.accessToken = "old"
        var refreshes = 0
        client.tokenRefresher = { refreshes++; "new" }
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("\"ok\""))
        assertEquals("ok", client.requestAndDecode("GET", "/me", String.serializer()))
        assertEquals(1, refreshes)
        // takeRequest returns recorded requests in order: the first carried the old token and the
        // retry carried the refreshed one.
        assertEquals("Bearer old", server.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun a401AfterTheRetryEndsTheSession() {
        client.accessToken = "old"
        client.tokenRefresher = { "new" }
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setResponseCode(401))
        val e = runCatching { runBlocking { client.requestRaw("GET", "/me") } }.exceptionOrNull() as WebSocketException
        assertEquals("Сессия истекла. Войдите снова.", e.message)
        // Exactly two requests were made, so the retry's 401 ends the session without a second
        // refresh.
        assertEquals(2, server.requestCount)
    }
}
