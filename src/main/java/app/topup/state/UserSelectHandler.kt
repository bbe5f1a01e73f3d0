/*
 * Deletes the repository transaction identified by the given user's token.
 */
package app.topup.state

import my.com.fendavel.melneza.core.data.entity.User

class UserSelectHandler(
    val `this$0`: WalletPresenter,
) : Function1<User, Unit> {
    override operator fun invoke(it: User) {
        `this$0`.purchaseRepository.deleteTransaction(it.token)
    }
}
