package app.transaction

import my.com.fendavel.melneza.core.data.entity.TransactionHistory
import my.com.fendavel.melneza.core.data.entity.User
import r.c.a.d.k0

/**
 * Turns the current user into a transaction history request made through purchaseRepository.
 */
class TransactionUserMapper(val presenter: TransactionPresenter) :
    (User) -> k0<TransactionHistory> {
    override fun invoke(user: User): k0<TransactionHistory> {
        return presenter.purchaseRepository.getTransactionHistory(user)
    }
}
