package app.root.viewmodel

import app.analytics2.PurchaseListener
import app.domain.DeepLink
import app.repository.WalletRepository
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.observableOfEmpty
import my.com.fendavel.melneza.core.data.entity.Entitlement
import my.com.fendavel.melneza.core.data.entity.WalletBalance

// The names the root view model uses for members declared under other names

internal val DeepLink.host: String
    get() = getHost()

internal fun PurchaseListener.receiveEntitlement(entitlement: Entitlement) {
    onEntitlement(entitlement)
}

/**
 * The latest balance with the error of its last fetch; nothing when the repository has none.
 */
internal fun WalletRepository.getWalletBalanceResult(): Observable<Pair<WalletBalance?, Throwable?>> =
    getWalletBalance() ?: observableOfEmpty()

/**
 * mapNullable for a repository stream that may be absent: no stream emits nothing.
 */
internal fun <T, R> mapNullable(source: Observable<T>?, mapper: (T) -> R?): Observable<R?> =
    (source ?: observableOfEmpty()).map(mapper)
