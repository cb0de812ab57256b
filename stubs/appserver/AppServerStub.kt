/*
 * Stand-in for the app's own server, which network/ApiService.kt talks to: the account service
 * (paths /user/api/v1/..., host api.user-backend.example) and the app service (/diandi-service/...,
 * sent as /diandi-service-pro/... by MyHeadInterceptor, host www.app.example). A small working
 * server, in memory, over HTTPS on port 443 of the loopback address those hosts resolve to (the
 * test JVM maps them with -Djdk.net.hosts.file; its certificate comes from the key store named by
 * -Dappserver.keystore, which the build makes with keytool).
 *
 * It does the real work for each endpoint the app calls: accounts with e-mail codes, login tokens,
 * password and e-mail changes, account cancellation; per-account storage of tasks, records, record
 * notes, categories, colours and todos (add, batch, update, delete, paged query by lastSyncTime);
 * announcements and update info; membership, prices, redeem codes and pay orders.
 *
 * Membership is never sold here: every membership query answers "no membership" unless a test's
 * own call (makeMember, or addRedeemCode followed by the app activating that code) made one. Pay
 * orders are created, and nothing ever marks one paid.
 *
 * Answers are the app's HttpResponse: {"code": 200, "message": ..., "data": ...}; a request with
 * a missing or stale login token where one is needed gets HTTP 401.
 */
package appserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object AppServerStub {
    /** The hosts the app's code names (RetrofitFactory, AppConfig). */
    val HOSTS = listOf("www.app.example", "api.user-backend.example", "www.app-backend.example", "test.app-backend.example")
    private const val PORT = 443
    private const val LIFETIME_PRICE_ID = 3
    private val KINDS = setOf("task", "task-record", "record-notes", "category", "color", "todo")

    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private val random = SecureRandom()
    private val servers = mutableListOf<HttpsServer>()

    private class Account(val id: String, var email: String, var password: String) {
        /** kind -> clientId -> record as uploaded, plus id, userId, isDelete and updateTime. */
        val data = HashMap<String, LinkedHashMap<String, JsonObject>>()
    }

    private class Membership(
        var userId: String,
        val redeemCode: String,
        var vipPriceId: Int,
        val startTime: Long,
        var endTime: Long,
        var deviceId: String = ""
    )

    private class RedeemCode(val code: String, val vipPriceId: Int, val days: Int, var used: Boolean = false)

    /** A pay order; paid stays false, for nothing here can pay. */
    class Order(val orderId: String, val userId: String, val channel: String, val commodityId: String) {
        val paid: Boolean get() = false
    }

    private class ApiError(val httpStatus: Int, val code: Int, message: String) : Exception(message)

    private val accounts = LinkedHashMap<String, Account>()
    private val tokens = HashMap<String, String>()
    private val emailCodes = HashMap<String, String>()
    private val memberships = mutableListOf<Membership>()
    private val redeemCodes = HashMap<String, RedeemCode>()
    private val orders = mutableListOf<Order>()
    private var announcement: JsonObject? = null
    private var update: JsonObject = defaultUpdate()
    private var clock = 0L
    private var serverId = 0L

    // ---------------------------------------------------------------- test calls

    /** Starts the server once per JVM; later calls do nothing. */
    @Synchronized
    fun start() {
        if (servers.isNotEmpty()) return
        val ssl = sslContext()
        val addresses = HOSTS.map { InetAddress.getByName(it) }.distinct()
        check(addresses.all { it.isLoopbackAddress }) {
            "the app's hosts must resolve to this machine (-Djdk.net.hosts.file): $addresses"
        }
        val executor = Executors.newCachedThreadPool { r -> Thread(r, "app-server-stub").apply { isDaemon = true } }
        for (address in addresses) {
            val server = HttpsServer.create(InetSocketAddress(address, PORT), 0)
            server.httpsConfigurator = HttpsConfigurator(ssl)
            server.createContext("/") { exchange -> handle(exchange) }
            server.executor = executor
            server.start()
            servers += server
        }
    }

    /** Forgets every account, code, membership, order, announcement and update info. */
    @Synchronized
    fun reset() {
        accounts.clear(); tokens.clear(); emailCodes.clear(); memberships.clear()
        redeemCodes.clear(); orders.clear(); announcement = null; update = defaultUpdate()
    }

    /** The last code "sent" to this address, as the user would read it in the e-mail. */
    @Synchronized
    fun emailCode(email: String): String? = emailCodes[email]

    /** An account made directly, as if registered; returns its user id. */
    @Synchronized
    fun addAccount(email: String, password: String): String {
        require(accountByEmail(email) == null) { "already registered: $email" }
        return newAccount(email, password).id
    }

    /**
     * Makes the account with this e-mail a member: vipPriceId 3 for lifetime, else for days from
     * now (a negative count gives a membership that has already ended).
     */
    @Synchronized
    fun makeMember(email: String, vipPriceId: Int = LIFETIME_PRICE_ID, days: Int = 365) {
        val account = accountByEmail(email) ?: error("no account $email")
        grant(account.id, "", vipPriceId, days)
    }

    /** A redeem code that the app may activate once, granting vipPriceId for days. */
    @Synchronized
    fun addRedeemCode(code: String, vipPriceId: Int = LIFETIME_PRICE_ID, days: Int = 365) {
        redeemCodes[code] = RedeemCode(code, vipPriceId, days)
    }

    /** The announcement the next notice query returns. */
    @Synchronized
    fun putAnnouncement(id: String, title: String, content: String, type: String = "1") {
        announcement = JsonObject().apply {
            addProperty("id", id); addProperty("title", title); addProperty("content", content)
            addProperty("type", type); addProperty("createTime", format(System.currentTimeMillis()))
        }
    }

    /** Offers a newer build in the update check. */
    @Synchronized
    fun putUpdate(versionCode: Int, versionName: String, description: String, forceUpdate: Boolean = false) {
        update = defaultUpdate().apply {
            addProperty("isUpdate", 1)
            addProperty("versionCode", versionCode.toString())
            addProperty("versionName", versionName)
            addProperty("updateDescription", description)
            addProperty("forceUpdate", if (forceUpdate) 1 else 0)
            addProperty("forceUpdateVersion", if (forceUpdate) versionCode.toString() else "")
        }
    }

    /** The pay orders the account with this e-mail created. */
    @Synchronized
    fun orders(email: String): List<Order> {
        val account = accountByEmail(email) ?: return emptyList()
        return orders.filter { it.userId == account.id }
    }

    /** The records of one kind (task, task-record, record-notes, category, color, todo) the server holds, deleted ones left out. */
    @Synchronized
    fun records(email: String, kind: String): List<JsonObject> {
        val account = accountByEmail(email) ?: return emptyList()
        return account.data[kind].orEmpty().values.filter { it.get("isDelete")?.asInt != 1 }.map { it.deepCopy() }
    }

    // ---------------------------------------------------------------- HTTP

    private fun sslContext(): SSLContext {
        val path = System.getProperty("appserver.keystore")
            ?: error("-Dappserver.keystore must name the stub server's key store")
        val password = (System.getProperty("appserver.keystore.password") ?: "changeit").toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12")
        FileInputStream(File(path)).use { keyStore.load(it, password) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        kmf.init(keyStore, password)
        return SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
    }

    private fun handle(exchange: HttpExchange) {
        var status = 200
        val body: JsonObject = try {
            val request = JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8).ifBlank { "{}" })
            val query = parseQuery(exchange.requestURI.rawQuery)
            val data = synchronized(this) {
                route(exchange.requestMethod, exchange.requestURI.path.trimEnd('/'), exchange.requestHeaders.getFirst("token"),
                    if (request.isJsonObject) request.asJsonObject else JsonObject(), query)
            }
            result(200, "success", data)
        } catch (e: ApiError) {
            status = e.httpStatus
            result(e.code, e.message ?: "", JsonNull.INSTANCE)
        } catch (e: Exception) {
            status = 500
            result(500, e.toString(), JsonNull.INSTANCE)
        }
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun result(code: Int, message: String, data: JsonElement) = JsonObject().apply {
        addProperty("code", code); addProperty("message", message); add("data", data)
    }

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val key = it.substringBefore('=')
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun route(method: String, path: String, token: String?, body: JsonObject, query: Map<String, String>): JsonElement {
        if (path.startsWith("/user/api/v1/")) return userRoute(method, path.removePrefix("/user/api/v1/"), token, body, query)
        val rest = when {
            path.startsWith("/diandi-service-pro/") -> path.removePrefix("/diandi-service-pro/")
            path.startsWith("/diandi-service/") -> path.removePrefix("/diandi-service/")
            else -> throw ApiError(404, 404, "no such path: $path")
        }
        return appRoute(method, rest, token, body, query)
    }

    // ---------------------------------------------------------------- accounts

    private fun userRoute(method: String, path: String, token: String?, body: JsonObject, query: Map<String, String>): JsonElement =
        when ("$method $path") {
            "POST email-account/code" -> {
                val email = body.str("email")
                if (email.isEmpty()) throw ApiError(200, 400, "email is empty")
                emailCodes[email] = (100000 + random.nextInt(900000)).toString()
                ok()
            }
            "GET email-account/check-exists" -> str(if (accountByEmail(query["email"].orEmpty()) != null) "1" else "0")
            "POST email-account" -> {
                val email = body.str("email")
                useCode(email, body.str("code"))
                if (accountByEmail(email) != null) throw ApiError(200, 409, "email already registered")
                val password = body.str("password")
                if (password.isEmpty()) throw ApiError(200, 400, "password is empty")
                loginBean(newAccount(email, password))
            }
            "POST email-account/login" -> {
                val account = accountByEmail(body.str("email"))
                if (account == null || account.password != body.str("password")) throw ApiError(200, 401, "wrong email or password")
                loginBean(account)
            }
            "POST email-account/check" -> {
                useCode(body.str("email"), body.str("code")); ok()
            }
            "PUT email-account/forgot-password" -> {
                val email = body.str("email")
                val account = accountByEmail(email) ?: throw ApiError(200, 404, "no such account")
                useCode(email, body.str("code"))
                account.password = body.str("password")
                dropTokens(account); ok()
            }
            "PUT email-account/password2" -> {
                val account = account(token)
                if (account.password != body.str("oldPassword")) throw ApiError(200, 400, "wrong password")
                account.password = body.str("newPassword")
                dropTokens(account); ok()
            }
            "PUT email-account" -> {
                val account = account(token)
                val newEmail = body.str("newEmail")
                useCode(newEmail, body.str("code"))
                if (accountByEmail(newEmail) != null) throw ApiError(200, 409, "email already registered")
                account.email = newEmail
                dropTokens(account); ok()
            }
            "POST email-account/logout" -> {
                val account = account(token)
                if (account.email != body.str("email")) throw ApiError(200, 400, "not this account's email")
                useCode(account.email, body.str("code"))
                dropTokens(account)
                accounts.remove(account.id)
                memberships.removeAll { it.userId == account.id }
                ok()
            }
            else -> throw ApiError(404, 404, "no such path: /user/api/v1/$path")
        }

    private fun newAccount(email: String, password: String): Account {
        // ids of accounts are 19 digits; ProActivity tells a redeem code's membership by a shorter userId
        val id = "1" + (1..18).joinToString("") { random.nextInt(10).toString() }
        return Account(id, email, password).also { accounts[id] = it }
    }

    private fun accountByEmail(email: String) = accounts.values.firstOrNull { it.email == email }

    private fun account(token: String?): Account =
        token?.let { tokens[it] }?.let { accounts[it] } ?: throw ApiError(401, 401, "login token is missing or no longer valid")

    private fun dropTokens(account: Account) {
        tokens.values.removeAll { it == account.id }
    }

    private fun useCode(email: String, code: String) {
        if (code.isEmpty() || emailCodes[email] != code) throw ApiError(200, 400, "wrong verification code")
        emailCodes.remove(email)
    }

    private fun loginBean(account: Account): JsonObject {
        val token = UUID.randomUUID().toString()
        tokens[token] = account.id
        return JsonObject().apply {
            addProperty("avatar", ""); addProperty("bound", 0); addProperty("email", account.email)
            addProperty("id", account.id); addProperty("name", account.email.substringBefore('@'))
            addProperty("refreshToken", UUID.randomUUID().toString()); addProperty("role", 0)
            addProperty("token", token)
        }
    }

    // ---------------------------------------------------------------- app service

    private fun appRoute(method: String, path: String, token: String?, body: JsonObject, query: Map<String, String>): JsonElement {
        when ("$method $path") {
            "POST apkUpdate" -> return update.deepCopy()
            "GET notice/query/announcement" -> return announcement?.deepCopy() ?: JsonNull.INSTANCE
            "GET vip-info/query" -> return proInfo()
            "GET vip-user/query/redeem-code" -> {
                val key = query["redeemCode"].orEmpty()
                val membership = memberships.firstOrNull { key.isNotEmpty() && (it.userId == key || it.redeemCode == key) }
                    ?: throw ApiError(200, 404, "no membership")
                return vipInfo(membership)
            }
            "POST vip-user/redeem-code/v2" -> {
                val code = body.str("redeemCode").ifEmpty { body.str("activityCode") }
                val redeem = redeemCodes[code]
                if (redeem == null || redeem.used) throw ApiError(200, 404, "invalid redeem code")
                redeem.used = true
                val owner = token?.let { tokens[it] }.orEmpty()
                val membership = grant(owner, code, redeem.vipPriceId, redeem.days)
                return JsonObject().apply {
                    addProperty("redeemCode", code); addProperty("vipPriceId", membership.vipPriceId)
                    addProperty("endTime", format(membership.endTime))
                }
            }
            "PUT vip-user/account" -> {
                val account = account(token)
                val code = body.str("redeemCode")
                val membership = memberships.firstOrNull { code.isNotEmpty() && it.redeemCode == code }
                    ?: throw ApiError(200, 404, "no membership for this redeem code")
                if (membership.userId.isNotEmpty() && membership.userId != account.id) throw ApiError(200, 409, "bound to another account")
                membership.userId = account.id
                return ok()
            }
            "POST wx/pay" -> {
                val order = newOrder(account(token), "wechat", body.str("commodityId"))
                return JsonObject().apply {
                    addProperty("partnerId", "stub-partner"); addProperty("prepayId", order.orderId)
                    addProperty("packageVal", "Sign=WXPay"); addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""))
                    addProperty("timestamp", (System.currentTimeMillis() / 1000).toString()); addProperty("sign", "unsigned")
                }
            }
            "POST alipay/pay" -> {
                val order = newOrder(account(token), "alipay", body.str("commodityId"))
                val price = prices().firstOrNull { it.get("id").asString == order.commodityId }
                return JsonObject().apply {
                    addProperty("orderStr", "out_trade_no=${order.orderId}&total_amount=${price?.get("originalPrice")?.asString ?: "0"}&subject=VIP")
                }
            }
        }
        val kind = KINDS.firstOrNull { path == it || path.startsWith("$it/") }
            ?: throw ApiError(404, 404, "no such path: $path")
        return dataRoute(method, kind, path.removePrefix(kind), account(token), body, query)
    }

    private fun newOrder(account: Account, channel: String, commodityId: String): Order {
        if (prices().none { it.get("id").asString == commodityId }) throw ApiError(200, 404, "no such commodity")
        return Order("order-" + UUID.randomUUID(), account.id, channel, commodityId).also { orders += it }
    }

    private fun grant(userId: String, redeemCode: String, vipPriceId: Int, days: Int): Membership {
        val now = System.currentTimeMillis()
        val existing = memberships.firstOrNull { userId.isNotEmpty() && it.userId == userId }
        if (existing != null) {
            existing.vipPriceId = if (existing.vipPriceId == LIFETIME_PRICE_ID) LIFETIME_PRICE_ID else vipPriceId
            existing.endTime = maxOf(existing.endTime, now) + days * 86_400_000L
            return existing
        }
        return Membership(userId, redeemCode, vipPriceId, now, now + days * 86_400_000L).also { memberships += it }
    }

    private fun vipInfo(m: Membership) = JsonObject().apply {
        val lifetime = m.vipPriceId == LIFETIME_PRICE_ID
        addProperty("startTime", format(m.startTime))
        addProperty("endTime", if (lifetime) "" else format(m.endTime))
        addProperty("payDevice", ""); addProperty("payTime", format(m.startTime))
        addProperty("vipPriceId", m.vipPriceId); addProperty("deviceId", m.deviceId)
        addProperty("hasExpire", !lifetime && m.endTime <= System.currentTimeMillis())
        addProperty("redeemCode", m.redeemCode); addProperty("userId", m.userId)
    }

    private fun prices(): List<JsonObject> = listOf(
        price(1, "Monthly", "30 days of membership", 30, "6"),
        price(2, "Yearly", "365 days of membership", 365, "30"),
        price(3, "Lifetime", "Membership for good", 0, "68")
    )

    private fun price(id: Int, name: String, description: String, days: Int, price: String) = JsonObject().apply {
        addProperty("id", id); addProperty("name", name); addProperty("description", description); addProperty("days", days)
        addProperty("originalPrice", price); add("promotionPrice", JsonNull.INSTANCE); addProperty("promotionEndTime", "")
    }

    private fun proInfo() = JsonObject().apply {
        add("prices", JsonArray().apply { prices().forEach { add(it) } })
        add("privileges", JsonArray().apply {
            listOf("Cloud sync" to "Sync across devices", "Statistics" to "Week, month and year statistics",
                "Themes" to "More theme colours", "Todo views" to "Calendar and four-quadrant views").forEach { (name, description) ->
                add(JsonObject().apply { addProperty("name", name); addProperty("description", description) })
            }
        })
    }

    private fun defaultUpdate() = JsonObject().apply {
        addProperty("apkSize", ""); addProperty("apkUrl", ""); addProperty("forceUpdate", 0)
        addProperty("forceUpdateVersion", ""); addProperty("isUpdate", 0); addProperty("md5", "")
        addProperty("updateDescription", ""); addProperty("versionCode", "0"); addProperty("versionName", "")
    }

    // ---------------------------------------------------------------- synced data

    private fun dataRoute(method: String, kind: String, rest: String, account: Account, body: JsonObject, query: Map<String, String>): JsonElement {
        val table = account.data.getOrPut(kind) { LinkedHashMap() }
        when ("$method $rest") {
            "POST " -> store(account, table, body)
            "PUT " -> {
                if (table[body.str("clientId")] == null) throw ApiError(200, 404, "no such record")
                store(account, table, body)
            }
            "POST /batch" -> body.records().forEach { store(account, table, it) }
            "PUT /batch" -> {
                val records = body.records()
                if (records.any { table[it.str("clientId")] == null }) throw ApiError(200, 404, "no such record")
                records.forEach { store(account, table, it) }
            }
            "DELETE " -> delete(table, body.str("clientId"))
            "DELETE /ids" -> body.getAsJsonArray("clientIds")?.forEach { delete(table, it.asString) }
            "GET /query/page" -> return page(table, query)
            else -> throw ApiError(404, 404, "no such path: $kind$rest")
        }
        return ok()
    }

    private fun JsonObject.records(): List<JsonObject> = getAsJsonArray("records")?.map { it.asJsonObject }.orEmpty()

    private fun store(account: Account, table: LinkedHashMap<String, JsonObject>, record: JsonObject) {
        val clientId = record.str("clientId")
        if (clientId.isEmpty()) throw ApiError(200, 400, "clientId is empty")
        val stored = record.deepCopy()
        stored.addProperty("id", table[clientId]?.get("id")?.asLong ?: ++serverId)
        stored.addProperty("userId", account.id)
        stored.addProperty("isDelete", 0)
        stored.addProperty("updateTime", tick())
        table[clientId] = stored
    }

    private fun delete(table: LinkedHashMap<String, JsonObject>, clientId: String) {
        val record = table[clientId] ?: return
        record.addProperty("isDelete", 1)
        record.addProperty("updateTime", tick())
    }

    private fun page(table: LinkedHashMap<String, JsonObject>, query: Map<String, String>): JsonObject {
        val since = query["lastSyncTime"]?.toLongOrNull() ?: 0
        val pageNum = (query["pageNum"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val pageSize = (query["pageSize"]?.toIntOrNull() ?: 100).coerceAtLeast(1)
        val changed = table.values.filter { it.get("updateTime").asLong > since }.sortedBy { it.get("updateTime").asLong }
        val list = changed.drop((pageNum - 1) * pageSize).take(pageSize)
        return JsonObject().apply {
            addProperty("curPage", pageNum)
            add("list", JsonArray().apply { list.forEach { add(it.deepCopy()) } })
            addProperty("size", pageSize)
            addProperty("total", changed.size)
            addProperty("totalPages", (changed.size + pageSize - 1) / pageSize)
        }
    }

    /** The server's change clock: the time in ms, made strictly increasing. */
    private fun tick(): Long {
        clock = maxOf(clock + 1, System.currentTimeMillis())
        return clock
    }

    // ---------------------------------------------------------------- helpers

    private fun JsonObject.str(key: String): String = get(key)?.takeIf { !it.isJsonNull }?.asString.orEmpty()

    private fun ok(): JsonElement = str("success")

    private fun str(value: String): JsonElement = gson.toJsonTree(value)

    private fun format(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(millis))
}
