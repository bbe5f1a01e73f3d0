/*
 * Wraps the app's HTTP client with one method per middleware endpoint; each method builds a path,
 * optional query parameters, headers and, for POSTs, a request body, then asks the client to
 * decode the reply as BaseResponse around the expected type. Every returned Observable is chained
 * through onErrorResumeNext so failures reach subscribers as ContentException rather than raw HTTP
 * errors. Authenticated calls take a token that buildHeaders turns into the Authorization header.
 * Two static-content calls map errors with handleGenericAPIError using only the HTTP status; all
 * others use handleNjoiMiddlewareError, which first tries to read the middleware's own error entry
 * from the response body.
 */
package app.network.api

import app.model.ContentException
import app.model.ContentException.ErrorType
import app.network.http.ApiClient
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableOfError
import kotlinx.serialization.builtins.ListSerializer
import my.com.fendavel.melneza.core.data.entity.api.channel.ChannelResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.AFABDetailResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.AuthenticationRequest
import my.com.fendavel.melneza.core.data.entity.api.njoi.AuthenticationResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.BannerResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.BaseResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.EvleToDetailResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.BundleResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.ChannelDetailResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.CustomResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.EntitledPromotionResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.EntitlementResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.ErrorResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.InitiateTopUpRequest
import my.com.fendavel.melneza.core.data.entity.api.njoi.InitiateTopUpResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.MovieResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.PackageResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.PaymentStatusResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.PromotionDetailResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.PromotionResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.PurchaseRequest
import my.com.fendavel.melneza.core.data.entity.api.njoi.PurchaseResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.PurchaseStatusResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.SwimLaneConfigResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.TransactionHistoryResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.WalletBalanceResponse
import my.com.fendavel.melneza.core.data.network.exception.HttpException
import com.badoo.reaktive.observable.onErrorResumeNext

/**
 * Holds no state besides the injected client, so one instance can serve concurrent calls; each
 * method builds fresh headers and parameter maps.
 */
class NjoiApiClient(val httpClient: ApiClient) : NjoiApi {

    /**
     * Static configuration fetch with no parameters or headers; errors get an empty detail code,
     * unlike getAfabDetail below.
     */
    override fun getSwimLaneConfigs(): Observable<BaseResponse<List<SwimLaneConfigResponse>>> {
        return httpClient.getSerialObject("/api/v1/static/swimlane.json", BaseResponse.serializer(ListSerializer(SwimLaneConfigResponse.serializer())))
            .onErrorResumeNext { t -> handleGenericAPIError(t, "") }
    }

    /**
     * The language and id become path segments in that order, e.g. lang "en" and id "42" give
     * "/api/v1/static/movie/en/42"; any HTTP failure is tagged with the detail code "NOT_FOUND"
     * regardless of its status.
     */
    override fun getAfabDetail(id: String, lang: String): Observable<BaseResponse<AFABDetailResponse>> {
        return httpClient.getSerialObject("/api/v1/static/movie/$lang/$id", BaseResponse.serializer(AFABDetailResponse.serializer()))
            .onErrorResumeNext { t -> handleGenericAPIError(t, "NOT_FOUND") }

    }

    override fun getMovies(path: String): Observable<BaseResponse<List<MovieResponse>>> {
        // isBlank treats whitespace-only input as missing, so both "" and "  " fall back to the
        // default listing path; a non-blank path is used verbatim, not appended to the default.
        val urlPath = if (!path.isBlank()) path else "/api/v1/static/afab"
        return httpClient.getSerialObject(urlPath, BaseResponse.serializer(ListSerializer(MovieResponse.serializer())))
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    override fun getChannels(path: String, visibility: String): Observable<BaseResponse<List<ChannelResponse>>> {
        // Same fallback rule as getMovies; the visibility filter only becomes a query parameter
        // when it is non-empty.
        val urlPath = if (!path.isBlank()) path else "/api/v1/listing/channel"
        return httpClient.getSerialObject(urlPath, BaseResponse.serializer(ListSerializer(ChannelResponse.serializer())), params = buildVisibilityParams(visibility))
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    override fun getChannelDetail(id: String, lang: String): Observable<BaseResponse<ChannelDetailResponse>> {
        return httpClient.getSerialObject("/api/v1/channel/$lang/$id", BaseResponse.serializer(ChannelDetailResponse.serializer()))
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    override fun getCustomsByCategory(id: String): Observable<BaseResponse<List<CustomResponse>>> {
        // A blank id yields the bare listing path with its trailing slash; otherwise the id is
        // inserted as-is as the last segment.
        val path = if (!id.isBlank()) "/api/v1/listing/$id" else "/api/v1/listing/"
        return httpClient.getSerialObject(path, BaseResponse.serializer(ListSerializer(CustomResponse.serializer())))
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    override fun getCustomsByGroup(path: String): Observable<BaseResponse<List<CustomResponse>>> {
        // Unlike getCustomsByCategory, the argument here is a whole path, not an id appended to
        // the listing root.
        val urlPath = if (!path.isBlank()) path else "/api/v1/listing/"
        return httpClient.getSerialObject(urlPath, BaseResponse.serializer(ListSerializer(CustomResponse.serializer())))
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    override fun getBundles(path: String, visibility: String): Observable<BaseResponse<List<BundleResponse>>> {
        val urlPath = if (!path.isBlank()) path else "/api/v1/listing/bundle"
        return httpClient.getSerialObject(urlPath, BaseResponse.serializer(ListSerializer(BundleResponse.serializer())), params = buildVisibilityParams(visibility))
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    /**
     * Bundle detail is looked up under "/bundle/", while getEvleToDetailById below uses
     * "/package/"; both decode into the same response type.
     */
    override fun getEvleToDetail(language: String, bundleId: String): Observable<BaseResponse<EvleToDetailResponse>> {
        return httpClient.getSerialObject("/api/v1/bundle/$language/$bundleId", BaseResponse.serializer(EvleToDetailResponse.serializer()))
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    override fun getEvleToDetailById(language: String, packageId: String): Observable<BaseResponse<EvleToDetailResponse>> {
        return httpClient.getSerialObject("/api/v1/package/$language/$packageId", BaseResponse.serializer(EvleToDetailResponse.serializer()))
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    /**
     * Same fallback-and-visibility pattern as getChannels and getBundles, with its own default
     * listing path.
     */
    override fun getPackages(path: String, visibility: String): Observable<BaseResponse<List<PackageResponse>>> {
        val urlPath = if (!path.isBlank()) path else "/api/v1/listing/package"
        return httpClient.getSerialObject(urlPath, BaseResponse.serializer(ListSerializer(PackageResponse.serializer())), params = buildVisibilityParams(visibility))
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    override fun getBanners(path: String, visibility: String): Observable<BaseResponse<List<BannerResponse>>> {
        // The default banner path sits outside the "/listing/" prefix the other list defaults use.
        val urlPath = if (!path.isBlank()) path else "/api/v1/banner"
        return httpClient.getSerialObject(urlPath, BaseResponse.serializer(ListSerializer(BannerResponse.serializer())), params = buildVisibilityParams(visibility))
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    override fun getPromotions(path: String, visibility: String): Observable<BaseResponse<List<PromotionResponse>>> {
        val urlPath = if (!path.isBlank()) path else "/api/v1/listing/promotion"
        return httpClient.getSerialObject(urlPath, BaseResponse.serializer(ListSerializer(PromotionResponse.serializer())), params = buildVisibilityParams(visibility))
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    override fun getPromotionDetail(id: String, lang: String): Observable<BaseResponse<PromotionDetailResponse>> {
        return httpClient.getSerialObject("/api/v1/promotion/$lang/$id", BaseResponse.serializer(PromotionDetailResponse.serializer()))
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    /**
     * No token exists yet at this point, so buildHeaders(null) sends only the Content-Type header;
     * the smart-card number and device id travel in the JSON body.
     */
    override fun authenticate(smcNumber: String, deviceId: String): Observable<BaseResponse<AuthenticationResponse>> {
        val headers = buildHeaders(null)
        val request = AuthenticationRequest(smcNumber, deviceId)
        // postSerial takes both the response serializer and, last, the request serializer used to
        // encode the body.
        return httpClient.postSerial("/api/v1/authenticate", BaseResponse.serializer(AuthenticationResponse.serializer()), request, headers, AuthenticationRequest.serializer())
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    override fun getEntitledPromotion(token: String, language: String): Observable<BaseResponse<EntitledPromotionResponse>> {
        val headers = buildHeaders(token)
        // Language is sent as the "lang" query parameter here, not as a path segment as in the
        // detail calls.
        val params = mapOf("lang" to language)
        return httpClient.getSerialObject("/api/v1/entitled-promotion", BaseResponse.serializer(EntitledPromotionResponse.serializer()), params, headers)
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    override fun getEntitlement(token: String, language: String): Observable<BaseResponse<EntitlementResponse>> {
        val headers = buildHeaders(token)
        val params = mapOf("lang" to language)
        return httpClient.getSerialObject("/api/v1/entitlement", BaseResponse.serializer(EntitlementResponse.serializer()), params, headers)
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    override fun getWalletBalance(token: String): Observable<BaseResponse<WalletBalanceResponse>> {
        val headers = buildHeaders(token)
        // Passes null for params, so the balance request carries no query string, only the token
        // headers.
        return httpClient.getSerialObject("/api/v1/wallet-balance", BaseResponse.serializer(WalletBalanceResponse.serializer()), null, headers)
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    override fun getTransactionHistory(token: String): Observable<BaseResponse<TransactionHistoryResponse>> {
        val headers = buildHeaders(token)
        return httpClient.getSerialObject("/api/v1/transaction-history", BaseResponse.serializer(TransactionHistoryResponse.serializer()), null, headers)
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    override fun initiateTopUp(
        token: String, amount: Float,
        deeplinkUrl: String,
        notificationToken: String,
        partnerChannel: String,
        type: String,
        language: String,
        purchaseCode: String
    ): Observable<BaseResponse<InitiateTopUpResponse>> {
        // Purchase-related POSTs all send the token through the Authorization header built here.
        val headers = buildHeaders(token)
        // The order type is fixed for every top-up from this client; callers cannot override it.
        val orderType = "android"
        val request = InitiateTopUpRequest(amount, deeplinkUrl, notificationToken, orderType, partnerChannel, type, language, purchaseCode)
        return httpClient.postSerial("/api/v1/payment", BaseResponse.serializer(InitiateTopUpResponse.serializer()), request, headers, InitiateTopUpRequest.serializer())
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    override fun initiateTopUpSimple(
        token: String, amount: Float,
        deeplinkUrl: String,
        notificationToken: String,
        partnerChannel: String,
        type: String
    ): Observable<BaseResponse<InitiateTopUpResponse>> {
        val headers = buildHeaders(token)
        val orderType = "android"
        // Same endpoint and request type as initiateTopUp, but language and purchase code are sent
        // as null, so the body only carries the six caller values plus the fixed order type.
        val request = InitiateTopUpRequest(amount, deeplinkUrl, notificationToken, orderType, partnerChannel, type, null, null)
        return httpClient.postSerial("/api/v1/payment", BaseResponse.serializer(InitiateTopUpResponse.serializer()), request, headers, InitiateTopUpRequest.serializer())
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    override fun getPaymentStatus(token: String, transactionId: String): Observable<BaseResponse<PaymentStatusResponse>> {
        val headers = buildHeaders(token)
        // The transaction id returned by a top-up is appended unencoded to the status path;
        // callers poll this to learn the payment outcome.
        return httpClient.getSerialObject("/api/v1/payment-status/$transactionId", BaseResponse.serializer(PaymentStatusResponse.serializer()), null, headers)
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    override fun purchase(
        purchaseCode: String,
        authToken: String,
        language: String,
        deeplinkUrl: String,
        notificationToken: String
    ): Observable<BaseResponse<PurchaseResponse>> {
        val headers = buildHeaders(authToken)
        val orderType = "android"
        // The request's argument order differs from this method's parameter order; the auth token
        // goes only into the headers, never into the body.
        val request = PurchaseRequest(purchaseCode, language, deeplinkUrl, notificationToken, orderType)
        return httpClient.postSerial("/api/v1/purchase", BaseResponse.serializer(PurchaseResponse.serializer()), request, headers, PurchaseRequest.serializer())
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }


    override fun getPurchaseStatus(token: String, transactionId: String): Observable<BaseResponse<PurchaseStatusResponse>> {
        val headers = buildHeaders(token)
        // Mirrors getPaymentStatus for transactions started through purchase.
        return httpClient.getSerialObject("/api/v1/purchase-status/$transactionId", BaseResponse.serializer(PurchaseStatusResponse.serializer()), null, headers)
            .onErrorResumeNext { t -> handleNjoiMiddlewareError(t) }
    }

    /**
     * Always sets Content-Type to JSON; a non-null token is copied unchanged as the Authorization
     * value, so any scheme prefix must already be part of the token.
     */
    fun buildHeaders(token: String?): Map<String, String> {
        val headers = mutableMapOf<String, String>("Content-Type" to "application/json")
        token?.let { headers["Authorization"] = it }
        return headers
    }

    /**
     * Returning null rather than an empty map lets the client omit query parameters entirely; ""
     * gives null and "free" gives {visibility=free}.
     */
    fun buildVisibilityParams(visibility: String): Map<String, String>? {
        return if (visibility.length > 0) mutableMapOf("visibility" to visibility) else null
    }

    /**
     * Only HttpException is converted: the resulting ContentException keeps its cause, its message
     * (empty if null), the supplied detail code and its status code. Other throwables, such as
     * decoding or connectivity errors, pass through unchanged.
     */
    fun <T> handleGenericAPIError(t: Throwable, detailCode: String): Observable<T> {
        return if (t is HttpException) {
            observableOfError(ContentException(ErrorType.API,
                t.cause,
                t.message ?: "",
                detailCode,
                "",
                "",
                t.statusCode))
        } else {
            observableOfError(t)
        }
    }

    /**
     * Starts from a status-only ContentException with an empty detail code, then replaces it when
     * the body carries a structured error; non-HTTP throwables are re-emitted as they are.
     */
    fun <T> handleNjoiMiddlewareError(t: Throwable): Observable<T> {
        return if (t is HttpException) {
            // A null body skips parsing entirely, leaving the status-only exception.
            val responseBody = t.responseBody
            var contentException = ContentException(ErrorType.API,
                t.cause,
                t.message ?: "",
                "",
                "",
                "",
                t.statusCode)
            // Prefer the first error entry reported by the middleware in the response body
            responseBody?.let {
                try {
                    // The body is decoded as a BaseResponse wrapping ErrorResponse, and its
                    // response field holds the error list.
                    val errorResponse = my.com.fendavel.melneza.core.data.network.util.JsonUtil.json.parse(BaseResponse.serializer(ErrorResponse.serializer()), it).response
                    // A null or empty error list leaves the status-only exception in place; only
                    // the first entry is used, and any further entries are ignored.
                    errorResponse.errors?.let {
                        it.firstOrNull()?.let { error ->
                            contentException = ContentException(
                                errorType = ErrorType.API,
                                throwable = t.cause,
                                title = error.errorTitle ?: "",
                                code = error.errorCode ?: "",
                                message = error.errorDescription ?: "",
                                debugMessage = error.errorDebugDescription ?: "",
                                originalCode = t.statusCode
                            )
                        }
                    }
                } catch (e1: Exception) {
                    // A body that is not valid JSON of the expected shape is logged and not
                    // rethrown.
                    e1.printStackTrace()
                    // This return leaves handleNjoiMiddlewareError itself, because let is inline,
                    // so the fallback is the generic mapping with an empty detail code instead of
                    // the partly built exception.
                    return handleGenericAPIError<T>(t, "")
                }
            }
            // Reached when there is no body, when the error list is null or empty, or when the
            // first entry was applied; in the last case missing fields of that entry become empty
            // strings.
            observableOfError(contentException)
        } else {
            observableOfError(t)
        }
    }
}
