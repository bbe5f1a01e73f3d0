package my.com.fendavel.melneza.presentation.screen.webview

import app.coordinator.BaseCoordinator
import app.navigation.NavigationManager
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableOfNever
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

        return object : DataSource<OpenWebViewEvent> {
            override val items: Observable<OpenWebViewEvent> = viewModel.page
            override val events: Observable<Unit> = observableOfNever()
        }
    }
}
