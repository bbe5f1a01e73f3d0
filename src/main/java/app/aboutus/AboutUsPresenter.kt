/*
 * Coordinates the about-us screen: it resolves AboutUsFragment from Koin, shows it, and watches
 * its view model's state. When that state becomes Idle, it emits on doneSubject and asks the
 * navigation manager to show the view. The returned DataSource exposes doneSubject as its events
 * and the same state stream as its items.
 */
package app.aboutus

import android.content.ComponentCallbacks
import com.badoo.reaktive.subject.publish.PublishSubject
import d.a.a.a.b.a.aboutus.AboutUsContract
import d.a.a.a.b.a.aboutus.PageState
import app.coordinator.BaseCoordinator
import app.navigation.NavigationManager
import d.a.a.a.a.b.state.DataSource
import d.a.a.a.a.b.state.StateHolder
import app.di.dsl.KoinHelper
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.Observable
import app.util.addTo

class AboutUsPresenter(componentsCallbacks: ComponentCallbacks, navigationManager: NavigationManager, coordinatorManager: StateHolder) :
    BaseCoordinator<PageState>(componentsCallbacks, navigationManager, coordinatorManager) {

    /**
     * Assigned only in createCoordinator; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: AboutUsFragment
    /**
     * A PublishSubject keeps no past values, so only observers of events that subscribed before
     * Idle arrives see the signal.
     */
    val doneSubject: PublishSubject<Unit> = PublishSubject()

    override fun createCoordinator(): DataSource<PageState> {
        // Resolves the fragment from the dependency container
        view = KoinHelper.getKoin(componentCallbacks).get(AboutUsFragment::class, null, null) as AboutUsFragment
        showView(view)

        (requireNotNull(view.viewModel) as AboutUsContract).state
            .subscribe(true, onError = ::handleOnError) {
                if (it == PageState.Idle) {
                    doneSubject.onNext(Unit)
                    navigationManager.show(view)
                }
            }
            .addTo(disposeBag)

        return object : DataSource<PageState> {
            override val events: Observable<Unit>
                get() = doneSubject

            override val items: Observable<PageState>
                get() = (requireNotNull(view.viewModel) as AboutUsContract).state
        }
    }
}
