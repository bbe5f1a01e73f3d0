package app.home.entitlements

import app.model.ErrorType
import io.reactivex.rxjava3.core.Observable

/**
 * The account view model's outputs under the account screen's names: the scroll to the top that
 * a top-up tap starts, the loading and pull-to-refresh flags, the maintenance and other error
 * dialogs (as RxJava streams, merged by the screen), the load failure, the smart-card number, the
 * balance, the wallet error that turns the toolbar icon into a reload, the rows, the confirmation
 * that the promotion is shown, the promotion itself (null when there is none) and whether one is
 * shown.
 */
class ViewOutputs(private val outputs: HomeContract.Outputs) {
    fun topUpEvents() = outputs.scroll
    fun loading() = outputs.loading
    fun pageLoad() = outputs.refreshing
    fun dialogs(): Observable<ErrorType> = outputs.maintenanceErrorType.asRxJava()
    fun popups(): Observable<ErrorType> = outputs.genericErrorType.asRxJava()
    fun getError() = outputs.error
    fun smartCardNumber() = outputs.smcNumber
    fun balance() = outputs.walletBalance
    fun toolbarIcon() = outputs.walletError
    fun items() = outputs.packages
    fun hdSubscriptionLoaded() = outputs.confirm
    fun entitlement() = outputs.promotion
    fun isHdSubscriptionSet() = outputs.isVisible
}
