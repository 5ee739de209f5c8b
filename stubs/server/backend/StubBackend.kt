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

    /** While true the server drops every connection at once, as an unreachable server would. */
    @Volatile var down = false

    init {
        route("POST", "/auth/code", authorized = false) { call ->
            val phone = call.string("phone") ?: return@route error(400, "Нужен номер телефона")
            val code = (100000 + random.nextInt(900000)).toString()
            val otpToken = UUID.randomUUID().toString()
            codes[phone] = code to otpToken
            latestCode = code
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
            val active = subscriptionEnd(call.user!!) ?: return@route error(404, "Подписки нет")
            json(buildJsonObject {
                put("status", prolongStatus[call.user.id] ?: "active")
                put("is_active", true)
                put("expires_at", active.atZone(ZoneOffset.UTC).toLocalDate().toString())
            })
        }
        route("POST", "/payments/android") { call ->
            val tariff = tariffs.firstOrNull { it.id == call.string("tariff_id") } ?: return@route error(400, "Нет такого тарифа")
            val payment = Payment(UUID.randomUUID().toString(), call.user!!.id, tariff.id, Instant.now())
            payments += payment
            // The app opens only https links, so the stub names an https checkout address (nothing loads
            // it under Robolectric); the checkout page itself is served at /payments/checkout/{id}.
            json(buildJsonObject { put("payment_url", "https://checkout.stub.invalid/pay/${payment.id}") })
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

    /** The end of the user's subscription: paid payments run for their tariff's months; null when none runs now. */
    fun subscriptionEnd(user: User): Instant? = payments.filter { it.userId == user.id }.mapNotNull { p ->
        val paid = p.paidAt ?: return@mapNotNull null
        val months = tariffs.firstOrNull { it.id == p.tariffId }?.months ?: return@mapNotNull null
        paid.atZone(ZoneOffset.UTC).plusMonths(months.toLong()).toInstant()
    }.maxOrNull()?.takeIf { it.isAfter(Instant.now()) }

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
        if (down) return MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AFTER_REQUEST)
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
            put("is_verified", isVerified(user))
        })
        putProfileData(user)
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

    /** The code the server sent last, to whichever phone (it is in the log too). */
    @Volatile var latestCode: String? = null
        private set

    fun start(port: Int = 0): String {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), port)
        return server.url("/api/v1").toString().trimEnd('/')
    }

    fun shutdown() = server.shutdown()

    // The own profile (editor, media, settings, deletion, support), communities and auto-renewal.
    /** What a user keeps beyond the personal info: sections of GET /users/profile, switches and media. */
    class ProfileData {
        @Volatile var isVisible = true
        @Volatile var marketingIsOn = true
        @Volatile var email: String? = null
        @Volatile var additionalInfo: JsonObject? = null
        /** Survey answers as question id -> option ids. */
        @Volatile var answers: Map<String, List<String>> = emptyMap()
        val photos = CopyOnWriteArrayList<Photo>()
        @Volatile var video: Media? = null
        val settings = ConcurrentHashMap<String, Boolean>()
    }

    class Media(val id: String, val type: String, val bytes: ByteArray, val fileName: String = "")
    class Photo(val media: Media) { @Volatile var order = 0 }
    class SurveyQuestion(val id: String, val title: String, val multiple: Boolean, val options: List<Pair<String, String>>, val required: Boolean = true)
    class SurveyStep(val step: Int, val title: String, val description: String, val questions: List<SurveyQuestion>)
    class Feedback(val userId: String, val email: String?, val message: String)

    val profiles = ConcurrentHashMap<String, ProfileData>()
    private val media = ConcurrentHashMap<String, Media>()
    val feedback = CopyOnWriteArrayList<Feedback>()
    /** Deleted accounts: user id -> the reason given. */
    val deletedAccounts = ConcurrentHashMap<String, String>()
    /** Auto-renewal per user: "active" or "not_prolonged"; a subscription renews unless told otherwise. */
    val prolongStatus = ConcurrentHashMap<String, String>()
    val settingKeys = listOf("new_match", "new_messages", "marketing", "activity_reminder", "referral_activity", "show_training_video")

    val survey = listOf(
        SurveyStep(1, "О себе", "Пара слов о привычках", listOf(
            SurveyQuestion("smoking", "Как ты относишься к курению?", false, listOf("no" to "Не курю", "yes" to "Курю", "quit" to "Бросаю")),
            SurveyQuestion("children", "Дети", false, listOf("none" to "Нет", "have" to "Есть", "want" to "Хочу")),
        )),
        SurveyStep(2, "Интересы", "Выбери до 10", listOf(
            SurveyQuestion("interests", "Что тебе нравится?", true,
                listOf("sport" to "Спорт", "cinema" to "Кино", "travel" to "Путешествия", "music" to "Музыка", "books" to "Книги"), required = false),
        )),
        SurveyStep(3, "Отношения", "", listOf(
            SurveyQuestion("goal", "Что ищешь?", false, listOf("love" to "Отношения", "friends" to "Друзей", "chat" to "Общение")),
        )),
    )
    val promptCategories = listOf(
        "Про меня" to listOf("about-1" to "Лучший способ провести выходные —", "about-2" to "Я никогда не откажусь от"),
        "Про нас" to listOf("us-1" to "Идеальное первое свидание —", "us-2" to "Мы поладим, если ты"),
    )

    fun profileData(user: User): ProfileData = profiles.getOrPut(user.id) { ProfileData() }

    /** The percentage of survey questions answered, as GET /users/profile reports it. */
    fun surveyPercentage(answers: Map<String, List<String>>): Int {
        val all = survey.flatMap { it.questions }
        return all.count { !answers[it.id].isNullOrEmpty() } * 100 / all.size
    }

    /** The stored sections of GET /users/profile, put over the ones [profileOf] writes. */
    private fun kotlinx.serialization.json.JsonObjectBuilder.putProfileData(user: User) {
        val data = profileData(user)
        put("profile_info", buildJsonObject {
            put("phone", user.phone)
            data.email?.let { put("email", it) }
            put("is_visible", data.isVisible)
            put("marketing_is_on", data.marketingIsOn)
            put("survey_percentage", user.surveyPercentage)
            put("is_verified", isVerified(user))
        })
        data.additionalInfo?.let { put("additional_info", it) }
        put("media", buildJsonObject {
            put("photos", JsonArray(data.photos.sortedBy { it.order }.map(::photoJson)))
            data.video?.let { v -> put("video", buildJsonObject { put("video_url", mediaUrl(v)) }) }
        })
        put("survey", JsonArray(survey.map { step ->
            buildJsonObject {
                put("step", step.step)
                put("show", true)
                put("questions", JsonArray(step.questions.filter { !data.answers[it.id].isNullOrEmpty() }.map { q ->
                    buildJsonObject {
                        put("id", q.id)
                        put("answer", buildJsonObject {
                            put("type", if (q.multiple) "multiple_choice" else "single_choice")
                            put("options", JsonArray(data.answers.getValue(q.id).map { id ->
                                buildJsonObject { put("id", id); put("text", q.options.first { it.first == id }.second) }
                            }))
                        })
                    }
                }))
            }
        }))
    }

    private fun mediaUrl(m: Media) = server.url("/api/v1/media/${m.id}").toString()

    private fun photoJson(p: Photo) = buildJsonObject {
        put("id", p.media.id)
        put("is_moderated", false)
        put("order", p.order)
        put("photo_url", mediaUrl(p.media))
        put("photo_preview_url", mediaUrl(p.media))
    }

    /** The one file part named [field] of a multipart request, or null. */
    private fun filePart(call: Call, field: String): Media? {
        val boundary = call.request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"') ?: return null
        if (boundary.isEmpty()) return null
        val reader = okhttp3.MultipartReader(call.request.body, boundary)
        while (true) {
            val part = reader.nextPart() ?: return null
            val disposition = part.headers["Content-Disposition"].orEmpty()
            if (disposition.contains("name=\"$field\"")) {
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty()
                return Media(UUID.randomUUID().toString(), part.headers["Content-Type"] ?: "application/octet-stream", part.body.readByteArray(), fileName)
            }
        }
    }


    init {
        route("GET", "/survey") { call ->
            val answers = profileData(call.user!!).answers
            json(buildJsonObject {
                put("steps", JsonArray(survey.map { step ->
                    buildJsonObject {
                        put("step", step.step)
                        put("title", step.title)
                        put("description", step.description)
                        put("required", step.questions.any { it.required })
                        // A step counts as done once one of its questions has an answer.
                        put("completed", step.questions.any { !answers[it.id].isNullOrEmpty() })
                        put("questions", JsonArray(step.questions.map { q ->
                            val kind = if (q.multiple) "multiple_choice" else "single_choice"
                            buildJsonObject {
                                put("id", q.id)
                                put("title", q.title)
                                put("required", q.required)
                                put("answer", buildJsonObject {
                                    put("component_type", kind)
                                    put(kind, buildJsonObject {
                                        put("options", JsonArray(q.options.map { (id, text) -> buildJsonObject { put("id", id); put("value", text) } }))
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
                put("categories", JsonArray(promptCategories.map { (name, list) ->
                    buildJsonObject {
                        put("name", name)
                        put("prompts", JsonArray(list.mapIndexed { i, (id, title) -> buildJsonObject { put("id", id); put("order", i + 1); put("title", title) } }))
                    }
                }))
            })
        }
        route("PATCH", "/users/profile") { call ->
            val user = call.user!!
            val personal = call.body["personal_info"] as? JsonObject ?: return@route error(400, "Нужны личные данные")
            if ((personal["first_name"] as? JsonPrimitive)?.contentOrNull.isNullOrBlank()) return@route error(400, "Введите имя")
            val birthday = (personal["birthday"] as? JsonPrimitive)?.contentOrNull
                ?.let { runCatching { java.time.LocalDate.parse(it) }.getOrNull() }
                ?: return@route error(400, "Неверная дата рождения")
            if (birthday.isAfter(java.time.LocalDate.now().minusYears(18))) return@route error(400, "Регистрация с 18 лет")
            val data = profileData(user)
            // Every answer must name a question of the survey and one of its options; a
            // single-choice question keeps one.
            val answers = mutableMapOf<String, List<String>>()
            (call.body["survey"] as? JsonArray)?.forEach { step ->
                (step.jsonObject["data"] as? JsonArray)?.forEach { a ->
                    val qid = (a.jsonObject["question_id"] as? JsonPrimitive)?.contentOrNull
                    val oid = (a.jsonObject["answer_id"] as? JsonPrimitive)?.contentOrNull
                    val q = survey.flatMap { it.questions }.firstOrNull { it.id == qid }
                    if (q == null || q.options.none { it.first == oid }) return@route error(400, "Неверный ответ анкеты")
                    answers[q.id] = if (q.multiple) (answers[q.id].orEmpty() + oid!!).distinct() else listOf(oid!!)
                }
            }
            // Prompt answers come back with their question's title.
            val titles = promptCategories.flatMap { it.second }.toMap()
            val additional = call.body["additional_info"] as? JsonObject
            data.additionalInfo = additional?.let { info ->
                JsonObject(info + ("prompt_answers" to JsonArray((info["prompt_answers"] as? JsonArray).orEmpty().map { p ->
                    val id = (p.jsonObject["id"] as? JsonPrimitive)?.contentOrNull
                    JsonObject(p.jsonObject + listOfNotNull(titles[id]?.let { "text" to JsonPrimitive(it) }))
                })))
            }
            user.personalInfo = personal
            call.body.bool("is_visible")?.let { data.isVisible = it }
            call.body.bool("marketing_is_on")?.let { data.marketingIsOn = it }
            data.email = (call.body["email"] as? JsonPrimitive)?.contentOrNull
            data.answers = answers
            user.surveyPercentage = surveyPercentage(answers)
            json(profileOf(user))
        }
        route("GET", "/users/profile/settings") { call ->
            val settings = profileData(call.user!!).settings
            // A switch never set is on.
            json(buildJsonObject { settingKeys.forEach { put(it, settings[it] ?: true) } })
        }
        route("PATCH", "/users/profile/settings") { call ->
            val settings = profileData(call.user!!).settings
            settingKeys.forEach { key -> call.body.bool(key)?.let { settings[key] = it } }
            json(buildJsonObject { settingKeys.forEach { put(it, settings[it] ?: true) } })
        }
        route("POST", "/users/profile/photos") { call ->
            val data = profileData(call.user!!)
            if (data.photos.size >= 6) return@route error(400, "Можно загрузить не больше 6 фото")
            val file = filePart(call, "photo") ?: return@route error(400, "Нет файла photo")
            val photo = Photo(file.also { media[it.id] = it })
            photo.order = (data.photos.maxOfOrNull { it.order } ?: 0) + 1
            data.photos += photo
            json(photoJson(photo))
        }
        route("DELETE", "/users/profile/photos/{id}") { call ->
            val data = profileData(call.user!!)
            val photo = data.photos.firstOrNull { it.media.id == call.params[0] } ?: return@route error(404, "Нет такого фото")
            data.photos.remove(photo)
            media.remove(photo.media.id)
            json(JsonObject(emptyMap()))
        }
        route("PUT", "/users/profile/photos/order") { call ->
            val data = profileData(call.user!!)
            val order = (call.body["photos"] as? JsonArray).orEmpty().map {
                (it.jsonObject["id"] as JsonPrimitive).content to (it.jsonObject["order"] as JsonPrimitive).content.toInt()
            }
            if (order.map { it.first }.toSet() != data.photos.map { it.media.id }.toSet()) return@route error(400, "Порядок должен назвать каждое фото один раз")
            order.forEach { (id, pos) -> data.photos.first { it.media.id == id }.order = pos }
            json(JsonObject(emptyMap()))
        }
        route("POST", "/users/profile/video") { call ->
            val file = filePart(call, "video") ?: return@route error(400, "Нет файла video")
            val data = profileData(call.user!!)
            data.video?.let { media.remove(it.id) }
            data.video = file.also { media[it.id] = it }
            json(buildJsonObject { put("video_url", mediaUrl(data.video!!)) })
        }
        route("DELETE", "/users/profile/video") { call ->
            val data = profileData(call.user!!)
            val video = data.video ?: return@route error(404, "Видео нет")
            media.remove(video.id)
            data.video = null
            json(JsonObject(emptyMap()))
        }
        route("GET", "/media/{id}", authorized = false) { call ->
            val m = media[call.params[0]] ?: return@route error(404, "Нет такого файла")
            MockResponse().setHeader("Content-Type", m.type).setBody(okio.Buffer().write(m.bytes))
        }
        route("POST", "/feedback") { call ->
            val message = call.string("message")?.trim().orEmpty()
            if (message.isEmpty()) return@route error(400, "Напиши текст обращения")
            feedback += Feedback(call.user!!.id, call.string("email")?.takeIf { it.isNotBlank() }, message)
            json(JsonObject(emptyMap()))
        }
        route("POST", "/users/profile/deactivate") { call ->
            // The account is gone: its tokens no longer name a user.
            val user = call.user!!
            deletedAccounts[user.id] = call.string("reason") ?: "other"
            users.remove(user.id)
            profiles.remove(user.id)
            accessTokens.values.removeIf { it == user.id }
            refreshTokens.values.removeIf { it == user.id }
            json(JsonObject(emptyMap()))
        }
        route("POST", "/communities/{id}/join") { call ->
            val community = communities.firstOrNull { it.id == call.params[0] } ?: return@route error(404, "Нет такого сообщества")
            if (community.isClosed) return@route error(403, "Сообщество закрытое: вступить можно после одобрения")
            joinCommunity(call.user!!, community.id)
            json(communityJson(community))
        }
        route("POST", "/communities/{id}/leave") { call ->
            val community = communities.firstOrNull { it.id == call.params[0] } ?: return@route error(404, "Нет такого сообщества")
            if (memberships[call.user!!.id]?.remove(community.id) != true) return@route error(400, "Ты не в этом сообществе")
            json(communityJson(community))
        }
        route("PATCH", "/users/subscription") { call ->
            val status = call.string("status")
            if (status != "active" && status != "not_prolonged") return@route error(400, "Статус: active или not_prolonged")
            if (subscriptionEnd(call.user!!) == null) return@route error(404, "Подписки нет")
            prolongStatus[call.user.id] = status
            json(buildJsonObject { put("status", status) })
        }
    }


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
    class City(val id: String, val name: String, val region: String?)
    val cities = CopyOnWriteArrayList(listOf(
        City("1", "Москва", null), City("2", "Санкт-Петербург", null), City("3", "Казань", "Республика Татарстан"),
        City("4", "Красногорск", "Московская область"), City("5", "Новосибирск", "Новосибирская область"),
        City("6", "Екатеринбург", "Свердловская область"),
    ))
    /** The position each user sent last (by user id). */
    val positions = ConcurrentHashMap<String, JsonObject>()

    init {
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

    // The feed: the deck of people chosen by each user's filters, likes and passes, matches with a
    // chat, super-likes with a note, reports, communities, the event cards of the mixed feed, and
    // the feature flags a device gets when it registers.
    class Community(val id: String, val name: String, val isClosed: Boolean = false)
    class Event(val id: String, val title: String, val description: String, val startsAt: String, val city: String, val tags: List<String>, val minGroupSize: Int)
    class Match(val id: String, val userIds: Set<String>, val chatId: String, val createdAt: Instant)
    class SuperLike(val fromId: String, val toId: String, val message: String, val at: Instant)

    val communities = CopyOnWriteArrayList(listOf(
        Community("runners", "Бегуны"), Community("books", "Книжный клуб"), Community("founders", "Основатели", isClosed = true),
        Community("c-run", "Бег по утрам"),
        Community("c-boardgames", "Настолки"),
        Community("c-hiking", "Походы"),
        Community("c-jazz", "Джаз", isClosed = true),
    ))
    /** User id -> the ids of the communities they joined. */
    val memberships = ConcurrentHashMap<String, MutableSet<String>>()
    val events = CopyOnWriteArrayList(listOf(
        Event("e-quiz", "Квиз в баре", "Команды по 4–6 человек, вопросы обо всём", "2030-06-14T19:00:00Z", "Москва", listOf("квиз", "бар"), 4),
        Event("e-kayak", "Сплав на байдарках", "Однодневный сплав с инструктором", "2030-06-21T09:00:00Z", "Москва", listOf("спорт", "природа"), 2),
    ))
    /** (from, to) -> the last swipe: "like", "superlike", "pass"… */
    val swipes = ConcurrentHashMap<Pair<String, String>, String>()
    val superLikes = CopyOnWriteArrayList<SuperLike>()
    val matches = CopyOnWriteArrayList<Match>()
    /** User id -> event id -> reaction. */
    val eventReactions = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()
    /** User id -> the filters last applied (MatchingFiltersDto as JSON). */
    val filters = ConcurrentHashMap<String, JsonObject>()
    val featureFlags = ConcurrentHashMap(mapOf("mixed_feed" to true, "scoring" to false))
    /** User id -> when their device last registered. */
    val devices = ConcurrentHashMap<String, Instant>()

    fun joinCommunity(user: User, communityId: String) {
        memberships.getOrPut(user.id) { ConcurrentHashMap.newKeySet() } += communityId
    }

    private fun JsonObject.obj(key: String) = this[key] as? JsonObject
    private fun JsonObject.int(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull?.toIntOrNull()
    private fun JsonObject.bool(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull?.toBooleanStrictOrNull()

    fun ageOf(user: User): Int? =
        (user.personalInfo["birthday"] as? JsonPrimitive)?.contentOrNull?.take(10)?.let {
            runCatching { java.time.Period.between(java.time.LocalDate.parse(it), java.time.LocalDate.now(ZoneOffset.UTC)).years }.getOrNull()
        }

    /**
     * The people [user] has not swiped or reported yet, among those with a name, chosen by their
     * filters (absent keys mean MatchingFiltersDto's defaults). A person whose age or height is
     * unknown passes that filter. An expandable age range offers the others after the matches.
     */
    fun deckOf(user: User): List<User> {
        val f = filters[user.id] ?: JsonObject(emptyMap())
        val age = f.obj("age")
        val height = f.obj("height")
        val ageRange = (age?.int("min") ?: 18)..(age?.int("max") ?: 99)
        val heightRange = (height?.int("min") ?: 70)..(height?.int("max") ?: 250)
        val wanted = ((f.obj("community")?.get("options") as? JsonArray) ?: JsonArray(emptyList()))
            .map { it.jsonObject }.filter { it.bool("value") == true }
            .mapNotNull { (it["community_id"] as? JsonPrimitive)?.contentOrNull }.toSet()
        val candidates = users.values.filter { other ->
            other.id != user.id && other.personalInfo.containsKey("first_name") &&
                swipes[user.id to other.id] == null && !isBlocked(user.id, other.id) &&
                (other.personalInfo.int("height")?.let { it in heightRange } ?: true) &&
                (wanted.isEmpty() || memberships[other.id].orEmpty().any { it in wanted })
        }.sortedBy { it.phone }
        val (inRange, outOfRange) = candidates.partition { other -> ageOf(other)?.let { it in ageRange } ?: true }
        return if (age?.bool("is_expand") == true) inRange + outOfRange else inRange
    }

    fun cardOf(user: User): JsonObject = buildJsonObject {
        put("user_id", user.id)
        put("personal_info", user.personalInfo)
        // What the person put in the profile: bio, job and flags, and the photos in their order.
        profiles[user.id]?.let { data ->
            data.additionalInfo?.let { put("additional_info", it) }
            put("media", buildJsonObject { put("photos", JsonArray(data.photos.sortedBy { it.order }.map(::photoJson))) })
        }
        put("communities", JsonArray(communities.filter { it.id in memberships[user.id].orEmpty() }.map { c ->
            buildJsonObject { put("community_id", c.id); put("name", c.name) }
        }))
    }

    /**
     * Records [from]'s [action] on [to]. A like or super-like (with its [note]) goes to [to]'s likes; one
     * answered by [to] makes their pair and its chat (see [like]), and the match once.
     */
    fun swipe(from: User, to: User, action: String, note: String? = null): Match? {
        swipes[from.id to to.id] = action
        if (action !in setOf("like", "superlike")) return null
        val chat = like(from, to, note) ?: return null
        return matches.firstOrNull { it.chatId == chat.id }
            ?: Match(UUID.randomUUID().toString(), chat.members, chat.id, Instant.now()).also { matches += it }
    }

    private fun swipeAnswer(match: Match?) = buildJsonObject {
        put("is_match", match != null)
        match?.let { put("match_id", it.id); put("chat_room_id", it.chatId) }
    }

    private fun reactionAnswer(match: Match?, peer: User) = buildJsonObject {
        match?.let {
            put("user_match_info", buildJsonObject {
                put("chat_id", it.chatId)
                put("first_name", (peer.personalInfo["first_name"] as? JsonPrimitive)?.contentOrNull.orEmpty())
            })
        }
    }

    private fun communityJson(c: Community) = buildJsonObject {
        put("community_id", c.id)
        put("name", c.name)
        put("participants_count", memberships.values.count { c.id in it })
        put("is_closed", c.isClosed)
    }

    private fun eventJson(e: Event, user: User) = buildJsonObject {
        put("event_id", e.id)
        put("title", e.title)
        put("description", e.description)
        put("starts_at", e.startsAt)
        put("location", buildJsonObject { put("city_name", e.city) })
        put("tags", JsonArray(e.tags.map(::JsonPrimitive)))
        put("min_group_size", e.minGroupSize)
        eventReactions[user.id]?.get(e.id)?.let { put("my_reaction", it) }
    }

    init {
        route("GET", "/matching/users") { call ->
            json(buildJsonObject { put("users", JsonArray(deckOf(call.user!!).take(20).map(::cardOf))) })
        }
        route("POST", "/matching/users/{id}/swipe") { call ->
            val to = users[call.params[0]] ?: return@route error(404, "Анкета не найдена")
            val action = call.string("action") ?: return@route error(400, "Нужно действие")
            json(swipeAnswer(swipe(call.user!!, to, action)))
        }
        route("POST", "/matching/users/{id}/like") { call ->
            val to = users[call.params[0]] ?: return@route error(404, "Анкета не найдена")
            json(reactionAnswer(swipe(call.user!!, to, "like"), to))
        }
        route("POST", "/matching/users/{id}/superlike") { call ->
            val to = users[call.params[0]] ?: return@route error(404, "Анкета не найдена")
            val message = call.string("message")?.takeIf { it.isNotBlank() } ?: return@route error(400, "Напиши текст записки")
            superLikes += SuperLike(call.user!!.id, to.id, message, Instant.now())
            json(reactionAnswer(swipe(call.user!!, to, "superlike", message), to))
        }
        route("GET", "/matching/filters") { call -> json(filters[call.user!!.id] ?: JsonObject(emptyMap())) }
        route("POST", "/matching/recalculate") { call ->
            val applied = call.body["filters"] as? JsonObject ?: return@route error(400, "Нужны фильтры")
            filters[call.user!!.id] = applied
            json(buildJsonObject { put("count", deckOf(call.user!!).size) })
        }
        route("GET", "/communities/all") { _ ->
            json(buildJsonObject { put("all_communities", JsonArray(communities.map(::communityJson))) })
        }
        route("GET", "/communities") { call ->
            val joined = memberships[call.user!!.id].orEmpty()
            json(buildJsonObject { put("communities", JsonArray(communities.filter { it.id in joined }.map(::communityJson))) })
        }
        route("GET", "/feed") { call ->
            // People of the deck with an event after every two of them, while both last.
            val user = call.user!!
            val limit = call.request.requestUrl?.queryParameter("limit")?.toIntOrNull() ?: 20
            val people = ArrayDeque(deckOf(user))
            val open = ArrayDeque(events.filter { eventReactions[user.id]?.containsKey(it.id) != true })
            val items = mutableListOf<JsonObject>()
            while (items.size < limit && (people.isNotEmpty() || open.isNotEmpty())) {
                items += if (open.isNotEmpty() && (people.isEmpty() || items.size % 3 == 2)) {
                    buildJsonObject { put("item_type", "event"); put("event", eventJson(open.removeFirst(), user)) }
                } else {
                    buildJsonObject { put("item_type", "person"); put("person", cardOf(people.removeFirst())) }
                }
            }
            json(buildJsonObject { put("items", JsonArray(items)) })
        }
        route("POST", "/feed/items/{id}/reaction") { call ->
            val user = call.user!!
            val reaction = call.string("reaction") ?: return@route error(400, "Нужна реакция")
            val id = call.params[0]
            val person = users[id]
            when {
                person != null -> json(swipeAnswer(swipe(user, person, reaction)))
                events.any { it.id == id } -> {
                    eventReactions.getOrPut(user.id) { ConcurrentHashMap() }[id] = reaction
                    json(swipeAnswer(null))
                }
                else -> error(404, "Карточка не найдена")
            }
        }
        route("POST", "/events/{id}/reaction") { call ->
            val event = events.firstOrNull { it.id == call.params[0] } ?: return@route error(404, "Событие не найдено")
            val reaction = call.string("reaction") ?: return@route error(400, "Нужна реакция")
            eventReactions.getOrPut(call.user!!.id) { ConcurrentHashMap() }[event.id] = reaction
            json(buildJsonObject { put("event_id", event.id); put("reaction", reaction); put("created_at", Instant.now().toString()) })
        }
        route("POST", "/devices/register") { call ->
            devices[call.user!!.id] = Instant.now()
            json(buildJsonObject {
                put("flags", buildJsonObject { featureFlags.forEach { (name, on) -> put(name, buildJsonObject { put("enabled", on) }) } })
            })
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

    // The voice interview: a session asks its questions in turn, drafts the bio from the answers
    // and applies the draft to the profile.
    class VoiceSession(val id: String, val userId: String) {
        val answers = CopyOnWriteArrayList<String>()
    }
    val voiceQuestions = listOf(
        "Расскажи о себе: чем живёшь, что для тебя важно?",
        "Чем любишь заниматься в свободное время?",
        "Кого хочешь встретить?",
    )
    val voiceSessions = ConcurrentHashMap<String, VoiceSession>()

    /** The draft so far: the answers, in order, as the notes for the bio (at most 500 characters). */
    private fun voiceDraft(session: VoiceSession) = buildJsonObject {
        put("raw_notes", session.answers.joinToString(" ").take(500))
    }

    private fun voiceSessionOf(call: Call) = voiceSessions[call.params[0]]?.takeIf { it.userId == call.user!!.id }

    init {
        route("POST", "/voice/sessions") { call ->
            val session = VoiceSession(UUID.randomUUID().toString(), call.user!!.id)
            voiceSessions[session.id] = session
            json(buildJsonObject { put("session_id", session.id); put("status", "active"); put("prompt", voiceQuestions[0]) })
        }
        route("POST", "/voice/sessions/{id}/turns") { call ->
            val session = voiceSessionOf(call) ?: return@route error(404, "Сессия не найдена")
            val text = call.string("text")?.trim().orEmpty()
            if (text.isEmpty()) return@route error(400, "Пустой ответ")
            if (session.answers.size >= voiceQuestions.size) return@route error(409, "Разговор уже закончен")
            session.answers += text
            // The next question, or, after the last answer, the end of the talk.
            val complete = session.answers.size == voiceQuestions.size
            json(buildJsonObject {
                put("session_id", session.id)
                put("status", if (complete) "complete" else "active")
                put("assistant_text", if (complete) "Спасибо! Черновик готов — проверь его." else voiceQuestions[session.answers.size])
                put("is_complete", complete)
                put("survey_draft", voiceDraft(session))
            })
        }
        route("POST", "/voice/sessions/{id}/apply") { call ->
            val session = voiceSessionOf(call) ?: return@route error(404, "Сессия не найдена")
            if (session.answers.isEmpty()) return@route error(400, "Сначала ответь хотя бы на один вопрос")
            val draft = voiceDraft(session)
            val data = profileData(call.user!!)
            data.additionalInfo = JsonObject(data.additionalInfo.orEmpty() + ("bio" to draft.getValue("raw_notes")))
            json(buildJsonObject {
                put("session_id", session.id)
                put("status", "applied")
                put("applied", buildJsonObject { put("survey_draft", draft); put("hint", "Записали в bio") })
            })
        }
    }

    // Selfie verification and trust scoring. A sent photo waits for its review, which the server
    // makes when the status is asked again after it said "pending": a photo that is an image
    // verifies the user. Started checks advance a stage (pending, in_progress, completed) each time
    // the scoring profile is read; the score is the sum of the completed checks' weights, and the
    // tier follows from the score.
    class Verification(val photo: Media) {
        @Volatile var status = "pending"
        @Volatile var asked = false
    }

    val verifications = ConcurrentHashMap<String, Verification>()
    val scoringWeights = linkedMapOf("esia" to 30, "fssp_alimony" to 20, "criminal_record" to 20, "children" to 10, "social_signals" to 10)
    val scoringChecks = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>() // user id -> check -> status

    fun isVerified(user: User) = verifications[user.id]?.status == "verified"

    private fun isImage(bytes: ByteArray) = runCatching { javax.imageio.ImageIO.read(bytes.inputStream()) != null }.getOrDefault(false)

    private fun scoringProfile(user: User): JsonObject {
        val checks = scoringChecks[user.id].orEmpty()
        val done = checks.filterValues { it == "completed" }.keys
        val score = done.sumOf { scoringWeights.getValue(it) }
        return buildJsonObject {
            put("trust_tier", when {
                done.isEmpty() -> "unverified"
                score < 40 -> "basic"
                score < 70 -> "elevated"
                else -> "high"
            })
            if (done.isNotEmpty()) put("overall_score", score)
            put("checks", JsonArray(checks.map { (key, status) ->
                buildJsonObject {
                    put("key", key)
                    put("status", status)
                    if (status == "completed") put("score", scoringWeights.getValue(key))
                }
            }))
            put("badges", JsonArray(listOfNotNull(
                "identity".takeIf { "esia" in done }, "clean_fssp".takeIf { "fssp_alimony" in done }, "no_criminal".takeIf { "criminal_record" in done },
            ).map(::JsonPrimitive)))
        }
    }

    init {
        route("POST", "/users/profile/verify/photo") { call ->
            val photo = filePart(call, "photo") ?: return@route error(400, "Нужно фото")
            verifications[call.user!!.id] = Verification(photo)
            json(buildJsonObject { put("status", "pending") })
        }
        route("GET", "/users/profile/verify/status") { call ->
            val verification = verifications[call.user!!.id] ?: return@route json(buildJsonObject { put("status", "not_started") })
            if (verification.status == "pending") {
                if (verification.asked) verification.status = if (isImage(verification.photo.bytes)) "verified" else "rejected"
                verification.asked = true
            }
            json(buildJsonObject { put("status", verification.status) })
        }
        route("GET", "/scoring/available") {
            json(buildJsonObject { put("checks", JsonArray(scoringWeights.keys.map { buildJsonObject { put("code", it) } })) })
        }
        route("POST", "/scoring/checks") { call ->
            if (call.body["consent"]?.jsonPrimitive?.contentOrNull != "true") return@route error(400, "Нужно согласие на проверки")
            val asked = (call.body["checks"] as? JsonArray).orEmpty().map { it.jsonPrimitive.content }.filter { it in scoringWeights }
            if (asked.isEmpty()) return@route error(400, "Выбери проверки")
            val checks = scoringChecks.getOrPut(call.user!!.id) { ConcurrentHashMap() }
            asked.forEach { checks[it] = "pending" }
            json(scoringProfile(call.user))
        }
        route("GET", "/scoring/profile") { call ->
            val checks = scoringChecks[call.user!!.id].orEmpty()
            checks.forEach { (key, status) ->
                when (status) {
                    "pending" -> scoringChecks.getValue(call.user.id)[key] = "in_progress"
                    "in_progress" -> scoringChecks.getValue(call.user.id)[key] = "completed"
                }
            }
            json(scoringProfile(call.user))
        }
    }

    // Events «По душе» and company invites: the events list with each user's reaction and
    // one event's card; invites to go to an event together, sent to people from the sender's chats
    // and likes, each invitee's answer, and the inbox of sent and received invites.
    class CompanyInvite(val id: String, val eventId: String, val fromId: String, val toIds: List<String>, val message: String?, val createdAt: Instant) {
        /** Invitee id -> "accepted" or "declined". */
        val responses = ConcurrentHashMap<String, String>()
    }

    val companyInvites = CopyOnWriteArrayList<CompanyInvite>()

    /** Whom [user] may invite: their chat and pair partners and those who liked them. */
    fun inviteCandidates(user: User): Set<String> =
        chats.filter { user.id in it.members }.map { it.peerOf(user.id) }.toSet() + likes.filter { it.to == user.id }.map { it.from }

    private fun companyInviteJson(invite: CompanyInvite, user: User) = buildJsonObject {
        put("invite_id", invite.id)
        events.firstOrNull { it.id == invite.eventId }?.let { put("event", eventJson(it, user)) }
        invite.message?.let { put("message", it) }
        put("invited_count", invite.toIds.size)
        put("accepted_count", invite.responses.values.count { it == "accepted" })
        put("declined_count", invite.responses.values.count { it == "declined" })
        invite.responses[user.id]?.let { put("my_response", it) }
        put("created_at", invite.createdAt.toString())
        put("from_user_id", invite.fromId)
        put("from_name", firstName(users.getValue(invite.fromId)))
    }

    init {
        route("GET", "/events") { call ->
            val limit = call.request.requestUrl?.queryParameter("limit")?.toIntOrNull() ?: 30
            json(buildJsonObject { put("results", JsonArray(events.take(limit).map { eventJson(it, call.user!!) })) })
        }
        route("GET", "/events/{id}") { call ->
            val event = events.firstOrNull { it.id == call.params[0] } ?: return@route error(404, "Событие не найдено")
            json(eventJson(event, call.user!!))
        }
        route("GET", "/company-invites") { call ->
            val me = call.user!!
            json(buildJsonObject {
                put("sent", JsonArray(companyInvites.filter { it.fromId == me.id }.map { companyInviteJson(it, me) }))
                put("received", JsonArray(companyInvites.filter { me.id in it.toIds }.map { companyInviteJson(it, me) }))
            })
        }
        route("POST", "/company-invites") { call ->
            val me = call.user!!
            val event = events.firstOrNull { it.id == call.string("event_id") } ?: return@route error(404, "Событие не найдено")
            val ids = (call.body["user_ids"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }?.distinct().orEmpty()
            // A company is at least the event's group size with the sender (two at least).
            val needed = event.minGroupSize.coerceAtLeast(2) - 1
            if (ids.size < needed) return@route error(400, "Выбери минимум $needed")
            if (!inviteCandidates(me).containsAll(ids)) return@route error(400, "Позвать можно только людей из чатов и симпатий")
            companyInvites += CompanyInvite(UUID.randomUUID().toString(), event.id, me.id, ids, call.string("message")?.takeIf { it.isNotBlank() }, Instant.now())
            json(buildJsonObject { put("count", ids.size) })
        }
        route("POST", "/company-invites/{id}/response") { call ->
            val me = call.user!!
            val invite = companyInvites.firstOrNull { it.id == call.params[0] && me.id in it.toIds } ?: return@route error(404, "Приглашение не найдено")
            val response = call.string("response")?.takeIf { it == "accepted" || it == "declined" } ?: return@route error(400, "Нужен ответ")
            invite.responses[me.id] = response
            // Accepting is going to the event.
            if (response == "accepted") eventReactions.getOrPut(me.id) { ConcurrentHashMap() }[invite.eventId] = "would_go"
            json(JsonObject(emptyMap()))
        }
    }

    // Nearby encounters: each user's geo pings; two users met when a ping of each lies within
    // 80 m and 30 minutes of the other's (the section's own hint: «~80 м, окно ~30 мин»).
    class GeoPoint(val lat: Double, val lon: Double, val at: Instant)
    class Encounter(val userId: String, val firstSeen: Instant, val lastSeen: Instant, val proximityM: Double, val count: Int)
    /** User id -> the points they pinged. */
    val geoPoints = ConcurrentHashMap<String, CopyOnWriteArrayList<GeoPoint>>()

    /** Stores [points] as [user]'s positions. */
    fun geoPing(user: User, points: List<GeoPoint>) {
        geoPoints.getOrPut(user.id) { CopyOnWriteArrayList() } += points
    }

    /** Metres between two points (haversine, Earth radius 6371 km). */
    private fun distanceM(a: GeoPoint, b: GeoPoint): Double {
        val dLat = Math.toRadians(b.lat - a.lat)
        val dLon = Math.toRadians(b.lon - a.lon)
        val h = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLon / 2).let { it * it }
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h))
    }

    /** The other users whose pings came near [user]'s, the last met first. */
    fun encountersOf(user: User): List<Encounter> {
        val mine = geoPoints[user.id].orEmpty()
        return geoPoints.filterKeys { it != user.id && !isBlocked(it, user.id) && users.containsKey(it) }.mapNotNull { (otherId, theirs) ->
            val near = mine.flatMap { a -> theirs.map { b -> Triple(a, b, distanceM(a, b)) } }
                .filter { (a, b, d) -> d <= 80.0 && java.time.Duration.between(a.at, b.at).abs() <= java.time.Duration.ofMinutes(30) }
            if (near.isEmpty()) return@mapNotNull null
            val times = near.flatMap { listOf(it.first.at, it.second.at) }
            Encounter(otherId, times.min(), times.max(), near.minOf { it.third }, near.size)
        }.sortedByDescending { it.lastSeen }
    }

    init {
        route("POST", "/geo/ping") { call ->
            val points = (call.body["points"] as? JsonArray).orEmpty().map { it.jsonObject }.map { p ->
                val lat = p["lat"]?.jsonPrimitive?.contentOrNull?.toDoubleOrNull()
                val lon = p["lon"]?.jsonPrimitive?.contentOrNull?.toDoubleOrNull()
                val at = p["recorded_at"]?.jsonPrimitive?.contentOrNull?.let { runCatching { Instant.parse(it) }.getOrNull() }
                if (lat == null || lon == null || lat !in -90.0..90.0 || lon !in -180.0..180.0 || at == null) return@route error(400, "Неверная точка")
                GeoPoint(lat, lon, at)
            }
            if (points.isEmpty()) return@route error(400, "Нет точек")
            val before = encountersOf(call.user!!).map { it.userId }.toSet()
            geoPing(call.user, points)
            json(buildJsonObject {
                put("accepted", points.size)
                put("new_encounters", encountersOf(call.user).count { it.userId !in before })
            })
        }
        route("GET", "/geo/encounters") { call ->
            val me = call.user!!.id
            json(buildJsonObject {
                put("encounters", JsonArray(encountersOf(call.user).map { e ->
                    buildJsonObject {
                        put("encounter_id", listOf(me, e.userId).sorted().joinToString("-"))
                        put("other_user_id", e.userId)
                        put("source", "gps")
                        put("first_seen_at", e.firstSeen.toString())
                        put("last_seen_at", e.lastSeen.toString())
                        put("proximity_m", Math.round(e.proximityM).toDouble())
                        put("count", e.count)
                    }
                }))
            })
        }
    }
}
