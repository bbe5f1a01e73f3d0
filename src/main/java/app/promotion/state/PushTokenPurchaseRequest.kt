/*
 * Turns a push notification token into a purchase request for the selected offer code in the
 * non-direct purchase path.
 */
package app.promotion.state

import my.com.fendavel.melneza.core.data.entity.Purchase
import my.com.fendavel.melneza.core.data.entity.User
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.notNull
import com.badoo.reaktive.observable.observableOfEmpty

class PushTokenPurchaseRequest constructor(private val viewModel: PurchaseViewModel, private val purchaseCode: String, private val user: User) : (String) -> Observable<Purchase> {
    override fun invoke(pushNotificationToken: String): Observable<Purchase> {
        // A null repository result yields an empty stream; notNull drops null items.
        return viewModel.purchaseRepository.createPurchase(purchaseCode, viewModel.fallbackRedirectUrl, user, pushNotificationToken, "may")?.notNull() ?: observableOfEmpty()
    }

}
