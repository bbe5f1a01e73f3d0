/*
 * Deletes the stored purchase transaction keyed by the refreshed user's token; nothing else is
 * changed.
 */
package app.promotion.state

import my.com.fendavel.melneza.core.data.entity.User

class UserRefreshHandler constructor(private val viewModel: PurchaseViewModel) : (User) -> Unit {
    override fun invoke(user: User) {
        viewModel.purchaseRepository.deleteTransaction(user.token)
    }

}
