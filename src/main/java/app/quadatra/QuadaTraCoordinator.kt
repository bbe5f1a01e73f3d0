package app.quadatra

import android.content.ComponentCallbacks
import app.auth.presenter.SmartCardContract
import app.auth.presenter.SmartCardContract.Result
import app.coordinator.BaseCoordinator
import app.navigation.NavigationManager
import app.rx.subscribeBy
import app.util.addTo
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.scheduler.mainScheduler
import com.badoo.reaktive.subject.publish.PublishSubject
import d.a.a.a.a.b.state.DataSource
import d.a.a.a.a.b.state.StateHolder
import org.koin.android.ext.android.get

/**
 * Shows the smart-card login screen. Its events fire once a login succeeds (the presenter's
 * ErrorResult, saved user and all); a terms or privacy link opens its URL.
 */
class QuadaTraCoordinator(
    componentCallbacks: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: StateHolder
) : BaseCoordinator<Result>(componentCallbacks, navigationManager, coordinatorManager) {

    val loginSignal: PublishSubject<Unit> = PublishSubject()

    override fun createCoordinator(): DataSource<Result> {
        val fragment = componentCallbacks.get<QuadaTraFragment>()
        showView(fragment)

        val viewModel = requireNotNull(fragment.viewModel) as SmartCardContract
        // The presenter reports on its io thread; navigation runs on the main thread.
        viewModel.viewState.observeOn(mainScheduler).subscribeBy(
            onError = ::handleOnError,
            onNext = {
                when (it) {
                    is Result.UrlResult -> openUrl(it.url)
                    // A successful login: the signal goes out, then the screen closes.
                    Result.ErrorResult -> {
                        loginSignal.onNext(Unit)
                        navigationManager.goBack()
                    }
                    Result.EmptyResult -> Unit
                }
            }
        ).addTo(disposeBag)

        return object : DataSource<Result> {
            override val items: Observable<Result> = viewModel.viewState
            override val events: Observable<Unit> = loginSignal
        }
    }
}
