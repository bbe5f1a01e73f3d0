package app.root.viewmodel

import app.analytics2.PurchaseListener
import app.domain.DeepLink
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.observableOfEmpty
import my.com.fendavel.melneza.core.data.entity.Entitlement

// The names the root view model uses for members declared under other names

internal val DeepLink.host: String
    get() = getHost()

internal fun PurchaseListener.receiveEntitlement(entitlement: Entitlement) {
    onEntitlement(entitlement)
}

/**
 * mapNullable for a repository stream that may be absent: no stream emits nothing.
 */
internal fun <T, R> mapNullable(source: Observable<T>?, mapper: (T) -> R?): Observable<R?> =
    (source ?: observableOfEmpty()).map(mapper)
