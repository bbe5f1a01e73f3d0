package my.com.fendavel.melneza.presentation.screen.root

import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.coordinator.BaseActivity
import androidx.lifecycle.Lifecycle as HostLifecycle
import app.domain.DeepLink as DeepLinkParser
import app.di.dsl.KoinHelper
import app.domain.DeepLink
import app.navigation.FragmentRouter
import app.root.coordinator.RootCoordinator
import app.root.coordinator.RootDependencies
import app.root.viewmodel.RootContract
import d.a.a.a.a.b.state.StateHolderImpl
import app.ui.orientation.OrientationController
import app.ui.orientation.PortraitLock
import app.util.PluginHelper
import my.com.fendavel.melneza.presentation.common.utility.selvovo.DisposeBag
import app.rx.BehaviorRelay
import app.rx.accept
import com.badoo.reaktive.subject.Relay
import com.badoo.reaktive.subject.publish.PublishSubject

class RootActivity : BaseActivity() {
    companion object {
        var instance: RootActivity? = null

    }

    private lateinit var disposeBag: DisposeBag
    private var newIntentReceived = false
    private lateinit var viewModel: RootContract

    var router: OrientationController? = null

    /**
     * The view model the root coordinator reports to and follows.
     */
    val rootViewModel: RootContract
        get() = viewModel

    /**
     * The orientation controller screens switch to; the same one onResume enables again.
     */
    var rootRouter: OrientationController?
        get() = router
        set(value) {
            router = value
        }

    val backPressSubject: Relay<Long> = BehaviorRelay()

    /**
     * The back presses under the name some screens read them by.
     */
    override val backPressedSubject: Relay<Long>
        get() = backPressSubject
    /**
     * The links that reach the running app; a screen gets only those that arrive while it is subscribed, so one
     * opened after a link is not closed by it.
     */
    val deeplinkSubject: Relay<DeepLink> = PublishSubject()
    val fallbackSubject: Relay<DeepLink> = BehaviorRelay()
    val messageSubject: Relay<String> = BehaviorRelay()

    /**
     * A parsed link goes to deeplinkSubject only when it came through onNewIntent; a link from the
     * launching intent goes to fallbackSubject. An unparseable uri emits DeepLink.EMPTY on
     * fallbackSubject.
     */
    private fun handleDeeplink(uri: String, isNewIntent: Boolean) {
        Log.d(RootActivity::class.java.simpleName, "deeplinkUri: $uri")
        DeepLinkParser.parse(uri)?.also {
            // Cleared once the link is handled, so a later onResume does not replay the same
            // link.
            newIntentReceived = false
            if (isNewIntent) {
                deeplinkSubject.accept(it)
            } else {
                fallbackSubject.accept(it)
            }
        } ?: run {
            newIntentReceived = false
            fallbackSubject.accept(DeepLink.EMPTY)
        }
    }


    override fun onDestroy() {
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        backPressSubject.accept(System.currentTimeMillis())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullscreen()
        instance = this
        // Everything added to this bag is disposed when the activity reaches ON_DESTROY.
        disposeBag = DisposeBag(this, HostLifecycle.Event.ON_DESTROY, false)

        // Inject view model
        viewModel = KoinHelper.getKoin(this).get(RootContract::class, null, null) as RootContract

        val backStack = FragmentRouter(supportFragmentManager, this)
        val stateHolder = StateHolderImpl(this)
        RootCoordinator(backStack, stateHolder, this).createCoordinator()

        router = PortraitLock(this)

        // Bind view model view events
        val dependencies = RootDependencies(this)
        // View-event bindings live until destroy, through disposeBag.
        PluginHelper.disposedBy(viewModel.onViewEvent(dependencies), disposeBag)

        // Create initial view state
        viewModel.createInitialState()

        // Handle deeplinkUri once setup has completed
        intent.dataString?.takeIf {
            !it.isNullOrEmpty()
        }?.also {
            handleDeeplink(it, false)
        } ?: run {
            // A launch with no data still emits DeepLink.EMPTY, so fallback subscribers always get
            // one value on create.
            fallbackSubject.accept(DeepLink.EMPTY)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // Android calls onNewIntent before onResume, so onResume reads this flag and handles the
        // new intent's uri.
        newIntentReceived = true
        // We want getIntent() to return the intent that invoked onNewIntent
        setIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The orientation lock is enabled again on every resume.
        router?.enable()

        // Handle deeplinkUri after app is resumed from a deeplinkUri intent
        if (newIntentReceived) {
            val uri = intent?.dataString
            Log.d(RootActivity::class.java.simpleName, "onNewIntent: ${uri ?: ""}")
            // A blank uri is skipped and leaves newIntentReceived set.
            if (!uri.isNullOrBlank()) {
                handleDeeplink(uri, true)
            }
        }
    }
}
