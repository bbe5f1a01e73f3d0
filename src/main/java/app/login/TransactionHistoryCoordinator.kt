/*
 * Shows TransactionHistoryFragment, resolved from Koin, and watches its view model's
 * TransactionResult stream until a Dismissed result arrives. At that point it emits on
 * dismissSubject and removes the fragment through the navigation manager. The returned DataSource
 * exposes those results as items and dismissSubject as events.
 */
package app.login

import android.content.ComponentCallbacks
import app.coordinator.BaseCoordinator
import app.transaction.TransactionContract
import app.transaction.TransactionContract.TransactionResult
import com.badoo.reaktive.subject.publish.PublishSubject
import app.navigation.NavigationManager
import d.a.a.a.a.b.state.DataSource
import d.a.a.a.a.b.state.StateHolder
import app.di.dsl.KoinHelper
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.Observable
import app.util.addTo

class TransactionHistoryCoordinator(componentsCallbacks: ComponentCallbacks,
                                    navigationManager: NavigationManager,
                                    coordinatorManager: StateHolder)
    : BaseCoordinator<TransactionResult>(componentsCallbacks, navigationManager, coordinatorManager) {

    /**
     * Cleared before removal, so a repeated Dismissed finds null and does not remove the fragment
     * again.
     */
    var currentView: TransactionHistoryFragment? = null
    val dismissSubject: PublishSubject<Unit> = PublishSubject()

    override fun createCoordinator(): DataSource<TransactionResult> {
        val view = KoinHelper.getKoin(componentCallbacks)
                .get(TransactionHistoryFragment::class, null, null) as TransactionHistoryFragment
        currentView = view
        showView(view)

        ((view.viewModel
                ?: throw IllegalArgumentException("Required value was null.")) as TransactionContract).results.subscribe(
                onError = this::handleOnError
        ) {
            if (it == TransactionResult.Dismissed) {
                dismissSubject.onNext(Unit)

                val dismissedView = currentView
                currentView = null
                // run passes the fragment as removeFragment's argument; nothing happens when it is
                // null.
                dismissedView?.run(navigationManager::removeFragment)
            }
        }.addTo(disposeBag)

        return object : DataSource<TransactionResult> {

            // Uses the captured local view rather than currentView, so items still resolve after
            // dismissal has cleared currentView.
            override val items: Observable<TransactionResult>
                get() = ((view.viewModel
                        ?: throw IllegalArgumentException("Required value was null.")) as TransactionContract).results
            override val events = dismissSubject
        }
    }
}
