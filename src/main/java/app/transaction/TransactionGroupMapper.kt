/*
 * Turns a loaded history into the view's flat row list and publishes it, clears both loading flags
 * and sets LOADED state. Purchases and top-ups are merged and sorted by TransactionDateComparator.
 * Each date group then becomes a header row followed by its content rows.
 */
package app.transaction

import app.domain.formatDate
import app.model.TransactionHistoryItem
import app.transaction.TransactionPresenter.LoadState
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import my.com.fendavel.melneza.core.data.entity.TransactionHistory

class TransactionGroupMapper(
    val presenter: TransactionPresenter,
    val loadingState: BehaviorSubject<Boolean>
) :
    (TransactionHistory) -> Unit {
    override fun invoke(transactionHistory: TransactionHistory) {
        val items = mutableListOf<TransactionHistoryItem>()

        transactionHistory.purchases.plus(transactionHistory.topUps)
            .sortedWith(TransactionDateComparator())
            .groupBy {
                formatDate(it.status)
            }.forEach {
                items.add(
                    TransactionHistoryItem(
                        null,
                        it.key,
                        "ITEM_TYPE_HEADER"
                    )
                )
                items.addAll(
                    it.value.map { item ->
                        TransactionHistoryItem(
                            item,
                            null,
                            "ITEM_TYPE_CONTENT"
                        )
                    }
                )
            }

        // The refresh row leads only a non-empty list, so an empty history publishes an empty list
        // with isEmpty true.
        if (items.isNotEmpty()) {
            items.add(0, TransactionHistoryItem(null, null, "ITEM_TYPE_REFRESH"))
        }

        presenter.isLoadingMore.onNext(false)
        loadingState.onNext(false)

        presenter.items.onNext(items)
        presenter.isEmpty.onNext(items.isEmpty())

        presenter.state = LoadState.LOADED
    }
}
