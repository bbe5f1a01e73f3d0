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
import r.c.a.d.k0

interface NjoiApi {

    /**
     * Only this call and getSwimLaneConfigs take no xAuthToken. Every other call needs the token
     * as its first argument.
     */
    fun authenticate(
        username: String,
        password: String
    ): k0<BaseResponse<AuthenticationResponse>>

    fun getBanners(
        xAuthToken: String,
        country: String
    ): k0<BaseResponse<List<BannerResponse>>>

    fun getPromotions(
        xAuthToken: String,
        country: String
    ): k0<BaseResponse<List<PromotionResponse>>>

    fun getBundles(
        xAuthToken: String,
        country: String
    ): k0<BaseResponse<List<BundleResponse>>>

    fun getPackages(
        xAuthToken: String,
        country: String
    ): k0<BaseResponse<List<PackageResponse>>>

    /**
     * The parameter is named countryParam here, but callers pass the same country value the
     * sibling calls take.
     */
    fun getChannels(
        xAuthToken: String,
        countryParam: String
    ): k0<BaseResponse<List<ChannelResponse>>>

    fun getChannelDetail(
        xAuthToken: String,
        channelId: String
    ): k0<BaseResponse<ChannelDetailResponse>>

    fun getMovies(
        xAuthToken: String
    ): k0<BaseResponse<List<MovieResponse>>>

    fun getAfabDetail(
        xAuthToken: String,
        assetId: String
    ): k0<BaseResponse<AFABDetailResponse>>

    /**
     * getEvleToDetail looks up by packId and getEvleToDetailById by bundlePackageId, yet
     * both return the same response type.
     */
    fun getEvleToDetail(
        xAuthToken: String,
        packId: String
    ): k0<BaseResponse<EvleToDetailResponse>>

    fun getEvleToDetailById(
        xAuthToken: String,
        bundlePackageId: String
    ): k0<BaseResponse<EvleToDetailResponse>>

    fun getPromotionDetail(
        xAuthToken: String,
        promoItemId: String
    ): k0<BaseResponse<PromotionDetailResponse>>

    fun getCustomsByCategory(
        xAuthToken: String
    ): k0<BaseResponse<List<CustomResponse>>>

    fun getCustomsByGroup(
        xAuthToken: String
    ): k0<BaseResponse<List<CustomResponse>>>

    fun getWalletBalance(
        xAuthToken: String
    ): k0<BaseResponse<WalletBalanceResponse>>

    /**
     * amount is a Float, so fractional values carry binary rounding. For example, 0.1f is not
     * exactly 0.1.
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
    ): k0<BaseResponse<InitiateTopUpResponse>>

    fun purchase(
        xAuthToken: String,
        country: String,
        purchaseItemId: String,
        purchaseItemType: String,
        sfvReference: String
    ): k0<BaseResponse<PurchaseResponse>>

    fun getEntitledPromotion(
        xAuthToken: String,
        country: String
    ): k0<BaseResponse<EntitledPromotionResponse>>

    fun getEntitlement(
        xAuthToken: String,
        country: String
    ): k0<BaseResponse<EntitlementResponse>>

    /**
     * This is the same as initiateTopUp but without name and msisdn.
     */
    fun initiateTopUpSimple(
        xAuthToken: String,
        amount: Float,
        currency: String,
        reference: String,
        returnUrl: String,
        cancelUrl: String
    ): k0<BaseResponse<InitiateTopUpResponse>>

    fun getTransactionHistory(
        xAuthToken: String
    ): k0<BaseResponse<TransactionHistoryResponse>>

    fun getPurchaseStatus(
        xAuthToken: String,
        country: String
    ): k0<BaseResponse<PurchaseStatusResponse>>

    fun getPaymentStatus(
        xAuthToken: String,
        country: String
    ): k0<BaseResponse<PaymentStatusResponse>>

    fun getSwimLaneConfigs(): k0<BaseResponse<List<SwimLaneConfigResponse>>>

    /**
     * The empty companion object gives extension functions a place to hang, as in
     * NjoiApi.Companion.
     */
    companion object
}
