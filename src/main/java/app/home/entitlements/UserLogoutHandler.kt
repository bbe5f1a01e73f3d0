/*
 * Deletes the stored transaction for a user's token through the view model's purchase repository.
 */
package app.home.entitlements

import my.com.fendavel.melneza.core.data.entity.User

class UserLogoutHandler(private val presenter: EntitledPromotionViewModel) : (User) -> Unit {
    
    override fun invoke(user: User) {
        presenter.purchaseRepository.deleteTransaction(user.token)
    }
}
