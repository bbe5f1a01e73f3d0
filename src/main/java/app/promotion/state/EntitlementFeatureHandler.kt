/*
 * Decides what happens once the user, the entitlement flag and the feature detail are known. A
 * greenfield user without entitlement whose package type is not listed in the feature methods is
 * returned to idle and dismissed. Otherwise a purchase starts from the push notification token:
 * the direct path sends a priced top-up through DirectPurchaseRequest and
 * DirectPurchaseResultHandler, and the other path sends only the offer code through
 * PushTokenPurchaseRequest and PurchaseResultHandler. Both chains subscribe on ioScheduler,
 * deliver on loadingScheduler and are added to eventSink.
 */
package app.promotion.state

import my.com.fendavel.melneza.core.data.entity.FeatureDetail
import my.com.fendavel.melneza.core.data.entity.User
import rx.doFinally
import rx.flatMapSingle
import rx.observeOn
import rx.subscribeBy
import rx.subscribeOn

class EntitlementFeatureHandler constructor(private val viewModel: PurchaseViewModel, private val useDirect: Boolean) : (Triple<User, Boolean, FeatureDetail>) -> Unit {
    override fun invoke(triple: Triple<User, Boolean, FeatureDetail>) {
        val hasEntitlement = triple.second
        val user = triple.first
        // True when any method of the feature detail equals the package type of njoiDetail; an
        // empty methods list gives false.
        val isListedPackage = triple.third.methods.any { it == viewModel.njoiDetail.type }
        val isGreenfield = user.isGreenField
        if (isGreenfield && !hasEntitlement && !isListedPackage) {
            // Nothing to purchase here: reset and dismiss
            viewModel.isLoading.onNext(false)
            viewModel.navigationEvents.onNext(PurchaseEvents.PurchaseEvent.Idle)
            viewModel.navigationEvents.onNext(PurchaseEvents.PurchaseEvent.Dismissed)
        } else {
            if (useDirect) {
                // A selected method with id 4 sends "all"; otherwise its apgParam is used, which
                // is null when nothing is selected, and DirectPurchaseRequest then also uses
                // "all".
                val paymentMethodType = if (viewModel.selectedPaymentMethod.value?.id == 4) {
                    "all"
                } else {
                    viewModel.selectedPaymentMethod.value?.apgParam
                }

                val selectedOffer = viewModel.selectedOffer.value
                // Null when there is no offer or no discountedPrice, so only an explicit true
                // selects discountedPrice: "19.90" gives 19.9f, while "  " with price "25" gives
                // 25f.
                val moeHasDiscountedPrice = selectedOffer?.discountedPrice?.isNotBlank()
                // A null or blank discountedPrice falls back to price.
                // A non-numeric string throws in toFloat.
                val price = if (moeHasDiscountedPrice != true) {
                    selectedOffer?.price?.toFloat()
                } else {
                    selectedOffer?.discountedPrice?.toFloat()
                }

                // With no selected offer or no offer code, an empty code is sent.
                val offerCode = selectedOffer?.offerCode ?: ""

                viewModel.eventSink.add(
                        viewModel.configRepository.getPushNotificationToken()
                                .flatMapSingle(
                                        DirectPurchaseRequest(viewModel, user, price, paymentMethodType, offerCode)
                                )
                                .subscribeOn(viewModel.ioScheduler)
                                .observeOn(viewModel.loadingScheduler)
                                .doFinally(HideLoadingAction(viewModel))
                                .subscribeBy(
                                        onSuccess = DirectPurchaseResultHandler(viewModel),
                                        onError = DirectPurchaseErrorHandler(viewModel)
                                )
                )
            } else {
                // This path has no doFinally; on failure InitiateCreditErrorHandler clears
                // loading, but PurchaseResultHandler does not clear it on success.
                val purchaseCode = viewModel.selectedOffer.value?.offerCode ?: ""

                viewModel.eventSink.add(
                        viewModel.configRepository.getPushNotificationToken()
                                .flatMapSingle(PushTokenPurchaseRequest(viewModel, purchaseCode, user))
                                .subscribeOn(viewModel.ioScheduler)
                                .observeOn(viewModel.loadingScheduler)
                                .subscribeBy(
                                        onSuccess = PurchaseResultHandler(viewModel, user),
                                        onError = InitiateCreditErrorHandler(viewModel)
                                )
                )
            }
        }
    }

}
