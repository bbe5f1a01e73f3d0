/*
 * Given a loaded user, stores it on the view model and zips the filtered entitlement and config
 * streams into user-feature triples.
 */
package app.promotion.state

import my.com.fendavel.melneza.core.data.entity.FeatureDetail
import my.com.fendavel.melneza.core.data.entity.User
import rx.filter
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.zip

class UserLoadHandler constructor(private val viewModel: PurchaseViewModel, private val forceRefresh: Boolean) : (User) -> Observable<Triple<User, Boolean, FeatureDetail>> {
    override fun invoke(user: User): Observable<Triple<User, Boolean, FeatureDetail>> {
        // Assigned as a side effect before any entitlement or config is fetched.
        viewModel.user = user
        return zip(filter(viewModel.purchaseRepository.getEntitlement(user, "may", forceRefresh), EntitlementFilter), filter(viewModel.configRepository.getConfig(), ConfigLimitSelector), UserFeatureTripleFactory(user))
    }

}
