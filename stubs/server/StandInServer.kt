// Stand-in for the app's backend (config JSON, authentication, entitlement, wallet balance, transaction history) on this machine, for tests and the start command.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One loopback HTTP server on a free port, serving the paths the app's clients call. Its state is the
 * served config (stubs/data/config.json; tests replace sections), the accounts (stubs/data/accounts.json),
 * their transactions (stubs/data/transactions.json), the tokens it has issued and a scheduled-maintenance switch.
 *
 * The config is served raw (a Config object) at any GET path ending in /config.json, so the config URL
 * paths of the app's environments work on this origin. API answers are the app's BaseResponse envelope;
 * errors are 4xx with a BaseResponse<ErrorResponse> body, the only failures the app's client turns into
 * an error code. Repeated slashes in a path count as one (a base URL ending in / plus a path starting
 * with /).
 */
class StandInServer(private val dataDir: File = File("stubs/data")) {

    @Serializable
    class Wallet(
        var mainBalance: Double = 0.0,
        var bonusBalance: Double = 0.0,
        val unit: String = "RM",
        // Days from the server's start until each bucket expires; no value = no expiry date.
        val mainValidDays: Int? = null,
        val bonusValidDays: Int? = null,
    )

    /**
     * An entitled package; it expires validDays plus validMinutes after the server's start, out of maxDays;
     * offers are what it can be bought again with.
     */
    @Serializable
    class Pack(
        val id: String,
        val amdocsId: String = "",
        val title: String = "",
        val type: String = "package",
        val imageUrl: String = "",
        val validDays: Int = 0,
        val validMinutes: Int = 0,
        val maxDays: Int = 0,
        val offers: List<JsonObject> = emptyList(),
    )

    /**
     * status is active, inactive or blocked; customer false marks a card that belongs to no customer;
     * device, when set, is the one device the card is paired with: logins from any other are refused.
     */
    @Serializable
    class Account(
        val smc: String,
        val name: String = "",
        val status: String = "active",
        val customer: Boolean = true,
        val device: String? = null,
        val type: String = "prepaid",
        val isGreenField: Boolean = false,
        val wallet: Wallet = Wallet(),
        val melneZaPackage: Pack? = null,
        var packages: List<Pack> = emptyList(),
    )

    @Serializable
    private class Accounts(val accounts: List<Account>)

    /** A refusal: the HTTP status, the error code the app branches on and a title. */
    private class ApiError(val status: Int, val code: String, val title: String) : Exception(title)

    private val json = Json { ignoreUnknownKeys = true }
    private val startedAt = Instant.now().truncatedTo(ChronoUnit.SECONDS)

    @Volatile
    private var config: JsonObject = json.parseToJsonElement(File(dataDir, "config.json").readText()).jsonObject

    /** The accounts by smart-card number. */
    val accounts: Map<String, Account> = json.decodeFromString(Accounts.serializer(), File(dataDir, "accounts.json").readText())
        .accounts.associateBy { it.smc }

    // Issued token -> smart-card number.
    private val tokens = ConcurrentHashMap<String, String>()

    /** While true every /api/ call is refused with SCHEDULED_MAINTENANCE (the backend's own, apart from the config's). */
    @Volatile
    var scheduledMaintenance = false

    private var server: HttpServer? = null

    /** Starts listening on 127.0.0.1 at a free port; returns the base URL, e.g. "http://127.0.0.1:PORT/". */
    fun start(): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        http.createContext("/") { handle(it) }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The config as served now. */
    fun config(): JsonObject = config

    /**
     * Replaces one top-level section of the served config with the given JSON, e.g.
     * setConfigSection("maintenance", """{"android": true, "title": "DIALOG_MAINTENANCE_TITLE"}""").
     */
    fun setConfigSection(name: String, json: String) {
        config = JsonObject(config + (name to this.json.parseToJsonElement(json)))
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path.replace(Regex("/+"), "/")
            if (exchange.requestMethod == "GET" && path.startsWith("/sfv/media/")) return media(exchange, path.removePrefix("/sfv/media/"))
            val (status, body) = try {
                200 to route(exchange.requestMethod, path, exchange)
            } catch (e: ApiError) {
                e.status to error(e, exchange.requestMethod, path)
            } catch (e: Exception) {
                e.printStackTrace()
                500 to error(ApiError(500, "UNCAUGHT", e.toString()), exchange.requestMethod, path)
            }
            println("StandInServer: ${exchange.requestMethod} $path -> $status")
            val bytes = body.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }

    private fun route(method: String, path: String, exchange: HttpExchange): JsonElement = when {
        method == "GET" && path.endsWith("/config.json") -> config
        method == "GET" && path.startsWith("/sfv/api/v1/") -> envelope(video(path.removePrefix("/sfv/api/v1/"), exchange))
        !path.startsWith("/api/") -> throw ApiError(404, "NOT_FOUND", "No such path")
        scheduledMaintenance -> throw ApiError(403, "SCHEDULED_MAINTENANCE", "Scheduled maintenance")
        method == "POST" && path == "/api/v1/authenticate" ->
            envelope(authenticate(exchange.requestBody.readBytes().decodeToString()))
        method == "GET" && path == "/api/v1/wallet-balance" -> envelope(walletBalance(account(exchange)))
        method == "GET" && path == "/api/v1/entitlement" -> envelope(entitlement(account(exchange)))
        method == "GET" && path == "/api/v1/transaction-history" -> envelope(transactionHistory(account(exchange)))
        else -> throw ApiError(404, "NOT_FOUND", "No such path")
    }

    /** Body {smc, deviceId}: checks the card and the device, then issues a token for the card. */
    private fun authenticate(body: String): JsonElement {
        val request = runCatching { json.parseToJsonElement(body).jsonObject }.getOrNull()
        val smc = request?.get("smc")?.jsonPrimitive?.contentOrNull.orEmpty()
        val deviceId = request?.get("deviceId")?.jsonPrimitive?.contentOrNull.orEmpty()
        if (smc.isBlank() || deviceId.isBlank()) throw ApiError(400, "VALIDATION_ERROR", "smc and deviceId are required")
        val account = accounts[smc] ?: throw ApiError(400, "INVALID_SMC_NUMBER", "Unknown smart card number")
        when {
            !account.customer -> throw ApiError(403, "INVALID_NJOI_CUSTOMER", "The card belongs to no customer")
            account.status == "blocked" -> throw ApiError(403, "BLOCKED_USER", "The account is blocked")
            account.status != "active" -> throw ApiError(403, "INACTIVE_SMC", "The smart card is not active")
            account.device != null && account.device != deviceId ->
                throw ApiError(403, "BLOCKED_DEVICE", "The card is paired with another device")
        }
        val token = "t-" + UUID.randomUUID()
        tokens[token] = smc
        return buildJsonObject {
            put("token", token)
            put("type", account.type)
            put("isGreenField", account.isGreenField)
        }
    }

    /** The account of the token in the Authorization header (sent raw, no scheme). */
    private fun account(exchange: HttpExchange): Account {
        val token = exchange.requestHeaders.getFirst("Authorization").orEmpty()
        val smc = tokens[token] ?: throw ApiError(401, "UNAUTHORIZED", "Missing or unknown token")
        return accounts.getValue(smc)
    }

    private fun walletBalance(account: Account): JsonElement = buildJsonObject {
        val wallet = account.wallet
        put("total", wallet.mainBalance + wallet.bonusBalance)
        put("mainBalance", wallet.mainBalance)
        put("bonusBalance", wallet.bonusBalance)
        put("unit", wallet.unit)
        put("mainBucketExpiry", wallet.mainValidDays?.let { afterStart(it) })
        put("bonusBucketExpiry", wallet.bonusValidDays?.let { afterStart(it) })
    }

    private fun entitlement(account: Account): JsonElement = buildJsonObject {
        put("melneZaPackage", account.melneZaPackage?.let { pack(it) } ?: JsonNull)
        putJsonArray("packages") { account.packages.forEach { add(pack(it)) } }
        put("serverTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString())
    }

    private fun pack(pack: Pack): JsonObject = buildJsonObject {
        val expiry = startedAt.plus(pack.validDays.toLong(), ChronoUnit.DAYS).plus(pack.validMinutes.toLong(), ChronoUnit.MINUTES)
        val now = Instant.now()
        // The validity is counted in days while a day or more is left, then in hours, then in minutes.
        val unit = listOf(ChronoUnit.DAYS, ChronoUnit.HOURS).firstOrNull { it.between(now, expiry) > 0 } ?: ChronoUnit.MINUTES
        put("id", pack.id)
        put("amdocsId", pack.amdocsId)
        put("title", pack.title)
        put("type", pack.type)
        put("imageUrl", pack.imageUrl)
        put("detailUrl", "njoi://${linkHosts[pack.type] ?: pack.type}/${pack.id}")
        put("expiryDate", expiry.toString())
        put("unitValidity", unit.name.lowercase())
        put("progressValidity", unit.between(now, expiry).coerceAtLeast(0))
        put("maxValidity", pack.maxDays * ChronoUnit.DAYS.duration.dividedBy(unit.duration))
        put("offers", JsonArray(pack.offers))
    }

    // The link host of each product type's detail page (the app's deeplinks).
    private val linkHosts = mapOf("afab" to "movie")

    private fun afterStart(days: Int): String = startedAt.plus(days.toLong(), ChronoUnit.DAYS).toString()

    private fun envelope(response: JsonElement, code: Int = 200, message: String = "OK"): JsonObject = buildJsonObject {
        put("response", response)
        put("responseCode", code)
        put("responseMessage", message)
    }

    private fun error(e: ApiError, method: String, path: String): JsonObject = envelope(buildJsonObject {
        putJsonArray("errors") {
            addJsonObject {
                put("errorCode", e.code)
                put("errorTitle", e.title)
                put("errorDescription", e.title)
                put("errorDebugDescription", "$method $path")
                putJsonObject("errorAttributes") {
                    put("method", method)
                    put("service", "stand-in")
                }
            }
        }
    }, e.status, e.title)

    // Transaction history (J13): each account's own transactions.

    /** A top-up (with its payment method) or a purchase (with the bought item's title) of an account. */
    @Serializable
    class Transaction(
        val smc: String,
        val type: String,
        val date: String,
        val invoiceId: String,
        val description: String = "",
        val amount: String,
        val method: String = "",
        val title: String = "",
    )

    @Serializable
    private class Transactions(val transactions: List<Transaction>)

    /**
     * Each account's transactions by smart-card number, oldest first, seeded from stubs/data/transactions.json;
     * the lists take the purchases and top-ups made through the stand-in.
     */
    val transactions: Map<String, MutableList<Transaction>> =
        json.decodeFromString(Transactions.serializer(), File(dataDir, "transactions.json").readText()).transactions.let { seed ->
            accounts.keys.associateWith { smc -> CopyOnWriteArrayList(seed.filter { it.smc == smc }) }
        }

    private fun transactionHistory(account: Account): JsonElement = buildJsonObject {
        val rows = transactions.getValue(account.smc)
        putJsonArray("topup") {
            rows.filter { it.type == "topup" }.forEach {
                addJsonObject { put("date", it.date); put("invoiceId", it.invoiceId); put("description", it.description); put("amount", it.amount); put("method", it.method) }
            }
        }
        putJsonArray("purchase") {
            rows.filter { it.type == "purchase" }.forEach {
                addJsonObject { put("date", it.date); put("invoiceId", it.invoiceId); put("description", it.description); put("amount", it.amount); put("title", it.title) }
            }
        }
    }

    // Short videos (J19): the videos of stubs/data/videos.json by site and id, their streams from stubs/data.

    /** A short video of a site; file is its stream's file in stubs/data. */
    @Serializable
    class Video(val site: String, val id: Int, val title: String = "", val ratio: String = "", val file: String)

    @Serializable
    private class Videos(val videos: List<Video>)

    val videos: List<Video> = json.decodeFromString(Videos.serializer(), File(dataDir, "videos.json").readText()).videos

    /** The video [id] of the request's site, with its stream's URL on this server; an unknown one is NOT_FOUND. */
    private fun video(id: String, exchange: HttpExchange): JsonElement {
        val site = exchange.requestURI.query.orEmpty().split("&").firstOrNull { it.startsWith("site=") }?.removePrefix("site=")
        val video = videos.firstOrNull { it.site == site && it.id.toString() == id } ?: throw ApiError(404, "NOT_FOUND", "No such video")
        return buildJsonObject {
            put("id", video.id)
            put("title", video.title)
            put("ratio", video.ratio)
            put("playbackUrl", "http://${exchange.requestHeaders.getFirst("Host")}/sfv/media/${video.file}")
        }
    }

    /** A video's stream file, whole; any other name is 404. */
    private fun media(exchange: HttpExchange, name: String) {
        val bytes = videos.firstOrNull { it.file == name }?.let { File(dataDir, it.file).readBytes() }
        println("StandInServer: GET /sfv/media/$name -> ${if (bytes == null) 404 else 200}")
        if (bytes == null) return exchange.sendResponseHeaders(404, -1)
        exchange.responseHeaders.add("Content-Type", if (name.endsWith(".wav")) "audio/wav" else "application/octet-stream")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
