/*
 * Hosts the web view screen. onCreate inflates the layout, resolves the view model, navigation
 * manager and coordinator from Koin, and starts the coordinator. It then links navigationEvents to
 * the view model and adjusts the window for the API level. The subscription is made before the URL
 * extra is emitted as an OpenWebViewEvent, so that first event reaches the view model. Back
 * presses are pushed as timestamps to backPressedSubject.
 */
package my.com.fendavel.melneza.presentation.screen.webview

import app.coordinator.BaseActivity
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.di.dsl.KoinHelper
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.subject.publish.PublishSubject
import compat.configureLegacyWindow
import consumer.ViewModelEventConsumer
import coordinator.CoordinatorParameters
import dependencies.CoordinatorDependencies
import app.util.addTo
import events.OpenWebViewEvent
import factory.RequirementFactory
import flow.Coordinator
import handlers.ActivityResumeHandler
import insets.configureWindow
import app.navigation.NavigationManager as FragmentNavigationManager
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.presentation.common.utility.selvovo.DisposeBag
import navigation.ActivityNavigator
import parameters.ActivityParameters
import viewmodel.WebViewRootViewModel

class WebViewRootActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * PublishSubject does not replay, so anything emitted before the subscription in onCreate is
     * lost.
     */
    @JvmField
    val navigationEvents = PublishSubject<OpenWebViewEvent>()
    lateinit var viewModel: WebViewRootViewModel
    lateinit var disposeBag: DisposeBag

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_view_root_activity)
        setupViews()

        // Tied to this activity's ON_DESTROY event; it later receives the view model's
        // disposables.
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_DESTROY, false)
        viewModel = KoinHelper.getKoin(this).get(WebViewRootViewModel::class, null, null)
        val requirementFactory: RequirementFactory = KoinHelper.getKoin(this).get(RequirementFactory::class, null, null)

        // Set up coordinator
        val navigationManagerQualifier = KoinHelper.qualifier("webViewFragmentNavigationManager")
        // Resolved with this activity as a parameter and a named qualifier, then handed to the
        // coordinator.
        val navigationManager: FragmentNavigationManager = KoinHelper.getKoin(this).get(
            FragmentNavigationManager::class,
            parameters = ActivityParameters(this, 2),
            qualifier = navigationManagerQualifier
        )

        val navigator = ActivityNavigator(this)
        val coordinatorDependencies: CoordinatorDependencies = KoinHelper.getKoin(this).get(CoordinatorDependencies::class, null, null)
        val coordinatorQualifier = KoinHelper.qualifier("nameWebViewRootCoordinator")
        val coordinator: Coordinator = KoinHelper.getKoin(this).get(
            Coordinator::class,
            parameters = CoordinatorParameters(navigationManager, navigator, coordinatorDependencies, this),
            qualifier = coordinatorQualifier
        )
        // Started before the event subscription and before the initial URL event is emitted.
        coordinator.start()

        resumeHandler = ActivityResumeHandler(this, 15)

        // Forward the navigation events to the view model until the activity is destroyed
        val compositeDisposable = CompositeDisposable()
        viewModel.compositeDisposable = compositeDisposable
        compositeDisposable.add(navigationEvents.subscribe(onNext = ViewModelEventConsumer(viewModel, 14)))
        // Handing the composite to the dispose bag ends the forwarding when the activity is
        // destroyed.
        viewModel.compositeDisposable.addTo(disposeBag)

        window?.apply {
            // Android 11 (API 30) and newer use configureWindow, and older versions use
            // configureLegacyWindow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                configureWindow(this)
            } else {
                configureLegacyWindow(this)
            }
        }

        val url = intent.getStringExtra("WEB_VIEW_URL")
        if (url != null) {
            // The title may be null, and only the URL is required to send the event.
            val title = intent.getStringExtra("WEB_VIEW_TITLE")
            navigationEvents.onNext(OpenWebViewEvent(url, title))
        }
    }
    override fun onResume() {
        super.onResume()

        resumeHandler?.handle()
    }

    override fun onBackPressed() {
        // super is not called, so default back handling is left to whatever consumes this subject.
        backPressedSubject.onNext(System.currentTimeMillis())
    }
}
