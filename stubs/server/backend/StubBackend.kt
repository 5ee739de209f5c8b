// Stand-in for the app's backend, which can't be had: a small HTTP server (okhttp's MockWebServer)
// under /api/v1 that keeps users, login codes, sessions and profiles in memory and computes every
// answer from what it stored. Started in-process by RunApp and the tests; `main` runs it by itself.
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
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
import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull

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

    // Subscription, payments, referral program and FAQ.
    class Tariff(val id: String, val name: String, val months: Int, val basePrice: Int, val price: Int, val playStoreProductId: String?)

    /** A web checkout payment; it stays pending: nothing here ever sets [paidAt]. */
    class Payment(val id: String, val userId: String, val tariffId: String, val createdAt: Instant) {
        @Volatile var paidAt: Instant? = null
    }

    val tariffs = CopyOnWriteArrayList(listOf(
        Tariff("premium-1m", "Месяц", 1, 699, 699, "valrarel_premium_1m"),
        Tariff("premium-3m", "3 месяца", 3, 2097, 1490, null),
        Tariff("premium-12m", "Год", 12, 8388, 3990, null),
    ))
    val features = CopyOnWriteArrayList(listOf("Узнай, кто тебя лайкнул", "Безлимитные лайки", "Суперлайк каждый день"))
    val payments = CopyOnWriteArrayList<Payment>()
    val faq = CopyOnWriteArrayList(listOf(
        "Как работает лента?" to "Листай анкеты и события: лайк — вправо, пропуск — влево. При взаимном лайке появится пара.",
        "Что даёт подписка?" to "С подпиской видно, кто тебя лайкнул, и лайки не ограничены.",
        "Как удалить аккаунт?" to "Профиль → Настройки → Удалить аккаунт.",
    ))
    /** The referral program: days per invitee for the inviter, days for the friend, and the levels (invitees to days). */
    val inviteDays = 7
    val friendDays = 7
    val referralLevels = listOf(3 to 14, 10 to 30)
    private val referralCodes = ConcurrentHashMap<String, String>() // user id -> code
    private val invitedBy = ConcurrentHashMap<String, String>() // invitee id -> inviter id

    fun referralCode(user: User): String = referralCodes.getOrPut(user.id) { user.id.take(6).uppercase() }

    /** [invitee] came with [code], as the invite link would record it; false for an unknown code. */
    fun redeemReferral(invitee: User, code: String): Boolean {
        val inviter = referralCodes.entries.firstOrNull { it.value == code }?.key ?: return false
        if (inviter == invitee.id) return false
        invitedBy.putIfAbsent(invitee.id, inviter)
        return true
    }

    init {
        route("GET", "/faq") { _ ->
            json(buildJsonObject {
                put("questions", JsonArray(faq.map { (q, a) -> buildJsonObject { put("question", q); put("answer", a) } }))
            })
        }
        route("GET", "/referral/details") { call ->
            val user = call.user!!
            val invitees = invitedBy.filterValues { it == user.id }.keys.mapNotNull { users[it] }
            // An invitee counts once their profile is filled in; until then their days are deferred.
            val done = invitees.count { it.surveyPercentage >= 7 }
            val levelDays = referralLevels.filter { invitees.size >= it.first }.sumOf { it.second }
            val inviters = invitedBy.values.toSet().size
            json(buildJsonObject {
                put("deferred_days", (invitees.size - done) * inviteDays)
                put("friend_days", friendDays)
                put("invite_days", inviteDays)
                put("is_invited", invitedBy.containsKey(user.id))
                put("referral_summary", buildJsonObject {
                    put("invited_users", invitees.size)
                    put("inviters_percent", if (users.isEmpty()) 0 else inviters * 100 / users.size)
                    put("total_days", done * inviteDays + levelDays)
                })
                put("motivation_program", JsonArray(referralLevels.map { (count, days) ->
                    buildJsonObject { put("invitations_count", count); put("days", days) }
                }))
            })
        }
        route("GET", "/subscriptions/tariffs") { _ ->
            json(buildJsonObject {
                put("tariffs", JsonArray(tariffs.map(::tariffJson)))
                put("features", JsonArray(features.map { buildJsonObject { put("text", it) } }))
            })
        }
        route("GET", "/users/subscription") { call ->
            // Only a paid payment makes a subscription; it runs for its tariff's months from the payment.
            val now = Instant.now()
            val active = payments.filter { it.userId == call.user!!.id }.mapNotNull { p ->
                val paid = p.paidAt ?: return@mapNotNull null
                val months = tariffs.firstOrNull { it.id == p.tariffId }?.months ?: return@mapNotNull null
                paid.atZone(ZoneOffset.UTC).plusMonths(months.toLong()).toInstant()
            }.maxOrNull()?.takeIf { it.isAfter(now) }
                ?: return@route error(404, "Подписки нет")
            json(buildJsonObject {
                put("status", "active")
                put("is_active", true)
                put("expires_at", active.atZone(ZoneOffset.UTC).toLocalDate().toString())
            })
        }
        route("POST", "/payments/android") { call ->
            val tariff = tariffs.firstOrNull { it.id == call.string("tariff_id") } ?: return@route error(400, "Нет такого тарифа")
            val payment = Payment(UUID.randomUUID().toString(), call.user!!.id, tariff.id, Instant.now())
            payments += payment
            json(buildJsonObject { put("payment_url", server.url("/api/v1/payments/checkout/${payment.id}").toString()) })
        }
        route("GET", "/payments/checkout/{id}", authorized = false) { call ->
            // The checkout page of the payment; it takes no money, so the payment stays pending.
            val payment = payments.firstOrNull { it.id == call.params[0] } ?: return@route error(404, "Нет такого платежа")
            val tariff = tariffs.first { it.id == payment.tariffId }
            MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body><h1>Оплата «${tariff.name}»: ${tariff.price} ₽</h1><p>Заглушка: оплата не проводится.</p></body></html>")
        }
        route("POST", "/payments/android/status") { call ->
            // The status of the user's latest payment.
            val payment = payments.lastOrNull { it.userId == call.user!!.id } ?: return@route error(404, "Платежей нет")
            json(buildJsonObject {
                put("payment_status", if (payment.paidAt != null) "paid" else "pending")
                put("payment_system", "web")
            })
        }
    }

    private fun tariffJson(t: Tariff) = buildJsonObject {
        put("id", t.id)
        put("name", t.name)
        put("billing_period", "${t.months} month")
        put("cost", buildJsonObject {
            put("base_price", t.basePrice.toString())
            put("currency", "RUB")
            put("discount", (t.basePrice - t.price) * 100 / t.basePrice)
            put("discount_price", t.price.toString())
            put("period", "${t.months} month")
        })
        put("product", buildJsonObject { t.playStoreProductId?.let { put("play_store_product_id", it) } })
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

    // Likes, pairs and chats; messages and read receipts over the chat socket (GET /chat upgraded to a
    // websocket). A like back to someone who liked first makes a pair, which is a chat without
    // messages (a "new pair") until its first message. Positions in a chat are (batch_id, number):
    // batches of [chatBatchSize] messages, with ids that sort in message order.
    class Like(val from: String, val to: String, val message: String?) {
        @Volatile var read = false
    }

    class Chat(val id: String, val members: Set<String>) {
        val messages = CopyOnWriteArrayList<JsonObject>()
        /** user id -> the position up to which that member has read. */
        val lastRead = ConcurrentHashMap<String, Pair<String, Int>>()
        fun peerOf(userId: String) = members.first { it != userId }
    }

    val chatBatchSize = 50
    val likes = CopyOnWriteArrayList<Like>()
    val chats = CopyOnWriteArrayList<Chat>()
    /** Complaints from chats and reports of users, as they came. */
    val complaints = CopyOnWriteArrayList<JsonObject>()
    val reports = CopyOnWriteArrayList<JsonObject>()
    /** Pairs of user ids (reporter, reported): these two see no more of each other. */
    private val blocked = ConcurrentHashMap.newKeySet<Pair<String, String>>()
    private val sockets = ConcurrentHashMap<String, CopyOnWriteArrayList<WebSocket>>() // user id -> open sockets

    fun isBlocked(a: String, b: String) = (a to b) in blocked || (b to a) in blocked

    fun chatBetween(a: String, b: String): Chat? = chats.firstOrNull { it.members == setOf(a, b) }

    /** [from] likes [to] (with a love note: a super-like). A like back makes the pair; its chat is returned. */
    @Synchronized
    fun like(from: User, to: User, message: String? = null): Chat? {
        if (from.id == to.id || isBlocked(from.id, to.id)) return null
        chatBetween(from.id, to.id)?.let { return it }
        if (likes.none { it.from == to.id && it.to == from.id }) {
            likes.removeIf { it.from == from.id && it.to == to.id }
            likes += Like(from.id, to.id, message)
            return null
        }
        likes.removeIf { it.from == to.id && it.to == from.id }
        return Chat(UUID.randomUUID().toString(), setOf(from.id, to.id)).also { chats += it }
    }

    /** The pair ends: its chat and messages go away for both. */
    fun endPair(chat: Chat) = chats.remove(chat)

    /** Only a paid payment makes premium, for its tariff's months from the payment. */
    fun isPremium(user: User): Boolean = payments.any { p ->
        val months = tariffs.firstOrNull { it.id == p.tariffId }?.months
        p.userId == user.id && months != null &&
            p.paidAt?.atZone(ZoneOffset.UTC)?.plusMonths(months.toLong())?.toInstant()?.isAfter(Instant.now()) == true
    }

    private fun firstName(user: User) = (user.personalInfo["first_name"] as? JsonPrimitive)?.contentOrNull.orEmpty()

    private fun chatUser(user: User) = buildJsonObject {
        put("user_id", user.id)
        put("first_name", firstName(user))
        put("is_online", !sockets[user.id].isNullOrEmpty())
    }

    private fun userInfo(user: User) = buildJsonObject {
        put("user_id", user.id)
        put("first_name", firstName(user))
        (user.personalInfo["birthday"] as? JsonPrimitive)?.contentOrNull?.let { put("birthday", it) }
        put("is_premium", isPremium(user))
    }

    private fun chatOf(call: Call): Chat? = chats.firstOrNull { it.id == call.params[0] && call.user!!.id in it.members }

    private fun comparePositions(a: Pair<String, Int>, b: Pair<String, Int>) =
        a.first.compareTo(b.first).takeIf { it != 0 } ?: a.second.compareTo(b.second)

    private fun deliver(userIds: Collection<String>, event: JsonObject) =
        userIds.forEach { id -> sockets[id]?.forEach { it.send(event.toString()) } }

    /** A text from [user]: stored at the chat's next position and sent to both members' sockets. */
    fun sendText(user: User, message: JsonObject) {
        val chat = chats.firstOrNull { it.id == message.text("chat_id") && user.id in it.members } ?: return
        val text = message.text("text")?.takeIf { it.isNotBlank() } ?: return
        val quote = message["reply_to"] as? JsonObject
        val stored = synchronized(chat) {
            val index = chat.messages.size
            val quoted = quote?.let { q ->
                chat.messages.firstOrNull { it.text("batch_id") == q.text("batch_id") && it["number"]?.jsonPrimitive?.intOrNull == q["number"]?.jsonPrimitive?.intOrNull }
            }
            buildJsonObject {
                put("chat_id", chat.id)
                put("batch_id", "%06d".format(index / chatBatchSize))
                put("number", index % chatBatchSize)
                put("sender_id", user.id)
                message.text("front_id")?.let { put("front_id", it) }
                put("text", text)
                put("created_at", Instant.now().toString())
                quoted?.let { q ->
                    put("reply_to", buildJsonObject {
                        put("text", q.text("text"))
                        put("sender_id", q.text("sender_id"))
                        put("batch_id", q.text("batch_id"))
                        put("number", q["number"]!!.jsonPrimitive.int)
                    })
                }
            }.also { chat.messages += it }
        }
        deliver(chat.members, JsonObject(stored + ("type" to JsonPrimitive("send-text"))))
    }

    /** [user] has read the chat up to a position: kept (it only moves forward) and sent to the partner. */
    fun setLastRead(user: User, message: JsonObject) {
        val chat = chats.firstOrNull { it.id == message.text("chat_id") && user.id in it.members } ?: return
        val position = (message.text("batch_id") ?: return) to (message["number"]?.jsonPrimitive?.intOrNull ?: return)
        val moved = synchronized(chat) {
            val before = chat.lastRead[user.id]
            (before == null || comparePositions(position, before) > 0).also { if (it) chat.lastRead[user.id] = position }
        }
        if (moved) deliver(listOf(chat.peerOf(user.id)), buildJsonObject {
            put("type", "set-last-read")
            put("chat_id", chat.id)
            put("batch_id", position.first)
            put("number", position.second)
            put("sender_id", user.id)
        })
    }

    private fun JsonObject.text(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

    /** One user's chat socket. */
    private inner class ChatSocket(val user: User) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            sockets.getOrPut(user.id) { CopyOnWriteArrayList() } += webSocket
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = runCatching { Json.parseToJsonElement(text).jsonObject }.getOrNull() ?: return
            when (message.text("type")) {
                "send-text" -> sendText(user, message)
                "set-last-read" -> setLastRead(user, message)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            sockets[user.id]?.remove(webSocket)
            webSocket.close(1000, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            sockets[user.id]?.remove(webSocket)
        }
    }

    init {
        route("GET", "/chat") { call -> MockResponse().withWebSocketUpgrade(ChatSocket(call.user!!)) }
        route("GET", "/user-chats") { call ->
            val me = call.user!!.id
            val withMessages = chats.filter { me in it.members && it.messages.isNotEmpty() }
                .sortedByDescending { it.messages.last().text("created_at") }
            json(buildJsonObject {
                put("chats", JsonArray(withMessages.map { chat ->
                    buildJsonObject {
                        put("user", chatUser(users.getValue(chat.peerOf(me))))
                        put("last_message", chat.messages.last())
                    }
                }))
            })
        }
        route("GET", "/user-chats/new-pairs") { call ->
            val me = call.user!!.id
            json(buildJsonObject {
                put("new_pairs", JsonArray(chats.filter { me in it.members && it.messages.isEmpty() }.map { chat ->
                    buildJsonObject { put("chat_id", chat.id); put("user", chatUser(users.getValue(chat.peerOf(me)))) }
                }))
            })
        }
        route("GET", "/user-chats/{id}/messages") { call ->
            val chat = chatOf(call) ?: return@route error(404, "Чат не найден")
            json(buildJsonObject { put("messages", JsonArray(chat.messages.toList())) })
        }
        route("GET", "/user-chats/{id}/last-read") { call ->
            val chat = chatOf(call) ?: return@route error(404, "Чат не найден")
            val read = chat.lastRead[chat.peerOf(call.user!!.id)]
            json(buildJsonObject { read?.let { put("batch_id", it.first); put("number", it.second) } })
        }
        route("DELETE", "/user-chats/{id}") { call ->
            val chat = chatOf(call) ?: return@route error(404, "Чат не найден")
            endPair(chat)
            json(JsonObject(emptyMap()))
        }
        route("POST", "/user-chats/{id}/complaints") { call ->
            val chat = chatOf(call) ?: return@route error(404, "Чат не найден")
            val target = call.string("target_id")?.takeIf { it.isNotBlank() } ?: return@route error(400, "Не на кого жаловаться")
            complaints += buildJsonObject {
                put("chat_id", chat.id); put("from", call.user!!.id); put("target_id", target); put("scope", call.string("scope").orEmpty())
            }
            json(JsonObject(emptyMap()))
        }
        route("POST", "/users/{id}/report") { call ->
            val me = call.user!!.id
            val target = users[call.params[0]] ?: return@route error(404, "Пользователь не найден")
            reports += buildJsonObject {
                put("from", me); put("user_id", target.id)
                put("report_place", call.string("report_place").orEmpty()); put("report_reason", call.string("report_reason").orEmpty())
            }
            blocked += me to target.id
            chatBetween(me, target.id)?.let(::endPair)
            likes.removeIf { isBlocked(it.from, it.to) }
            json(JsonObject(emptyMap()))
        }
        route("POST", "/users/{id}/unmatch") { call ->
            val chat = chatBetween(call.user!!.id, call.params[0]) ?: return@route error(404, "Пары нет")
            endPair(chat)
            json(JsonObject(emptyMap()))
        }
        route("GET", "/users/{id}/card") { call ->
            val user = users[call.params[0]] ?: return@route error(404, "Пользователь не найден")
            json(buildJsonObject {
                put("user_id", user.id)
                put("personal_info", user.personalInfo)
                put("is_premium", isPremium(user))
                put("activity", buildJsonObject { put("is_online", !sockets[user.id].isNullOrEmpty()) })
            })
        }
        route("POST", "/users/{id}/like") { call ->
            val target = users[call.params[0]] ?: return@route error(404, "Пользователь не найден")
            val chat = like(call.user!!, target)
            json(buildJsonObject {
                chat?.let { put("user_match_info", buildJsonObject { put("chat_id", it.id); put("first_name", firstName(target)) }) }
            })
        }
        route("GET", "/users/likes") { call ->
            val me = call.user!!
            val received = likes.filter { it.to == me.id && it.message == null }
            val blurred = !isPremium(me)
            json(buildJsonObject {
                put("likes", JsonArray(received.map { like ->
                    buildJsonObject {
                        put("is_blured", blurred)
                        put("is_read", like.read)
                        put("user_info", userInfo(users.getValue(like.from)))
                    }
                }))
            }).also { received.forEach { it.read = true } }
        }
        route("GET", "/users/superlikes") { call ->
            val notes = likes.filter { it.to == call.user!!.id && it.message != null }
            json(buildJsonObject {
                put("love_notes", JsonArray(notes.map { note ->
                    buildJsonObject {
                        put("is_read", note.read)
                        put("message", note.message)
                        put("user_info", userInfo(users.getValue(note.from)))
                    }
                }))
                put("unread_count", notes.count { !it.read })
            }).also { notes.forEach { it.read = true } }
        }
        route("POST", "/users/likes/{id}/skip") { call ->
            val me = call.user!!.id
            if (!likes.removeIf { it.from == call.params[0] && it.to == me }) return@route error(404, "Симпатии нет")
            json(JsonObject(emptyMap()))
        }
    }
}
