/*
 * Base for screens that hold a view model of type T and a view binding of type U, inflating the
 * binding in onCreateView and clearing it in onDestroyView. Each lifecycle callback pushes a state
 * into lifecycleRelay, which observeResumed filters for RESUMED. onStart builds a new DisposeBag
 * with the ON_STOP event and then runs onSetupBindings and onBecomeActive. onResume repeats those
 * steps only when that bag is already disposed. Alert dialogs show localized text, and their
 * button presses reach the three click subjects through DialogButtonClickListener.
 */
package app.coordinator

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.base.ViewModelMarker
import app.domain.DeepLink
import app.localization2.Localizer
import app.model.ErrorType
import app.ui.ToolbarScrollListener
import app.ui.orientation.LandscapeLock
import app.ui.orientation.OrientationController
import app.ui.orientation.PortraitLock
import app.ui.orientation.SensorOrientationController
import app.ui.orientation.SettingsOrientationController
import app.util.formatMarkdown
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.observableOfEmpty
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.badoo.reaktive.subject.publish.PublishSubject
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.core.data.entity.Maintenance
import my.com.fendavel.melneza.presentation.common.utility.selvovo.DisposeBag
import my.com.fendavel.melneza.presentation.screen.root.RootActivity
import org.koin.android.ext.android.get

abstract class BaseFragment<T : ViewModelMarker, U : ViewBinding> : Fragment(), ModelHolder<T> {

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): U

    /**
     * This is always "BaseFragment", whatever the subclass, so each log line adds the subclass
     * name itself.
     */
    val TAG: String = BaseFragment::class.java.simpleName

    /**
     * Resolved from Koin when the fragment is constructed, before any lifecycle callback runs.
     */
    protected val localizer: Localizer = get()

    override lateinit var viewModel: T

    private var _binding: U? = null

    /**
     * The view's binding; read it only while the view exists (from onCreateView to
     * onDestroyView).
     */
    protected val binding: U
        get() = _binding!!

    protected var disposeBag: DisposeBag? = null

    private var alertDialog: AlertDialog? = null

    /**
     * Seeded with the state at construction; as a BehaviorSubject it replays the latest state to
     * each new subscriber.
     */
    private val lifecycleRelay: BehaviorSubject<Lifecycle.State> = BehaviorSubject(lifecycle.currentState)

    /**
     * Fed only by DialogButtonClickListener; as PublishSubjects they keep no past clicks for later
     * subscribers.
     */
    val positiveClicks: PublishSubject<ErrorType> = PublishSubject()
    val negativeClicks: PublishSubject<ErrorType> = PublishSubject()
    val neutralClicks: PublishSubject<ErrorType> = PublishSubject()

    /**
     * Emits on every RESUMED push from onResume, and at once on subscribe if RESUMED is already
     * the latest state.
     */
    protected fun observeResumed(): Observable<Unit> {
        val resumedState = lifecycleRelay
            .filter { it == Lifecycle.State.RESUMED }
            .map { Unit }

        return resumedState
    }

    /**
     * Disables the root activity's current orientation controller, then enables the new one and
     * stores it, so type 1 installs a LandscapeLock. Returns without change when the host is not a
     * RootActivity or holds no controller.
     */
    protected fun applyNavigationMode(type: Int) {
        val activity = getRootActivity() ?: return
        val currentRouter = activity.rootRouter ?: return
        currentRouter.disable()
        val router: OrientationController? = when (type) {
            TYPE_PORTRAIT -> PortraitLock(activity)
            TYPE_LANDSCAPE -> LandscapeLock(activity)
            TYPE_SENSOR_AWARE -> SensorOrientationController(activity)
            TYPE_USER_SETTINGS -> SettingsOrientationController(activity)
            else -> null
        }
        router!!.enable()
        activity.rootRouter = router
    }

    /**
     * Passes back-press values from the root activity only while isTopFragment is true at the
     * moment each one arrives; gives an empty stream outside a RootActivity.
     */
    protected fun observeTimeout(): Observable<Long> {
        return getRootActivity()?.backPressSubject
            ?.filter { isTopFragment() }
            ?: observableOfEmpty()
    }

    fun localize(key: String): String {
        return localizer.localize(key)
    }

    /**
     * Read anew on each access, so it follows the current host; it is empty when the host is not a
     * RootActivity.
     */
    val rootState: Observable<DeepLink>
        get() = getRootActivity()?.deeplinkSubject
            ?: observableOfEmpty()

    /**
     * Null before attach, after detach, or under any other activity type.
     */
    private fun getRootActivity() = activity as? RootActivity

    /**
     * Hook run from onViewCreated; the next two are run from onStart, and again from onResume
     * after the bag is disposed.
     */
    open fun onSetupViews() {}

    open fun onSetupBindings() {}

    open fun onBecomeActive() {}

    protected fun logError(throwable: Throwable) {
        // A null message is logged as an empty string.
        Log.e(this.javaClass.simpleName, "onError: ${throwable.message.orEmpty()}")
        throwable.printStackTrace()
    }

    /**
     * The error handler screens pass to their subscriptions: the error is logged.
     */
    fun handleOnError(throwable: Throwable) {
        logError(throwable)
    }

    fun showAlertDialog(alertDialogModel: ErrorType) {
        showAlertDialog2(alertDialogModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(TAG, "${this.javaClass.simpleName} onAttach")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.d(TAG, "${this.javaClass.simpleName} onCreateView")
        _binding = createBinding(inflater, container)
        return _binding!!.root
    }

    /**
     * onSetupViews runs before the state push, so views are ready when resume observers fire.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onSetupViews()
        Log.d(TAG, "${this.javaClass.simpleName} onViewCreated")
        lifecycleRelay.onNext(lifecycle.currentState)
    }

    /**
     * The bag is created before onSetupBindings, so bindings made there have a bag to use.
     */
    override fun onStart() {
        super.onStart()
        Log.d(TAG, "${this.javaClass.simpleName} onStart")
        lifecycleRelay.onNext(Lifecycle.State.STARTED)
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_STOP)
        onSetupBindings()
        onBecomeActive()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "${this.javaClass.simpleName} onResume")
        lifecycleRelay.onNext(Lifecycle.State.RESUMED)
        // A null bag compares as false here, so nothing reruns.
        if (disposeBag?.isDisposed == true) {
            disposeBag = DisposeBag(this, Lifecycle.Event.ON_STOP)
            onSetupBindings()
            onBecomeActive()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "${this.javaClass.simpleName} onPause")
        // Going back to STARTED lets observeResumed emit again on the next resume.
        lifecycleRelay.onNext(Lifecycle.State.STARTED)
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "${this.javaClass.simpleName} onStop")
        lifecycleRelay.onNext(Lifecycle.State.CREATED)
    }

    override fun onDestroyView() {
        // The dialog is dismissed first so none outlives the view; the binding is cleared only
        // after super returns.
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        Log.d(TAG, "${this.javaClass.simpleName} onDetach")
    }

    override fun onDestroy() {
        // Portrait is restored while the activity is still reachable through getRootActivity.
        applyNavigationMode(TYPE_PORTRAIT)
        super.onDestroy()

        Log.d(TAG, "${this.javaClass.simpleName} onDestroy")
        lifecycleRelay.onNext(Lifecycle.State.DESTROYED)
    }

    /**
     * True only when resumed and this fragment is the last one in the root activity's fragment
     * list; false in any other state.
     */
    open fun isTopFragment(): Boolean {
        return if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            val currentFragment = getRootActivity()?.supportFragmentManager?.fragments?.last()
            this == currentFragment
        } else false
    }

    companion object {
        const val TYPE_PORTRAIT: Int = 0
        const val TYPE_LANDSCAPE: Int = 1
        const val TYPE_SENSOR_AWARE: Int = 2
        const val TYPE_USER_SETTINGS: Int = 3

        const val POSITIVE_CLICK: Int = 0
        const val NEGATIVE_CLICK: Int = 1
        const val NEUTRAL_CLICK: Int = 2
    }

    /**
     * Title and message are localized, and the message is formatted as markdown and coloured over
     * its full length. A Maintenance dialog can be cancelled and has no positive button, while any
     * other type cannot be cancelled and gets one. Negative and neutral buttons are added only
     * when their CTA text is not blank, so a negativeCta of "" adds no negative button.
     */
    fun showAlertDialog2(alertDialogModel: ErrorType) {
        val title = localize(alertDialogModel.title)
        val color = requireContext().resources.getColor(R.color.ad_foreground_color)
        val highlight = ForegroundColorSpan(color)
        val message = localize(alertDialogModel.message).formatMarkdown(requireContext(), null)
        message.setSpan(highlight, 0, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)


        if (alertDialogModel is Maintenance) {
            builder
                .setCancelable(true)
                .setOnCancelListener {
                    // A cancel is pushed to the root activity as a back press with the value 0.
                    getRootActivity()?.backPressSubject?.onNext(0L)
                }
        } else {
            builder
                .setCancelable(false)
                .setPositiveButton(
                    localize(alertDialogModel.positiveCta),
                    DialogButtonClickListener(
                        POSITIVE_CLICK,
                        this,
                        alertDialogModel
                    )
                )
        }

        if (!alertDialogModel.negativeCta.isBlank()) {
            builder.setNegativeButton(
                localize(alertDialogModel.negativeCta),
                DialogButtonClickListener(
                    NEGATIVE_CLICK,
                    this,
                    alertDialogModel
                )
            )
        }
        if (!alertDialogModel.neutralCta.isBlank()) {
            builder.setNeutralButton(
                localize(alertDialogModel.neutralCta),
                DialogButtonClickListener(
                    NEUTRAL_CLICK,
                    this,
                    alertDialogModel
                )
            )
        }
        // An older dialog still showing is dismissed before the field is replaced, so only the
        // newest is tracked.
        if (alertDialog?.isShowing == true) alertDialog?.dismiss()
        alertDialog = builder.create()
        // Taps outside do nothing; a Maintenance dialog still cancels through the back key.
        alertDialog?.setCanceledOnTouchOutside(false)
        alertDialog?.show()
    }

    open fun setToolbarScrollableBehaviour(
        scrollingView: View,
        toolbar: Toolbar,
        scrollImmediately: Boolean = false,
        actionBarMax: Int? = null,
    ) {
        // A new layout listener is added on every call and is not removed here.
        scrollingView.getViewTreeObserver()?.addOnGlobalLayoutListener(
            ToolbarScrollListener(
                this,
                scrollingView,
                toolbar,
                actionBarMax,
                scrollImmediately
            )
        )
    }


}
