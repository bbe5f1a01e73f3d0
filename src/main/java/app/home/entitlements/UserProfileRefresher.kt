/*
 * Syncs a user's data through the view model's purchase repository, as a user callback.
 */
package app.home.entitlements

import app.util.syncUser
import my.com.fendavel.melneza.core.data.entity.User

class UserProfileRefresher(private val presenter: EntitledPromotionViewModel) : (User) -> Unit {
    
    override fun invoke(user: User) {
        presenter.purchaseRepository.syncUser(user)
    }
}
