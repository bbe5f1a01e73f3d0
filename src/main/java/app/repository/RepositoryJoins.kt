/*
 * Adapts the API client, response types and entity constructors to the names and parameter orders
 * the repositories call. Every member is a one-line forward of one of three kinds: an extension
 * getter renaming a response field, an extension function renaming an NjoiApi call or a model
 * method, or a constructor-shaped top-level function that calls the entity's real constructor with
 * named arguments. Two mapper overloads take an untyped response and cast it to the list their map
 * expects. Nothing here keeps state.
 */
package app.repository

import app.model.ContentException
import app.model.PromoBanner
import app.model.PromotionSummary
import app.network.api.NjoiApi
import com.badoo.reaktive.observable.Observable
import my.com.fendavel.melneza.core.data.entity.PurchaseStatus
import my.com.fendavel.melneza.core.data.entity.PurchaseTransactionHistory
import my.com.fendavel.melneza.core.data.entity.TopUpTransactionHistory
import my.com.fendavel.melneza.core.data.entity.TransactionEventParam
import my.com.fendavel.melneza.core.data.entity.TransactionEventParamCollection
import my.com.fendavel.melneza.core.data.entity.TransactionHistory
import my.com.fendavel.melneza.core.data.entity.api.njoi.CustomResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.EntitlementResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.InitiateTopUpResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.PackageResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.PromotionResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.PurchaseResponse
import my.com.fendavel.melneza.core.data.entity.api.njoi.PurchaseStatusResponse
import offers.mapper.CustomResponseMapper
import offers.mapper.PackageMapper

// The API calls, responses and models under the names the repositories use.

/** POST /api/v1/purchase: buys [purchaseCode] from the wallet. */
fun NjoiApi.createPurchase(purchaseCode: String, token: String, language: String, deeplinkUrl: String,
                           notificationToken: String): Observable<my.com.fendavel.melneza.core.data.entity.api.njoi.BaseResponse<PurchaseResponse>> =
    purchase(purchaseCode, token, language, deeplinkUrl, notificationToken)

/** POST /api/v1/payment without language and purchase code (a top-up). */
fun NjoiApi.initiateTopUp(token: String, amount: Float, deeplinkUrl: String, notificationToken: String, partnerChannel: String,
                          type: String): Observable<my.com.fendavel.melneza.core.data.entity.api.njoi.BaseResponse<InitiateTopUpResponse>> =
    initiateTopUpSimple(token, amount, deeplinkUrl, notificationToken, partnerChannel, type)

val PurchaseResponse.atvTransactionId: String? get() = transactionId

/**
 * These response getters stay nullable, so each caller picks its own fallback when a field is
 * missing.
 */
val PurchaseStatusResponse.id: String? get() = purchaseId
val PurchaseStatusResponse.purchaseName: String? get() = title
val PurchaseStatusResponse.entitledRebate: Boolean? get() = isEntitledRebate

/** The account's HD package. */
val EntitlementResponse.account: EntitlementResponse.Package? get() = melneZaPackage
/**
 * The server's time is read under the name updatedAt.
 */
val EntitlementResponse.updatedAt: String? get() = serverTime

/**
 * A plain string-keyed map, so looking up an absent key gives null.
 */
val TransactionEventParamCollection.transactionEvents: HashMap<String, TransactionEventParam> get() = transactions

/** Status code, error code and description of the error, for the log. */
fun ContentException.errorDetail(): String = withDebugInfo().debugDescription

/**
 * These functions overload the entities' constructors and pass everything by name, so their
 * parameter order can differ from the entity's own.
 */
fun TransactionHistory(topUpTransactions: List<TopUpTransactionHistory>, purchaseTransactions: List<PurchaseTransactionHistory>) =
    TransactionHistory(topup = topUpTransactions, purchase = purchaseTransactions)

fun TopUpTransactionHistory(date: String, invoiceNumber: String, topUpDescription: String, amount: String, paymentGateway: String) =
    TopUpTransactionHistory(date = date, invoiceId = invoiceNumber, description = topUpDescription, amount = amount, method = paymentGateway)

/**
 * keycode is stored in the entity's amount field and purchaseName in its title.
 */
fun PurchaseTransactionHistory(date: String, invoiceNumber: String, purchaseDescription: String, keycode: String, purchaseName: String) =
    PurchaseTransactionHistory(date = date, invoiceId = invoiceNumber, description = purchaseDescription, amount = keycode, title = purchaseName)

/**
 * Parameters map one to one by name: id becomes purchaseId, purchaseName becomes title and
 * entitledRebate becomes isEntitledRebate.
 */
fun PurchaseStatus(status: String, id: String, purchaseCode: String, purchaseName: String, reason: String, expiryDate: String,
                   entitledRebate: Boolean) =
    PurchaseStatus(status = status, purchaseId = id, purchaseCode = purchaseCode, title = purchaseName, reason = reason,
        expiryDate = expiryDate, isEntitledRebate = entitledRebate)

/** Maps an untyped response holding a list of custom listings. */
@Suppress("UNCHECKED_CAST")
fun CustomResponseMapper.map(response: Any?) = map(response as List<CustomResponse>)

/** Maps an untyped response holding a list of packages. */
@Suppress("UNCHECKED_CAST")
fun PackageMapper.map(response: Any?) = map(response as List<PackageResponse>)

/** A banner; its poster is the image and redirectTo the call to action. */
@Suppress("UNUSED_PARAMETER")
fun PromoBanner(title: String, poster: String, ctaType: String, redirectTo: String, isVideo: Boolean) =
    PromoBanner(title = title, imageUrl = poster, ctaType = ctaType, cta = redirectTo)

/**
 * Renamed reads of the promotion response's fields, each still nullable.
 */
val PromotionResponse.promotionTitle: String? get() = title
val PromotionResponse.promotionImageUrl: String? get() = imageUrl
val PromotionResponse.promotionId: String? get() = id

/**
 * categoryTag is stored as the summary's type and promoImageUrl as promotionalImageUrl.
 */
fun PromotionSummary(title: String, imageUrl: String, id: String, promoImageUrl: String, categoryTag: String) =
    PromotionSummary(title = title, imageUrl = imageUrl, id = id, promotionalImageUrl = promoImageUrl, type = categoryTag)
