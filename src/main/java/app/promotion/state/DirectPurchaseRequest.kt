/*
 * Turns a push notification token into a direct top-up request for the chosen offer, used in the
 * flatMapSingle step of the direct purchase path.
 */
package app.promotion.state

import my.com.fendavel.melneza.core.data.entity.InitiateTopUp
import my.com.fendavel.melneza.core.data.entity.User
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.notNull
import com.badoo.reaktive.observable.observableOfEmpty

class DirectPurchaseRequest constructor(private val viewModel: PurchaseViewModel, private val user: User, private val amount: Float?, private val paymentMethodType: String?, private val offerCode: String) : (String) -> Observable<InitiateTopUp> {

    override fun invoke(pushNotificationToken: String): Observable<InitiateTopUp> {
        // amount!! throws when no price was resolved; a null paymentMethodType becomes "all", and
        // a null repository result becomes an empty stream.
        return viewModel.purchaseRepository.initiateTopUp(
                user,
                amount!!,
                viewModel.fallbackRedirectUrl,
                pushNotificationToken,
                paymentMethodType ?: "all",
                "direct",
                "may",
                offerCode)?.notNull() ?: observableOfEmpty()
    }

}
