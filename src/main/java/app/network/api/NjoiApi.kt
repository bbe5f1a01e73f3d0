/*
 * Declares the Njoi service calls the app uses: sign-in, catalogue lookups, wallet top-up,
 * purchase, entitlement and status checks. Each method returns an Observable of BaseResponse
 * wrapping either one response object or a list of them. Apart from authenticate and
 * getSwimLaneConfigs, each call takes an xAuthToken as its first argument, so a caller must hold a
 * token before using them.
 */
package app.network.api

import my.com.fendavel.melneza.core.data.entity.api.channel.ChannelResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.AFABDetailResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.AuthenticationResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.BannerResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.BaseResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.EvleToDetailResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.BundleResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.ChannelDetailResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.CustomResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.EntitledPromotionResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.EntitlementResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.InitiateTopUpResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.MovieResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.PackageResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.PaymentStatusResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.PromotionDetailResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.PromotionResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.PurchaseResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.PurchaseStatusResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.SwimLaneConfigResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.TransactionHistoryResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.WalletBalanceResponse
import com.badoo.reaktive.observable.Observable

interface NjoiApi {

    /**
     * The only call that takes credentials rather than a token.
     */
    fun authenticate(
        username: String,
        password: String
    ): Observable<BaseResponse<AuthenticationResponse>>

    /**
     * getBanners, getPromotions, getBundles and getPackages share one shape: token and country in,
     * a list out.
     */
    fun getBanners(
        xAuthToken: String,
        country: String
    ): Observable<BaseResponse<List<BannerResponse>>>

    fun getPromotions(
        xAuthToken: String,
        country: String
    ): Observable<BaseResponse<List<PromotionResponse>>>

    fun getBundles(
        xAuthToken: String,
        country: String
    ): Observable<BaseResponse<List<BundleResponse>>>

    fun getPackages(
        xAuthToken: String,
        country: String
    ): Observable<BaseResponse<List<PackageResponse>>>

    /**
     * Same shape as the lists above, though its country argument is named countryParam.
     */
    fun getChannels(
        xAuthToken: String,
        countryParam: String
    ): Observable<BaseResponse<List<ChannelResponse>>>

    /**
     * Detail lookups pair the token with one id string and return a single object, not a list.
     */
    fun getChannelDetail(
        xAuthToken: String,
        channelId: String
    ): Observable<BaseResponse<ChannelDetailResponse>>

    /**
     * Unlike the other catalogue lists, this one takes no country.
     */
    fun getMovies(
        xAuthToken: String
    ): Observable<BaseResponse<List<MovieResponse>>>

    fun getAfabDetail(
        xAuthToken: String,
        assetId: String
    ): Observable<BaseResponse<AFABDetailResponse>>

    /**
     * getEvleToDetail looks up by packId and getEvleToDetailById by bundlePackageId, yet
     * both return the same response type.
     */
    fun getEvleToDetail(
        xAuthToken: String,
        packId: String
    ): Observable<BaseResponse<EvleToDetailResponse>>

    fun getEvleToDetailById(
        xAuthToken: String,
        bundlePackageId: String
    ): Observable<BaseResponse<EvleToDetailResponse>>

    fun getPromotionDetail(
        xAuthToken: String,
        promoItemId: String
    ): Observable<BaseResponse<PromotionDetailResponse>>

    /**
     * getCustomsByCategory and getCustomsByGroup have identical signatures and both return
     * List<CustomResponse>; only the method name tells them apart.
     */
    fun getCustomsByCategory(
        xAuthToken: String
    ): Observable<BaseResponse<List<CustomResponse>>>

    fun getCustomsByGroup(
        xAuthToken: String
    ): Observable<BaseResponse<List<CustomResponse>>>

    fun getWalletBalance(
        xAuthToken: String
    ): Observable<BaseResponse<WalletBalanceResponse>>

    /**
     * Full top-up request: amount as a Float with its currency, a reference, return and cancel
     * URLs, plus name and msisdn.
     */
    fun initiateTopUp(
        xAuthToken: String,
        amount: Float,
        currency: String,
        reference: String,
        returnUrl: String,
        cancelUrl: String,
        name: String,
        msisdn: String
    ): Observable<BaseResponse<InitiateTopUpResponse>>

    /**
     * purchaseItemType is a plain string, so this signature does not limit which item kinds can be
     * bought; an sfvReference goes with each purchase.
     */
    fun purchase(
        xAuthToken: String,
        country: String,
        purchaseItemId: String,
        purchaseItemType: String,
        sfvReference: String
    ): Observable<BaseResponse<PurchaseResponse>>

    /**
     * Entitled promotions and entitlements are looked up by token and country only.
     */
    fun getEntitledPromotion(
        xAuthToken: String,
        country: String
    ): Observable<BaseResponse<EntitledPromotionResponse>>

    fun getEntitlement(
        xAuthToken: String,
        country: String
    ): Observable<BaseResponse<EntitlementResponse>>

    /**
     * Same as initiateTopUp minus name and msisdn, returning the same InitiateTopUpResponse.
     */
    fun initiateTopUpSimple(
        xAuthToken: String,
        amount: Float,
        currency: String,
        reference: String,
        returnUrl: String,
        cancelUrl: String
    ): Observable<BaseResponse<InitiateTopUpResponse>>

    fun getTransactionHistory(
        xAuthToken: String
    ): Observable<BaseResponse<TransactionHistoryResponse>>

    /**
     * Purchase and payment status take no transaction or reference id, only token and country.
     */
    fun getPurchaseStatus(
        xAuthToken: String,
        country: String
    ): Observable<BaseResponse<PurchaseStatusResponse>>

    fun getPaymentStatus(
        xAuthToken: String,
        country: String
    ): Observable<BaseResponse<PaymentStatusResponse>>

    /**
     * The only call with no arguments, so it needs no token.
     */
    fun getSwimLaneConfigs(): Observable<BaseResponse<List<SwimLaneConfigResponse>>>

    /**
     * An empty companion object lets extension members be declared on NjoiApi.Companion.
     */
    companion object
}
