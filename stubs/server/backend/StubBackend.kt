// Stand-in for the app's backend, which can't be had: a small HTTP server (okhttp's MockWebServer)
// under /api/v1 that keeps users, login codes, sessions and profiles in memory and computes every
// answer from what it stored. Started in-process by RunApp and the tests; `main` runs it by itself.
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class StubBackend {
    class User(val id: String, val phone: String) {
        var personalInfo: JsonObject = JsonObject(emptyMap())
        var surveyPercentage = 0
        var pushToken: String? = null
    }

    /** One request as a route sees it: the path's captured parts, the body and the signed-in user. */
    class Call(val request: RecordedRequest, val params: List<String>, val user: User?) {
        val body: JsonObject by lazy {
            request.body.readUtf8().takeIf { it.isNotBlank() }?.let { Json.parseToJsonElement(it).jsonObject } ?: JsonObject(emptyMap())
        }
        fun string(key: String) = (body[key] as? JsonPrimitive)?.contentOrNull
    }

    private class Route(val method: String, val path: Regex, val authorized: Boolean, val handle: (Call) -> MockResponse)

    private val server = MockWebServer()
    private val random = SecureRandom()
    private val routes = CopyOnWriteArrayList<Route>()

    val users = ConcurrentHashMap<String, User>()
    private val codes = ConcurrentHashMap<String, Pair<String, String>>() // phone -> (code, otp token)
    private val accessTokens = ConcurrentHashMap<String, String>() // token -> user id
    private val refreshTokens = ConcurrentHashMap<String, String>()
    val analyticsEvents = CopyOnWriteArrayList<JsonObject>()

    /** While true every request fails as if the server were down (HTTP 503). */
    @Volatile var down = false

    init {
        route("POST", "/auth/code", authorized = false) { call ->
            val phone = call.string("phone") ?: return@route error(400, "Нужен номер телефона")
            val code = (100000 + random.nextInt(900000)).toString()
            val otpToken = UUID.randomUUID().toString()
            codes[phone] = code to otpToken
            println("[stub backend] login code for $phone: $code")
            json(buildJsonObject { put("code_lifetime", 120); put("otp_token", otpToken) })
        }
        route("POST", "/auth/code/verify", authorized = false) { call ->
            val phone = call.string("phone").orEmpty()
            val expected = codes[phone]
            if (expected == null || expected.second != call.string("otp_token")) return@route error(400, "Запросите код ещё раз")
            if (expected.first != call.string("code")) return@route error(400, "Неверный код")
            codes.remove(phone)
            val user = users.values.firstOrNull { it.phone == phone } ?: User(UUID.randomUUID().toString(), phone).also { users[it.id] = it }
            json(buildJsonObject { put("tokens", issueTokens(user)); put("user", profileOf(user)) })
        }
        route("POST", "/auth/refresh", authorized = false) { call ->
            val userId = refreshTokens.remove(call.string("refresh_token").orEmpty()) ?: return@route error(401, "Сессия истекла")
            json(issueTokens(users.getValue(userId)))
        }
        route("GET", "/users/profile") { call -> json(profileOf(call.user!!)) }
        route("POST", "/users/fcm-token") { call ->
            call.user!!.pushToken = call.string("fcm_token")
            json(JsonObject(emptyMap()))
        }
        route("POST", "/analytics/events") { call ->
            (call.body["events"] as? kotlinx.serialization.json.JsonArray)?.forEach { analyticsEvents += it.jsonObject }
            json(JsonObject(emptyMap()))
        }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
    }

    /** Adds an endpoint under /api/v1; `{x}` in the path captures one segment. */
    fun route(method: String, path: String, authorized: Boolean = true, handle: (Call) -> MockResponse) {
        routes += Route(method, Regex("/api/v1" + path.replace(Regex("\\{[a-z_]+\\}"), "([^/?]+)") + "(\\?.*)?"), authorized, handle)
    }

    private fun handle(request: RecordedRequest): MockResponse {
        if (down) return error(503, "Сервер недоступен")
        val path = request.path.orEmpty()
        val route = routes.firstOrNull { it.method == request.method && it.path.matches(path) }
            ?: return error(404, "Нет такого адреса: ${request.method} $path")
        val user = request.getHeader("Authorization")?.removePrefix("Bearer ")?.let { accessTokens[it] }?.let { users[it] }
        if (route.authorized && user == null) return error(401, "Не авторизован")
        val params = route.path.matchEntire(path)!!.groupValues.drop(1).filter { !it.startsWith("?") }
        return route.handle(Call(request, params, user))
    }

    private fun issueTokens(user: User): JsonObject {
        val access = "a-" + UUID.randomUUID()
        val refresh = "r-" + UUID.randomUUID()
        accessTokens[access] = user.id
        refreshTokens[refresh] = user.id
        return buildJsonObject { put("access_token", access); put("refresh_token", refresh) }
    }

    fun profileOf(user: User): JsonObject = buildJsonObject {
        put("user_id", user.id)
        put("personal_info", user.personalInfo)
        put("profile_info", buildJsonObject {
            put("phone", user.phone)
            put("survey_percentage", user.surveyPercentage)
        })
    }

    /** A user with a session, for a test or a run that starts signed in. */
    fun signUp(phone: String, firstName: String? = null, birthday: String? = null, surveyPercentage: Int = 0): Pair<User, JsonObject> {
        val user = User(UUID.randomUUID().toString(), phone)
        user.personalInfo = buildJsonObject { firstName?.let { put("first_name", it) }; birthday?.let { put("birthday", it) } }
        user.surveyPercentage = surveyPercentage
        users[user.id] = user
        return user to issueTokens(user)
    }

    /** Ends every access token, as their lifetime would; refresh tokens stay valid. */
    fun expireAccessTokens() = accessTokens.clear()

    fun lastCode(phone: String): String? = codes[phone]?.first

    fun start(port: Int = 0): String {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), port)
        return server.url("/api/v1").toString().trimEnd('/')
    }

    fun shutdown() = server.shutdown()

    companion object {
        fun json(body: JsonElement, code: Int = 200): MockResponse =
            MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString())

        fun error(code: Int, message: String) = json(buildJsonObject { put("message", message) }, code)

        @JvmStatic
        fun main(args: Array<String>) {
            val url = StubBackend().start(args.firstOrNull()?.toInt() ?: 8080)
            println("[stub backend] listening on $url (start the app with -Dvalrarel.api.url=$url)")
            Thread.currentThread().join()
        }
    }
}
