// Stand-in for the app's backend (config JSON, authentication, entitlement, wallet balance, transaction history, wallet purchases) and the payment gateway's page (it takes no payment) on this machine, for tests and the start command.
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
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One loopback HTTP server on a free port, serving the paths the app's clients call. Its state is the
 * served config (stubs/data/config.json; tests replace sections), the catalogue (stubs/data/catalogue.json), the
 * accounts (stubs/data/accounts.json), their transactions (stubs/data/transactions.json), the tokens it has issued
 * and a scheduled-maintenance switch.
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
        var melneZaPackage: Pack? = null,
        var packages: List<Pack> = emptyList(),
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
            if (exchange.requestMethod == "GET" && path.startsWith("/sfv/media/")) return media(exchange, path.removePrefix("/sfv/media/"))
            if (path.startsWith("/pay/")) return gatewayPage(exchange, path)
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
        method == "POST" && path == "/api/v1/purchase" -> envelope(purchase(account(exchange), orderBody(exchange)))
        method == "GET" && path.startsWith("/api/v1/purchase-status/") -> envelope(purchaseStatus(account(exchange), path.substringAfterLast('/')))
        method == "POST" && path == "/api/v1/payment" ->
            envelope(payment(account(exchange), orderBody(exchange), exchange.requestHeaders.getFirst("Host")))
        method == "GET" && path.startsWith("/api/v1/payment-status/") -> envelope(paymentStatus(account(exchange), path.substringAfterLast('/')))
        method == "GET" && path == "/api/v1/entitled-promotion" -> envelope(entitledPromotion(account(exchange)))
        method == "GET" && path in catalogueLists -> envelope(catalogue.getValue(catalogueLists.getValue(path)))
        method == "GET" && path.startsWith("/api/v1/listing/") -> envelope(listing(path.removePrefix("/api/v1/listing/")))
        method == "GET" && detailPath.matches(path) -> envelope(detail(path))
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
        put("serverTime", timestamp())
    }

    private fun pack(pack: Pack): JsonObject = buildJsonObject {
        val expiry = packExpiry(pack)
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

    // Purchases and payments (J9-J11): a wallet purchase is the backend's own logic on the account's balance; a
    // gateway payment is the billing service's, which answers unpaid: it stays pending until a test settles it.

    /**
     * An offer: its purchase code and price, and the package it grants for validity days; failReason, when set,
     * fails its fulfilment with that reason.
     */
    @Serializable
    class PurchaseOffer(
        val purchaseCode: String,
        val price: String,
        val validity: Int,
        val offerTitle: String = "",
        val packageId: String,
        val title: String = "",
        val type: String = "package",
        val imageUrl: String = "",
        val failReason: String? = null,
    )

    /**
     * The offer of a purchase code: one of the offers of the catalogue's detail records, for the record's item
     * (stubs/data/catalogue.json).
     */
    private fun purchaseOffer(purchaseCode: String): PurchaseOffer? = details.values.flatMap { it.jsonObject.values }.firstNotNullOfOrNull { item ->
        val record = item.jsonObject
        record["offers"]?.jsonArray?.map { it.jsonObject }?.firstOrNull { it.stringAt("id") == purchaseCode }?.let {
            PurchaseOffer(
                purchaseCode, it.stringAt("price").orEmpty(), it.stringAt("validity")?.toIntOrNull() ?: 0, it.stringAt("title").orEmpty(),
                record.stringAt("id").orEmpty(), record.stringAt("title").orEmpty(), record.stringAt("type").orEmpty(),
                record.stringAt("imageUrl").orEmpty(), it.stringAt("failReason"),
            )
        }
    }

    /** A wallet purchase: init until processed, then success or failed with a reason. */
    private class Order(val id: String, val smc: String, val offer: PurchaseOffer) {
        @Volatile var status = "init"
        @Volatile var reason: String? = null
        @Volatile var expiryDate: String? = null
    }

    /** A gateway payment: a top-up, or (type direct) a top-up that then buys purchaseCode. */
    private class Payment(
        val id: String, val smc: String, val amount: Double, val type: String, val method: String,
        val deeplinkUrl: String, val offer: PurchaseOffer?,
    ) {
        @Volatile var status = "pending"
        @Volatile var reason: String? = null
    }

    private val orders = ConcurrentHashMap<String, Order>()
    private val payments = ConcurrentHashMap<String, Payment>()
    private val serial = java.util.concurrent.atomic.AtomicInteger(1000)
    private val processor = java.util.concurrent.Executors.newSingleThreadScheduledExecutor { Thread(it, "stand-in orders").apply { isDaemon = true } }

    private fun orderBody(exchange: HttpExchange): JsonObject =
        runCatching { json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject }.getOrNull()
            ?: throw ApiError(400, "VALIDATION_ERROR", "A JSON body is required")

    private fun JsonObject.stringAt(key: String): String? = (get(key) as? kotlinx.serialization.json.JsonPrimitive)?.contentOrNull

    private fun featureDetail(key: String): List<JsonElement> = ((config["featureDetail"] as? JsonObject)?.get(key) as? JsonArray).orEmpty()

    private fun packExpiry(pack: Pack): Instant =
        startedAt.plus(pack.validDays.toLong(), ChronoUnit.DAYS).plus(pack.validMinutes.toLong(), ChronoUnit.MINUTES)

    /** Now, to the second, as the responses and the history rows give times. */
    private fun timestamp() = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

    private fun money(amount: Double) = String.format(java.util.Locale.ROOT, "%.2f", amount)

    /**
     * The offer of [purchaseCode] if the account may buy it: a known code; not an item the account holds and the
     * config's featureDetail forbids buying twice; for a greenfield account without the HD package, only the
     * types the config allows it.
     */
    private fun purchasable(account: Account, purchaseCode: String): PurchaseOffer {
        val offer = purchaseOffer(purchaseCode) ?: throw ApiError(400, "INVALID_PURCHASE_CODE", "Unknown purchase code")
        val held = (account.packages + listOfNotNull(account.melneZaPackage))
            .any { it.id == offer.packageId && packExpiry(it).isAfter(Instant.now()) }
        if (held && featureDetail("disallowedDuplicatePurchases").any {
                it is JsonObject && it.stringAt("type") == offer.type && it.stringAt("id") == offer.packageId
            }
        ) {
            throw ApiError(409, "DUPLICATE_PURCHASE", "The package is already held")
        }
        if (account.isGreenField && account.melneZaPackage == null &&
            featureDetail("allowedPurchaseTypesForGreenfield").none { (it as? kotlinx.serialization.json.JsonPrimitive)?.contentOrNull == offer.type }
        ) {
            throw ApiError(403, "REQUIRES_MELNEZA_PURCHASE", "The HD package comes first")
        }
        return offer
    }

    /**
     * Body {purchaseCode, ...}: takes an order the account may place and afford while none of its orders is open;
     * the order is processed a second later.
     */
    private fun purchase(account: Account, request: JsonObject): JsonElement = synchronized(account) {
        val offer = purchasable(account, request.stringAt("purchaseCode").orEmpty())
        if (account.wallet.mainBalance + account.wallet.bonusBalance < offer.price.toDouble()) {
            throw ApiError(400, "INSUFFICIENT_BALANCE", "The wallet balance is too low")
        }
        if (orders.values.any { it.smc == account.smc && it.status == "init" }) {
            throw ApiError(409, "PENDING_ORDER_EXISTS", "An order is still being processed")
        }
        val order = Order("P${serial.incrementAndGet()}", account.smc, offer)
        orders[order.id] = order
        processor.schedule({ fulfil(order) }, 1, java.util.concurrent.TimeUnit.SECONDS)
        buildJsonObject { put("transactionId", order.id) }
    }

    /**
     * Processes an order: debits its price (the bonus bucket, which expires first, before the main one), grants
     * or extends the package and books the purchase; or fails it with the offer's fail reason or a balance now
     * too low.
     */
    private fun fulfil(order: Order) = synchronized(accounts.getValue(order.smc)) {
        val account = accounts.getValue(order.smc)
        val wallet = account.wallet
        val price = order.offer.price.toDouble()
        order.reason = order.offer.failReason
            ?: "INSUFFICIENT_BALANCE".takeIf { wallet.mainBalance + wallet.bonusBalance < price }
        if (order.reason == null) {
            val fromBonus = minOf(wallet.bonusBalance, price)
            wallet.bonusBalance = money(wallet.bonusBalance - fromBonus).toDouble()
            wallet.mainBalance = money(wallet.mainBalance - (price - fromBonus)).toDouble()
            order.expiryDate = grant(account, order.offer).toString()
            transactions.getValue(account.smc).add(Transaction(
                account.smc, "purchase", timestamp(), "INV-P-${serial.incrementAndGet()}",
                order.offer.offerTitle, order.offer.price, title = order.offer.title,
            ))
        }
        order.status = if (order.reason == null) "success" else "failed"
    }

    /** Grants the offer's package for its validity, from the end of a still running one; returns the new expiry. */
    private fun grant(account: Account, offer: PurchaseOffer): Instant {
        val held = (account.packages + listOfNotNull(account.melneZaPackage)).firstOrNull { it.id == offer.packageId }
        val expiry = (held?.let { packExpiry(it) }?.takeIf { it.isAfter(Instant.now()) } ?: Instant.now())
            .plus(offer.validity.toLong(), ChronoUnit.DAYS)
        val pack = Pack(
            offer.packageId, held?.amdocsId.orEmpty(), offer.title, offer.type, offer.imageUrl,
            validMinutes = ChronoUnit.MINUTES.between(startedAt, expiry).toInt(), maxDays = offer.validity,
            offers = held?.offers ?: listOf(buildJsonObject {
                put("id", offer.purchaseCode); put("position", 1); put("title", offer.offerTitle); put("price", offer.price)
                put("validity", offer.validity.toString())
            }),
        )
        when {
            offer.type == "melneza" -> account.melneZaPackage = pack
            held != null -> account.packages = account.packages.map { if (it.id == pack.id) pack else it }
            else -> account.packages = account.packages + pack
        }
        return expiry
    }

    private fun purchaseStatus(account: Account, id: String): JsonElement {
        val order = orders[id] ?: throw ApiError(404, "PURCHASE_TRANSACTION_NOT_FOUND", "No such purchase")
        if (order.smc != account.smc) throw ApiError(403, "TRANSACTION_DOESNT_BELONG_TO_SMC", "The purchase is another card's")
        return buildJsonObject {
            put("status", order.status)
            put("purchaseId", order.id)
            put("purchaseCode", order.offer.purchaseCode)
            put("title", order.offer.title)
            put("reason", order.reason)
            put("expiryDate", order.expiryDate)
            put("isEntitledRebate", false)
        }
    }

    /**
     * Body InitiateTopUpRequest: starts a gateway payment of paymentAmount through partnerChannel, a top-up or (type
     * direct) a purchase of a purchaseCode the account may buy; answers the gateway page's URL on this server.
     */
    private fun payment(account: Account, request: JsonObject, host: String): JsonElement {
        val amount = request.stringAt("paymentAmount")?.toDoubleOrNull()?.takeIf { it > 0 }
            ?: throw ApiError(400, "VALIDATION_ERROR", "paymentAmount must be positive")
        val type = request.stringAt("type").orEmpty()
        if (type != "topup" && type != "direct") throw ApiError(400, "VALIDATION_ERROR", "type must be topup or direct")
        val offer = if (type == "direct") purchasable(account, request.stringAt("purchaseCode").orEmpty()) else null
        val payment = Payment(
            "T${serial.incrementAndGet()}", account.smc, amount, type, request.stringAt("partnerChannel").orEmpty(),
            request.stringAt("deeplinkUrl").orEmpty(), offer,
        )
        payments[payment.id] = payment
        return buildJsonObject {
            put("transactionId", payment.id)
            put("redirectUrl", "http://$host/pay/${payment.id}")
        }
    }

    private fun paymentStatus(account: Account, id: String): JsonElement {
        val payment = payments[id] ?: throw ApiError(404, "PAYMENT_TRANSACTION_NOT_FOUND", "No such payment")
        if (payment.smc != account.smc) throw ApiError(403, "TRANSACTION_DOESNT_BELONG_TO_SMC", "The payment is another card's")
        return buildJsonObject {
            put("status", payment.status)
            put("type", payment.type)
            put("deeplinkUrl", payment.deeplinkUrl)
            put("reason", payment.reason.orEmpty())
        }
    }

    /**
     * The gateway's page of a payment (GET /pay/{id}). It takes no payment: it sends the browser back to the app's
     * payment link, and the payment stays as it is.
     */
    private fun gatewayPage(exchange: HttpExchange, path: String) {
        val payment = payments[path.substringAfterLast('/')]
        println("StandInServer: gateway page $path -> ${payment?.status}")
        if (payment == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        fun encode(text: String) = java.net.URLEncoder.encode(text, "UTF-8")
        val link = "njoi://payment?id=${payment.id}&type=${payment.type}&deeplinkUrl=${encode(payment.deeplinkUrl)}" +
            payment.offer?.let { "&title=${encode(it.title)}" }.orEmpty()
        exchange.responseHeaders.add("Location", link)
        exchange.sendResponseHeaders(302, -1)
    }

    /**
     * The billing service's verdict on a pending gateway payment, which only a test gives. Paid credits the main
     * balance (a top-up row) and, for a direct payment, buys its offer at once under the payment's id (a failed
     * purchase fails the payment with reason purchase_error, the credit kept); declined fails it.
     */
    fun settlePayment(transactionId: String, paid: Boolean) {
        val payment = payments.getValue(transactionId)
        val account = accounts.getValue(payment.smc)
        synchronized(account) {
            check(payment.status == "pending") { "Payment $transactionId is ${payment.status}" }
            if (!paid) {
                payment.status = "failed"
                return
            }
            account.wallet.mainBalance = money(account.wallet.mainBalance + payment.amount).toDouble()
            transactions.getValue(account.smc).add(Transaction(
                account.smc, "topup", timestamp(), "INV-T-${serial.incrementAndGet()}",
                "Tambah nilai dompet", money(payment.amount), method = payment.method.uppercase(),
            ))
            payment.status = "success"
            payment.offer?.let { offer ->
                val order = Order(payment.id, account.smc, offer).also { orders[it.id] = it }
                fulfil(order)
                if (order.status == "failed") {
                    payment.status = "failed"
                    payment.reason = "purchase_error"
                }
            }
        }
    }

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

    // The detail records by kind (package, bundle, channel, movie, promotion) and id.
    private val details: JsonObject get() = catalogue.getValue("details").jsonObject

    // The detail paths: /api/v1/{package|bundle|channel|promotion}/{language}/{id}, /api/v1/static/movie/{language}/{id}.
    private val detailPath = Regex("/api/v1/(package|bundle|channel|promotion|static/movie)/[^/]+/([^/]+)")

    /** The detail record of a detail path; an unknown id is PACKAGE_NOT_FOUND and so on (a movie's NOT_FOUND). */
    private fun detail(path: String): JsonElement {
        val (kind, id) = detailPath.matchEntire(path)!!.destructured
        return details.getValue(kind.removePrefix("static/")).jsonObject[id]
            ?: throw ApiError(404, if (kind.startsWith("static/")) "NOT_FOUND" else "${kind.uppercase()}_NOT_FOUND", "No such $kind")
    }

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
        put("serverTime", timestamp())
    }
}
