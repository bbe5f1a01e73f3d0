/*
 * Base for bottom-sheet dialog fragments that hold a view model and a view binding, pick the
 * sheet's theme, expansion and height from isFullScreen, and publish lifecycle states to a
 * subject. Subclasses supply createBinding and isFullScreen and may override initViews,
 * subscribeEvents and bindObservers. initViews runs once per view in onViewCreated, while the
 * other two run in onStart after a fresh disposeBag is made, and again in onResume if that bag
 * reports disposed. Outside taps on the dialog go to outsideTouchSubject, and on destroy the root
 * activity's router, if set, is swapped for an enabled PortraitLock.
 */
package app.coordinator

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.base.ViewModelMarker
import app.localization2.Localizer
import app.model.ErrorType
import app.ui.orientation.PortraitLock
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.badoo.reaktive.subject.publish.PublishSubject
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.presentation.common.utility.selvovo.DisposeBag
import my.com.fendavel.melneza.presentation.screen.root.RootActivity
import org.koin.android.ext.android.get

abstract class BaseBottomSheetFragment<T : ViewModelMarker, VB : ViewBinding> :
    BottomSheetDialogFragment(), ModelHolder<T> {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    protected final val logTag = BaseFragment::class.java.simpleName

    final override lateinit var viewModel: T
    /**
     * Non-null only between onCreateView and onDestroyView; outside that span the binding getter's
     * !! throws a NullPointerException.
     */
    private var _binding: VB? = null

    /**
     * The view's binding; read it only while the view exists.
     */
    val binding: VB
        get() = _binding!!
    /**
     * Emits Unit on each click of the dialog's touch_outside view, wired in the show listener set
     * in onViewCreated.
     */
    protected val outsideTouchSubject: PublishSubject<Unit> = PublishSubject()

    /**
     * Null until the first onStart, then replaced in each onStart and in onResume when the current
     * bag reports it is disposed.
     */
    protected var disposeBag: DisposeBag? = null

    protected val localizer: Localizer = get()

    /**
     * Seeded with the lifecycle's state at construction, then set to STARTED in onStart and
     * onPause, RESUMED in onResume, CREATED in onStop and DESTROYED in onDestroy; a new subscriber
     * gets the latest value at once.
     */
    val lifecycleSubject: BehaviorSubject<Lifecycle.State> =
        BehaviorSubject(lifecycle.currentState)

    /**
     * The lifecycle states, as screens read them to retry once resumed.
     */
    val retryEventSource: com.badoo.reaktive.observable.Observable<Lifecycle.State>
        get() = lifecycleSubject
    /**
     * These three subjects are public and replaceable; nothing in this class emits to them.
     */
    var resultSubject: PublishSubject<ErrorType> = PublishSubject()
    var stateSubject: PublishSubject<ErrorType> = PublishSubject()
    var eventSubject: PublishSubject<ErrorType> = PublishSubject()

    private var alertDialog: AlertDialog? = null

    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): VB

    /**
     * Read in onCreate for the theme, in the show listeners to turn off fit-to-contents, and in
     * onStart to force full height.
     */
    abstract fun isFullScreen(): Boolean

    protected open fun initViews() {

    }

    protected open fun bindObservers() {
    }

    protected open fun subscribeEvents() {
    }

    fun getLocalizedString(key: String) = localizer.localize(key)

    /**
     * A dialog keeps one show listener, so the one set in onViewCreated replaces this one before
     * the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener { dialog ->
                val d = dialog as BottomSheetDialog
                val bottomSheet =
                    d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // The !! assumes the dialog contains the design_bottom_sheet frame.
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                if (isFullScreen()) {
                    d.behavior.isFitToContents = false

                }
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(logTag, "${javaClass.simpleName} onAttach")
         }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(logTag, "${javaClass.simpleName} onCreate")
        // The style must be set here, before onCreateDialog builds the dialog that uses it.
        if (isFullScreen()) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenAppBottomSheetDialogTheme)
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        }
         }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(logTag, "${javaClass.simpleName} onCreateView")
        _binding = createBinding(inflater, container)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        dialog?.setOnShowListener {
            (it as BottomSheetDialog).behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                if (isFullScreen()) isFitToContents = false
            }

            // Posted so the slide animation is applied after the current show callback has
            // returned.
            Handler().post {
                dialog?.window?.setWindowAnimations(R.style.SlideToTopAnimation)
            }


            dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)
                ?.setOnClickListener {
                    outsideTouchSubject.onNext(Unit)
                }
        }
        Log.d(logTag, "${javaClass.simpleName} onViewCreated")

        // Republishes whatever state the lifecycle reports at this point.
        lifecycleSubject.onNext(lifecycle.currentState)
    }

    override fun onStart() {
        super.onStart()
        Log.d(logTag, "${javaClass.simpleName} onStart")
        lifecycleSubject.onNext(Lifecycle.State.STARTED)
        // Made before the hooks run, so subclasses find a non-null bag in subscribeEvents and
        // bindObservers.
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_STOP)
        subscribeEvents()
        bindObservers()

        if (isFullScreen()) {
            expandBottomSheet()
        }

    }

    override fun onResume() {
        super.onResume()
        Log.d(logTag, "${javaClass.simpleName} onResume")
        lifecycleSubject.onNext(Lifecycle.State.RESUMED)

        // Recreate the bag if it was disposed
        if (disposeBag?.isDisposed == true) {
            disposeBag = DisposeBag(this, Lifecycle.Event.ON_STOP)
            subscribeEvents()
            bindObservers()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d(logTag, "${javaClass.simpleName} onPause")
        lifecycleSubject.onNext(Lifecycle.State.STARTED)
    }

    override fun onStop() {
        super.onStop()
        Log.d(logTag, "${javaClass.simpleName} onStop")
        lifecycleSubject.onNext(Lifecycle.State.CREATED)
       }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // Put the root activity's orientation controller back to a portrait lock
        getRootActivity()?.apply {
            router?.let {
                it.disable()
                router = PortraitLock(this).apply {
                    enable()
                }
            }
        }

        super.onDestroy()
        Log.d(logTag, "${javaClass.simpleName} onDestroy")

        lifecycleSubject.onNext(Lifecycle.State.DESTROYED)
    }

    override fun onDetach() {
        super.onDetach()
        Log.d(logTag, "${javaClass.simpleName} onDetach")
       }

    fun getRootActivity(): RootActivity? {
        // Also null when the fragment is not attached, since a null activity fails the type check.
        return if (activity is RootActivity) {
            activity as RootActivity
        } else null
    }

    /**
     * Makes the sheet MATCH_PARENT tall and sets the peek height to the full display height, e.g.
     * 2400 on a 2400-pixel-high screen, so even the collapsed state shows the whole sheet.
     */
    fun expandBottomSheet() {
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)

        bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

        // Throws if the dialog or the sheet view is missing, so this must run while the dialog
        // exists, as it does after super.onStart.
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
        behavior.peekHeight = resources.displayMetrics.heightPixels

        view?.requestLayout()
    }
}
