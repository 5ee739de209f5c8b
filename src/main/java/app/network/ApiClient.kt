/*
 * Wraps an OkHttp client for a JSON backend: JSON calls go through executeRequest and multipart
 * uploads through uploadRaw. Both build the URL from baseUrl, attach a Bearer header from
 * accessToken, and turn transport failures and non-2xx statuses into WebSocketException. On a 401
 * both call ensureToken, which serializes refreshes behind a mutex through tokenRefresher, then
 * repeat the request once with retrying turned off. The decode helpers parse the returned text
 * with one shared Json that is lenient and ignores unknown keys. Code outside this class sets
 * accessToken and tokenRefresher, and every call on the instance reads them.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.CertificatePinner
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.valrarel.app.core.network.model.ServerErrorBody
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

class ApiClient(private val baseUrl: String) {
    companion object {
        /**
         * Extra response fields and loosely formatted JSON don't fail decoding; this single
         * instance is reused by every ApiClient through its json field.
         */
        private val defaultJson = Json { ignoreUnknownKeys = true; isLenient = true }

        /** The backend: the system property valrarel.api.url when set, else the production host. */
        val defaultBaseUrl: String
            get() = System.getProperty("valrarel.api.url") ?: "https://app-backend.example/api/v1"

        // Entries "host|sha256/..." separated by ';'; an empty value disables pinning.
        private const val CERT_PINS = ""

        /**
         * Builds a user-facing message by case-insensitive substring checks on the exception text.
         * Known connect, DNS, refusal and timeout phrases, including a localized connection stem,
         * give the short text. Any other text adds a retry hint.
         */
        fun connectionErrorMessage(e: Exception): String {
            val raw = e.message.orEmpty()
            return when {
                raw.contains("Failed to connect", ignoreCase = true) ||
                raw.contains("Unable to resolve", ignoreCase = true) ||
                raw.contains("Connection refused", ignoreCase = true) ||
                raw.contains("timed out", ignoreCase = true) ||
                raw.contains("подключ", ignoreCase = true) ->
                    "Нет связи с сервером"
                // raw can't be null after orEmpty, so this branch only catches a missing, empty or
                // whitespace-only exception message.
                raw.isNullOrBlank() -> "Нет связи с сервером"
                else -> "Нет связи с сервером. Попробуй ещё раз."
            }
        }
    }

    /**
     * Volatile so a token written by a refresh on one thread is seen by requests started on other
     * threads; null means requests carry no Authorization header.
     */
    @Volatile
    var accessToken: String? = null

    private val json = defaultJson

    /**
     * Invoked by ensureToken under tokenRefreshMutex after a 401; its result, even null, replaces
     * accessToken, and when it is unset ensureToken throws code 12 instead of retrying.
     */
    var tokenRefresher: (suspend () -> String?)? = null
    private val tokenRefreshMutex = Mutex()

    /**
     * Built once per instance with 30-second connect, read and write timeouts; a certificate
     * pinner is installed only when CERT_PINS yields at least one well-formed entry.
     */
    private val httpClient: OkHttpClient = run {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)

        val certPins = CERT_PINS.trim()
        if (certPins.isNotEmpty()) {
            val pinBuilder = CertificatePinner.Builder()
            // Each entry must be host|sha256/...; blank entries, a bar at the first or last
            // position, an empty host or a hash without the sha256/ prefix are dropped without
            // error. For example " api.host | sha256/AAA ; ;x|y" keeps only (api.host,
            // sha256/AAA), because "y" lacks the prefix.
            val validPins = certPins.split(';')
                .mapNotNull { rawPin ->
                    val pin = rawPin.trim()
                    if (pin.isEmpty()) return@mapNotNull null
                    val idx = pin.indexOf('|')
                    if (idx <= 0 || idx >= pin.lastIndex) return@mapNotNull null
                    val host = pin.substring(0, idx).trim()
                    val sha = pin.substring(idx + 1).trim()
                    if (host.isEmpty() || !sha.startsWith("sha256/")) return@mapNotNull null
                    host to sha
                }

            validPins.forEach { pinBuilder.add(it.first, it.second) }
            if (validPins.isNotEmpty()) {
                builder.certificatePinner(pinBuilder.build())
            }
        }
        builder.build()
    }

    /**
     * Returns the token to retry with, given the token the failed request used. If another caller
     * already stored a different non-null token, that one is returned without refreshing, so
     * several concurrent 401s cause one refresh. Otherwise tokenRefresher runs and its result is
     * stored.
     */
    private suspend fun ensureToken(requestToken: String?): String? = tokenRefreshMutex.withLock {
        val latest = accessToken
        if (latest != null && latest != requestToken) return latest
        val refresher = tokenRefresher
            ?: throw WebSocketException("Сессия истекла", 12, actionable = false)
        refresher().also { accessToken = it }
    }

    /**
     * requestRaw has already thrown for non-2xx statuses; here a blank body or any decoding
     * failure becomes a WebSocketException with code 14, the latter carrying the parser's message.
     */
    suspend fun <T> requestAndDecode(
        method: String,
        path: String,
        serializer: KSerializer<T>,
        body: String? = null,
        authorized: Boolean = true,
        retryOnUnauthorized: Boolean = true
    ): T {
        val raw = requestRaw(method, path, body, authorized, retryOnUnauthorized)
        if (raw.isBlank()) throw WebSocketException("Пустой ответ сервера", 14, actionable = false)
        return try {
            json.decodeFromString(serializer, raw)
        } catch (e: Exception) {
            throw WebSocketException("Ошибка разбора ответа: ${e.message}", 14, actionable = false)
        }
    }

    /**
     * Unlike requestAndDecode, a 204 or blank body yields null rather than an error; it calls
     * executeRequest directly because it needs the status code.
     */
    suspend fun <T> requestOrNull(
        method: String,
        path: String,
        serializer: KSerializer<T>,
        body: String? = null,
        authorized: Boolean = true,
        retryOnUnauthorized: Boolean = true
    ): T? {
        val (code, raw) = executeRequest(method, path, body, authorized, retryOnUnauthorized)
        if (code == 204 || raw.isBlank()) return null
        return try {
            json.decodeFromString(serializer, raw)
        } catch (e: Exception) {
            throw WebSocketException("Ошибка разбора ответа: ${e.message}", 14, actionable = false)
        }
    }

    /**
     * Returns only the body text of a successful response; error mapping and the 401 retry all
     * happen inside executeRequest.
     */
    suspend fun requestRaw(
        method: String,
        path: String,
        body: String? = null,
        authorized: Boolean = true,
        retryOnUnauthorized: Boolean = true
    ): String = executeRequest(method, path, body, authorized, retryOnUnauthorized).second

    // Sends an authorized request and ignores the response body.
    suspend fun send(
        method: String,
        path: String,
        body: String? = null
    ) {
        requestRaw(method, path, body, authorized = true, retryOnUnauthorized = true)
    }

    /**
     * Steps run in a fixed order: URL and headers, method and body, the blocking call on the IO
     * dispatcher, one 401 refresh-and-retry, then mapping any other non-2xx status to a message.
     * Returns the status code with the body text, which is empty when the response has no body.
     */
    private suspend fun executeRequest(
        method: String,
        path: String,
        body: String?,
        authorized: Boolean,
        retryOnUnauthorized: Boolean
    ): Pair<Int, String> {
        val base = baseUrl.trimEnd('/')
        val url = base + (if (path.startsWith("/")) path else "/$path")
        val builder = Request.Builder().url(url)
            .header("Accept", "application/json")

        // Captured before sending so ensureToken can tell whether accessToken was replaced while
        // this request was in flight.
        val startToken = if (authorized) accessToken else null
        startToken?.let {
            builder.header("Authorization", "Bearer $it")
        }

        val mediaType = "application/json; charset=utf-8".toMediaType()
        // Matched case-insensitively. POST, PATCH and PUT send "{}" when body is null, DELETE
        // sends a body only if one is given, and any other method throws code 14 before any
        // network call.
        when (method.uppercase()) {
            "GET" -> builder.get()
            "POST" -> builder.post((body ?: "{}").toRequestBody(mediaType))
            "PATCH" -> builder.patch((body ?: "{}").toRequestBody(mediaType))
            "PUT" -> builder.put((body ?: "{}").toRequestBody(mediaType))
            "DELETE" -> if (body != null) builder.delete(body.toRequestBody(mediaType)) else builder.delete()
            else -> throw WebSocketException("Unsupported method $method", 14, actionable = false)
        }

        val (code, raw) = try {
            withContext(Dispatchers.IO) {
                // use closes the response after the body is read, also when reading throws, so the
                // connection is released.
                httpClient.newCall(builder.build()).execute().use { resp ->
                    resp.code to resp.body?.string().orEmpty()
                }
            }
        } catch (e: IOException) {
            throw WebSocketException(connectionErrorMessage(e), 6, actionable = true)
        } catch (e: Exception) {
            if (e is WebSocketException) throw e
            // Rethrown unchanged so coroutine cancellation propagates instead of being reported as
            // a connection error with code 6.
            if (e is CancellationException) throw e
            throw WebSocketException(connectionErrorMessage(e), 6, actionable = true)
        }

        // At most one retry: the recursive call passes retryOnUnauthorized false, so a second 401
        // reaches the session-expired error below. The repeated request reads the refreshed
        // accessToken for its header.
        if (code == 401 && authorized && retryOnUnauthorized) {
            val newToken = ensureToken(startToken)
            accessToken = newToken
            return executeRequest(method, path, body, authorized = true, retryOnUnauthorized = false)
        }
        if (code !in 200..299) {
            if (code == 401) {
                throw WebSocketException("Сессия истекла. Войдите снова.", 12, actionable = false)
            }

            // Tries, in order: ServerErrorBody's message or detail, then its code as a label; the
            // "error" field of a JSON object; the first non-blank primitive, or the first element
            // of an array, among the object's values; the first element of a top-level array. Each
            // step sits inside runCatching, so a non-JSON body leaves msg null.
            val msg = runCatching {
                if (raw.isBlank()) null
                else runCatching {
                    val err = json.decodeFromString(ServerErrorBody.serializer(), raw)
                    val fromBody = err.message ?: err.detail
                    if (!fromBody.isNullOrBlank()) {
                        // The server's generic rejection is replaced with a hint for the user.
                        if (fromBody == "Неверный запрос.") {
                            "Сервер не принял изменения и не объяснил почему. Обычно это незаполненная анкета: открой «Редактировать» и дозаполни её."
                        } else fromBody
                    } else err.code?.let { "Ошибка $it" }
                }.getOrNull() ?: run {
                    val element = json.parseToJsonElement(raw)
                    val obj = element as? kotlinx.serialization.json.JsonObject
                    val errField = obj?.get("error")?.let { el ->
                        runCatching { (el as? kotlinx.serialization.json.JsonPrimitive)?.jsonPrimitive?.contentOrNull }
                            .getOrNull()
                    }
                    // For {"email":["taken"]} with no usable ServerErrorBody text and no "error"
                    // field, the array branch returns "taken".
                    errField?.takeIf { it.isNotBlank() }
                        ?: obj?.values?.firstNotNullOfOrNull { el ->
                            when (el) {
                                is kotlinx.serialization.json.JsonPrimitive ->
                                    el.contentOrNull?.takeIf { it.isNotBlank() }
                                is kotlinx.serialization.json.JsonArray ->
                                    el.firstOrNull()
                                        ?.let { first ->
                                            runCatching {
                                                (first as? kotlinx.serialization.json.JsonPrimitive)?.jsonPrimitive?.content
                                            }.getOrNull()
                                        }
                                        ?.takeIf { it.isNotBlank() }
                                else -> null
                            }
                        }
                        ?: (element as? kotlinx.serialization.json.JsonArray)?.firstOrNull()
                            ?.let { first ->
                                runCatching {
                                    (first as? kotlinx.serialization.json.JsonPrimitive)?.jsonPrimitive?.content
                                }.getOrNull()
                            }
                            ?.takeIf { it.isNotBlank() }
                }
            }.getOrNull()

            // With no extracted message, the first 200 characters of the raw body are shown; a
            // blank body becomes a network-error label with the status, such as 500.
            val safeMsg = msg ?: raw.take(200).ifBlank {
                "Ошибка сети ($code)"
            }

            // Every non-2xx status except 401 ends here with code 12.
            throw WebSocketException(safeMsg, 12, actionable = false)
        }
        return code to raw
    }

    /**
     * Same decode rules as requestAndDecode, applied to the text returned by uploadRaw.
     */
    suspend fun <T> uploadAndDecode(
        path: String,
        fieldName: String,
        file: java.io.File,
        mimeType: String,
        serializer: KSerializer<T>,
        authorized: Boolean = true,
        retryOnUnauthorized: Boolean = true
    ): T {
        val raw = uploadRaw(path, fieldName, file, mimeType, authorized, retryOnUnauthorized)
        if (raw.isBlank()) throw WebSocketException("Пустой ответ сервера", 14, actionable = false)
        return try {
            json.decodeFromString(serializer, raw)
        } catch (e: Exception) {
            throw WebSocketException("Ошибка разбора ответа: ${e.message}", 14, actionable = false)
        }
    }

    // Uploads a file with authorization and ignores the response body.
    suspend fun upload(
        path: String,
        fieldName: String,
        file: java.io.File,
        mimeType: String
    ) {
        uploadRaw(path, fieldName, file, mimeType, authorized = true, retryOnUnauthorized = true)
    }

    /**
     * Sends file as one multipart form part named fieldName, with the same connection-error
     * mapping and single 401 retry as executeRequest. Error bodies are checked only for message or
     * detail, else an upload-failure label with the status, and thrown with code 8. A second 401
     * therefore gets this upload error, not a session message.
     */
    suspend fun uploadRaw(
        path: String,
        fieldName: String,
        file: java.io.File,
        mimeType: String,
        authorized: Boolean = true,
        retryOnUnauthorized: Boolean = true
    ): String {
        val base = baseUrl.trimEnd('/')
        val url = base + (if (path.startsWith("/")) path else "/$path")
        // Photos are always sent under a ".jpeg" name; other files keep their own name.
        val multipartFileName =
            if (fieldName == "photo" && !file.name.endsWith(".jpeg", ignoreCase = true)) {
                "photo_${System.currentTimeMillis()}.jpeg"
            } else file.name.ifBlank { "upload.bin" }

        // asRequestBody reads the file when the request is written, and the recursive retry
        // rebuilds this body, so the file must stay readable through both attempts.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                fieldName,
                multipartFileName,
                file.asRequestBody(mimeType.toMediaType())
            )
            .build()
        val builder = Request.Builder().url(url).post(requestBody).header("Accept", "application/json")
        val startToken = if (authorized) accessToken else null
        startToken?.let { builder.header("Authorization", "Bearer $it") }

        val (code, raw) = try {
            withContext(Dispatchers.IO) {
                httpClient.newCall(builder.build()).execute().use { resp ->
                    resp.code to (resp.body?.string().orEmpty())
                }
            }
        } catch (e: IOException) {
            throw WebSocketException(connectionErrorMessage(e), 6, actionable = true)
        } catch (e: Exception) {
            if (e is WebSocketException) throw e
            if (e is CancellationException) throw e
            throw WebSocketException(connectionErrorMessage(e), 6, actionable = true)
        }

        if (code == 401 && authorized && retryOnUnauthorized) {
            // The token is stored before the recursive call builds its own header from
            // accessToken.
            accessToken = ensureToken(startToken)
            return uploadRaw(path, fieldName, file, mimeType, authorized = true, retryOnUnauthorized = false)
        }
        if (code !in 200..299) {
            val errorMsg = runCatching {
                val err = json.decodeFromString(ServerErrorBody.serializer(), raw)
                err.message ?: err.detail ?: "Ошибка загрузки ($code)"
            }.getOrElse { "Ошибка загрузки ($code)" }
            throw WebSocketException(errorMsg, 8, actionable = false)
        }
        return raw
    }
}
