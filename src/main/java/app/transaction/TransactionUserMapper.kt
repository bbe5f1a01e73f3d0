/*
 * Fetches a user's history from the presenter's purchase repository. The !! throws if the
 * repository returns null, and notNull drops any null emissions.
 */
package app.transaction

import my.com.fendavel.melneza.core.data.entity.TransactionHistory
import my.com.fendavel.melneza.core.data.entity.User
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.notNull

class TransactionUserMapper(val presenter: TransactionPresenter) :
    (User) -> Observable<TransactionHistory> {
    override fun invoke(user: User): Observable<TransactionHistory> {
        return presenter.purchaseRepository.getTransactionHistory(user)!!.notNull()
    }
}
