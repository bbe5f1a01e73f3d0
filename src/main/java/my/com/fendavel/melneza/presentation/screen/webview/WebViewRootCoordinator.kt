package my.com.fendavel.melneza.presentation.screen.webview

import app.coordinator.BaseCoordinator
import app.navigation.NavigationManager
import app.util.addTo
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableOfNever
import com.badoo.reaktive.observable.subscribe
import d.a.a.a.a.b.state.DataSource
import d.a.a.a.a.b.state.StateHolder
import events.OpenWebViewEvent
import flow.Coordinator

/**
 * The web view screen's flow: it shows the page fragment on the activity's view model, and lasts
 * as long as the activity.
 */
class WebViewRootCoordinator(
    private val activity: WebViewRootActivity,
    navigationManager: NavigationManager,
    coordinatorManager: StateHolder
) : BaseCoordinator<OpenWebViewEvent>(activity, navigationManager, coordinatorManager), Coordinator {

    override fun start() {
        createCoordinator()
    }

    override fun createCoordinator(): DataSource<OpenWebViewEvent> {
        val viewModel = activity.viewModel
        showView(WebViewFragment().also { it.viewModel = viewModel })
        // Back takes the page off the screen stack, as on the app's other screens; the page is the
        // only screen, so the activity finishes.
        viewModel.backPresses.subscribe { navigationManager.goBack() }.addTo(disposeBag)

        return object : DataSource<OpenWebViewEvent> {
            override val items: Observable<OpenWebViewEvent> = viewModel.page
            override val events: Observable<Unit> = observableOfNever()
        }
    }
}
