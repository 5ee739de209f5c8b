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

    // Onboarding: the survey and the prompt catalogue, the profile patch, photos and video, the
    // position, and the city search.
    class SurveyQuestion(val id: String, val title: String, val required: Boolean, val multiple: Boolean, val options: List<Pair<String, String>>)
    class SurveyStep(val step: Int, val title: String, val required: Boolean, val questions: List<SurveyQuestion>)
    class City(val id: String, val name: String, val region: String?)
    class Upload(val id: String, val fileName: String, val contentType: String?, val bytes: ByteArray)

    val surveySteps = CopyOnWriteArrayList(listOf(
        SurveyStep(1, "Главное", true, listOf(
            SurveyQuestion("goal", "Что ищешь?", true, false, listOf("goal-love" to "Отношения", "goal-friends" to "Дружбу", "goal-talk" to "Общение")),
            SurveyQuestion("kids", "Дети", true, false, listOf("kids-no" to "Нет", "kids-yes" to "Есть", "kids-later" to "Хочу в будущем")),
        )),
        SurveyStep(2, "Привычки", true, listOf(
            SurveyQuestion("smoking", "Курение", true, false, listOf("smoke-no" to "Не курю", "smoke-rarely" to "Редко", "smoke-yes" to "Курю")),
            SurveyQuestion("sport", "Спорт", false, true, listOf("sport-run" to "Бег", "sport-gym" to "Зал", "sport-yoga" to "Йога")),
        )),
        SurveyStep(3, "Интересы", false, listOf(
            SurveyQuestion("hobby", "Чем увлекаешься?", false, true, listOf("hobby-books" to "Книги", "hobby-music" to "Музыка", "hobby-travel" to "Путешествия")),
        )),
    ))
    val promptCategories = CopyOnWriteArrayList(listOf(
        "Обо мне" to listOf("p-weekend" to "Идеальные выходные — это…", "p-talent" to "Мой скрытый талант…"),
        "Отношения" to listOf("p-date" to "Лучшее первое свидание…", "p-win" to "Меня покорит…"),
    ))
    val cities = CopyOnWriteArrayList(listOf(
        City("1", "Москва", null), City("2", "Санкт-Петербург", null), City("3", "Казань", "Республика Татарстан"),
        City("4", "Красногорск", "Московская область"), City("5", "Новосибирск", "Новосибирская область"),
        City("6", "Екатеринбург", "Свердловская область"),
    ))
    /** What each user sent in their last profile patch (by user id), and their uploads and position. */
    val additionalInfo = ConcurrentHashMap<String, JsonObject>()
    val surveyAnswers = ConcurrentHashMap<String, JsonArray>()
    val photos = ConcurrentHashMap<String, CopyOnWriteArrayList<Upload>>()
    val videos = ConcurrentHashMap<String, Upload>()
    val positions = ConcurrentHashMap<String, JsonObject>()

    /** Question ids the user answered, by survey step. */
    private fun answeredByStep(user: User): Map<Int, Set<String>> =
        surveyAnswers[user.id].orEmpty().associate { step ->
            val obj = step.jsonObject
            obj["step"]!!.jsonPrimitive.content.toInt() to
                (obj["data"] as? JsonArray).orEmpty().map { it.jsonObject["question_id"]!!.jsonPrimitive.content }.toSet()
        }

    /** The file of one multipart field, as the app uploads it. */
    private fun Call.file(field: String): Upload? {
        val boundary = request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.takeIf { it.isNotEmpty() } ?: return null
        okhttp3.MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: return null
                val disposition = part.headers["Content-Disposition"].orEmpty()
                if ("name=\"$field\"" !in disposition) continue
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty()
                return Upload(UUID.randomUUID().toString(), fileName, part.headers["Content-Type"], part.body.readByteArray())
            }
        }
    }

    private fun mediaUrl(upload: Upload) = server.url("/api/v1/media/${upload.id}").toString()

    init {
        route("GET", "/survey") { call ->
            val answered = answeredByStep(call.user!!)
            json(buildJsonObject {
                put("steps", JsonArray(surveySteps.map { step ->
                    buildJsonObject {
                        put("step", step.step)
                        put("title", step.title)
                        put("required", step.required)
                        put("completed", answered.containsKey(step.step))
                        put("questions", JsonArray(step.questions.map { q ->
                            val type = if (q.multiple) "multiple_choice" else "single_choice"
                            buildJsonObject {
                                put("id", q.id)
                                put("title", q.title)
                                put("required", q.required)
                                put("answer", buildJsonObject {
                                    put("component_type", type)
                                    put(type, buildJsonObject {
                                        put("options", JsonArray(q.options.map { (id, value) -> buildJsonObject { put("id", id); put("value", value) } }))
                                    })
                                })
                            }
                        }))
                    }
                }))
            })
        }
        route("GET", "/prompts") { _ ->
            json(buildJsonObject {
                put("categories", JsonArray(promptCategories.map { (name, prompts) ->
                    buildJsonObject {
                        put("name", name)
                        put("prompts", JsonArray(prompts.mapIndexed { i, (id, title) ->
                            buildJsonObject { put("id", id); put("order", i + 1); put("title", title) }
                        }))
                    }
                }))
            })
        }
        route("PATCH", "/users/profile") { call ->
            val user = call.user!!
            val personal = call.body["personal_info"] as? JsonObject ?: return@route error(400, "Нужны личные данные")
            val birthday = (personal["birthday"] as? JsonPrimitive)?.contentOrNull
                ?.let { runCatching { java.time.LocalDate.parse(it) }.getOrNull() }
                ?: return@route error(400, "Неверная дата рождения")
            if (birthday.isAfter(java.time.LocalDate.now().minusYears(18))) return@route error(400, "Регистрация с 18 лет")
            val survey = call.body["survey"] as? JsonArray ?: JsonArray(emptyList())
            // Every answer must name a question of the survey and one of its options.
            val questions = surveySteps.flatMap { it.questions }.associateBy { it.id }
            val known = survey.all { step ->
                (step.jsonObject["data"] as? JsonArray).orEmpty().all { a ->
                    val q = questions[a.jsonObject["question_id"]?.jsonPrimitive?.content]
                    q != null && q.options.any { it.first == a.jsonObject["answer_id"]?.jsonPrimitive?.content }
                }
            }
            if (!known) return@route error(400, "Неверный ответ анкеты")
            user.personalInfo = personal
            (call.body["additional_info"] as? JsonObject)?.let { additionalInfo[user.id] = it }
            surveyAnswers[user.id] = survey
            // The share of the survey's questions that have an answer, in percent.
            val answered = answeredByStep(user).values.flatten().toSet()
            user.surveyPercentage = answered.count { it in questions } * 100 / questions.size.coerceAtLeast(1)
            json(profileOf(user))
        }
        route("POST", "/users/profile/photos") { call ->
            val upload = call.file("photo") ?: return@route error(400, "Нет файла photo")
            val list = photos.getOrPut(call.user!!.id) { CopyOnWriteArrayList() }
            list += upload
            json(buildJsonObject {
                put("id", upload.id)
                put("is_moderated", false)
                put("order", list.size)
                put("photo_url", mediaUrl(upload))
                put("photo_preview_url", mediaUrl(upload))
            })
        }
        route("POST", "/users/profile/video") { call ->
            val upload = call.file("video") ?: return@route error(400, "Нет файла video")
            videos[call.user!!.id] = upload
            json(buildJsonObject { put("video_url", mediaUrl(upload)) })
        }
        route("GET", "/media/{id}", authorized = false) { call ->
            val upload = (photos.values.flatten() + videos.values).firstOrNull { it.id == call.params[0] }
                ?: return@route error(404, "Нет такого файла")
            MockResponse().setHeader("Content-Type", upload.contentType ?: "application/octet-stream").setBody(okio.Buffer().write(upload.bytes))
        }
        route("PUT", "/users/profile/position") { call ->
            val cityId = call.string("city_id")
            if (cityId != null && cities.none { it.id == cityId }) return@route error(400, "Нет такого города")
            val position = call.body["position"] as? JsonObject
            if (position != null) {
                val lat = (position["lat"] as? JsonPrimitive)?.contentOrNull?.toDoubleOrNull()
                val long = (position["long"] as? JsonPrimitive)?.contentOrNull?.toDoubleOrNull()
                if (lat == null || long == null || lat !in -90.0..90.0 || long !in -180.0..180.0) return@route error(400, "Неверные координаты")
            }
            if (cityId == null && position == null) return@route error(400, "Нужен город или координаты")
            positions[call.user!!.id] = call.body
            json(JsonObject(emptyMap()))
        }
        route("GET", "/cities") { call ->
            val query = call.request.requestUrl?.queryParameter("query")?.trim().orEmpty()
            // Names that start with the query come first, then names or regions that contain it.
            val found = if (query.isEmpty()) cities.toList() else cities
                .filter { it.name.contains(query, true) || it.region?.contains(query, true) == true }
                .sortedBy { if (it.name.startsWith(query, true)) 0 else 1 }
            json(buildJsonObject {
                put("cities", JsonArray(found.map { c -> buildJsonObject { put("id", c.id); put("name", c.name); c.region?.let { put("region", it) } } }))
            })
        }
    }
}
