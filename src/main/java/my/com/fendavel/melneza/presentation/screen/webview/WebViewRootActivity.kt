package my.com.fendavel.melneza.presentation.screen.webview

import D2.m_2
import a.a_2
import activity.BaseActivity
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import compat.configureLegacyWindow
import consumer.ViewModelEventConsumer
import coordinator.CoordinatorParameters
import dependencies.CoordinatorDependencies
import common.util.addTo
import events.OpenWebViewEvent
import factory.RequirementFactory
import flow.Coordinator
import handlers.ActivityResumeHandler
import insets.configureWindow
import manager.FragmentNavigationManager
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.presentation.common.utility.selvovo.DisposeBag
import navigation.ActivityNavigator
import parameters.ActivityParameters
import viewmodel.WebViewRootViewModel

class WebViewRootActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    @JvmField
    val navigationEvents = w1.a_2()
    lateinit var viewModel: WebViewRootViewModel
    lateinit var disposeBag: DisposeBag

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_view_root_activity)
        setupViews()

        disposeBag = DisposeBag(this, Lifecycle.Event.ON_DESTROY, false)
        viewModel = m_2.d(this).a(WebViewRootViewModel::class, null, null)
        val requirementFactory: RequirementFactory = m_2.d(this).a(RequirementFactory::class, null, null)

        // Set up coordinator
        val navigationManagerQualifier = a_2.h("webViewFragmentNavigationManager")
        val navigationManager: FragmentNavigationManager = m_2.d(this).a(
            FragmentNavigationManager::class,
            ActivityParameters(this, 2),
            navigationManagerQualifier
        )

        val navigator = ActivityNavigator(this)
        val coordinatorDependencies: CoordinatorDependencies = m_2.d(this).a(CoordinatorDependencies::class, null, null)
        val coordinatorQualifier = a_2.h("nameWebViewRootCoordinator")
        val coordinator: Coordinator = m_2.d(this).a(
            Coordinator::class,
            CoordinatorParameters(navigationManager, navigator, coordinatorDependencies, this),
            coordinatorQualifier
        )
        coordinator.start()

        resumeHandler = ActivityResumeHandler(this, 15)

        // Forward the navigation events to the view model until the activity is destroyed
        val compositeDisposable = q1.a_2()
        viewModel.compositeDisposable = compositeDisposable
        // The subscription exists before the intent's URL event is sent at the end of onCreate, so
        // that event reaches the view model.
        compositeDisposable.f(a_2.l(navigationEvents, false, null, null, null, ViewModelEventConsumer(viewModel, 14), 15))
        // Adding to the bag releases the subscription on ON_DESTROY.
        viewModel.compositeDisposable.addTo(disposeBag)

        window?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                configureWindow(this)
            } else {
                configureLegacyWindow(this)
            }
        }

        val url = intent.getStringExtra("WEB_VIEW_URL")
        if (url != null) {
            val title = intent.getStringExtra("WEB_VIEW_TITLE")
            // Nothing is opened without a URL. The title may be null.
            navigationEvents.e(OpenWebViewEvent(url, title))
        }
    }
    override fun onResume() {
        super.onResume()

        resumeHandler?.handle()
    }

    override fun onBackPressed() {
        // super is not called, so a back press never finishes the activity here. Only the current
        // time is emitted.
        backPressedSubject.e(System.currentTimeMillis())
    }
}
