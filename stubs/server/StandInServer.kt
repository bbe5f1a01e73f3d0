// Stand-in for the app's backend (config JSON, authentication, entitlement, wallet balance) on this machine, for tests and the start command.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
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

/**
 * One loopback HTTP server on a free port, serving the paths the app's clients call. Its state is the
 * served config (stubs/data/config.json; tests replace sections), the accounts (stubs/data/accounts.json),
 * the tokens it has issued and a scheduled-maintenance switch.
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

    /** An entitled package; it expires validDays after the server's start, out of maxDays. */
    @Serializable
    class Pack(
        val id: String,
        val amdocsId: String = "",
        val title: String = "",
        val type: String = "package",
        val imageUrl: String = "",
        val validDays: Int = 0,
        val maxDays: Int = 0,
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
        val packages: List<Pack> = emptyList(),
        val entitledPromotion: Promotion? = null,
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
        !path.startsWith("/api/") -> throw ApiError(404, "NOT_FOUND", "No such path")
        scheduledMaintenance -> throw ApiError(403, "SCHEDULED_MAINTENANCE", "Scheduled maintenance")
        method == "POST" && path == "/api/v1/authenticate" ->
            envelope(authenticate(exchange.requestBody.readBytes().decodeToString()))
        method == "GET" && path == "/api/v1/wallet-balance" -> envelope(walletBalance(account(exchange)))
        method == "GET" && path == "/api/v1/entitlement" -> envelope(entitlement(account(exchange)))
        method == "GET" && path == "/api/v1/entitled-promotion" -> envelope(entitledPromotion(account(exchange)))
        method == "GET" && path in catalogueLists -> envelope(catalogue.getValue(catalogueLists.getValue(path)))
        method == "GET" && path.startsWith("/api/v1/listing/") -> envelope(listing(path.removePrefix("/api/v1/listing/")))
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
        val expiry = startedAt.plus(pack.validDays.toLong(), ChronoUnit.DAYS)
        put("id", pack.id)
        put("amdocsId", pack.amdocsId)
        put("title", pack.title)
        put("type", pack.type)
        put("imageUrl", pack.imageUrl)
        put("expiryDate", expiry.toString())
        put("unitValidity", "days")
        put("progressValidity", ChronoUnit.DAYS.between(Instant.now(), expiry).coerceAtLeast(0))
        put("maxValidity", pack.maxDays)
        putJsonArray("offers") {}
    }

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

    // The catalogue: home lanes, listings and the account's entitled promotion (stubs/data/catalogue.json).

    /** An account's promotion: these catalogue packages at their promotion, until validHours after the server's start. */
    @Serializable
    class Promotion(val validHours: Int, val packages: List<String>)

    /** The catalogue's sections: lanes, banners, channels, movies, bundles, packages, promotions, listings (custom ones by id). */
    @Volatile
    var catalogue: JsonObject = json.parseToJsonElement(File(dataDir, "catalogue.json").readText()).jsonObject
        private set

    /** Replaces one catalogue section with the given JSON, as setConfigSection does for the config. */
    fun setCatalogueSection(name: String, json: String) {
        catalogue = JsonObject(catalogue + (name to this.json.parseToJsonElement(json)))
    }

    // The fixed paths the app's clients request, to the catalogue section each serves.
    private val catalogueLists = mapOf(
        "/api/v1/static/swimlane.json" to "lanes", "/api/v1/banner" to "banners", "/api/v1/static/afab" to "movies",
        "/api/v1/listing/channel" to "channels", "/api/v1/listing/bundle" to "bundles",
        "/api/v1/listing/package" to "packages", "/api/v1/listing/promotion" to "promotions",
    )

    /** A custom listing by its id; an unknown id is NOT_FOUND. */
    private fun listing(id: String): JsonElement =
        catalogue.getValue("listings").jsonObject[id] ?: throw ApiError(404, "NOT_FOUND", "No such listing")

    private fun entitledPromotion(account: Account): JsonElement = buildJsonObject {
        val promotion = account.entitledPromotion
        put("isEntitledPromotion", promotion != null)
        if (promotion != null) {
            put("expiryDate", startedAt.plus(promotion.validHours.toLong(), ChronoUnit.HOURS).toString())
            putJsonArray("purchasePromotionListing") {
                catalogue.getValue("packages").jsonArray.filter { it.jsonObject["id"]?.jsonPrimitive?.content in promotion.packages }.forEach { add(it) }
            }
        }
        put("serverTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString())
    }
}
