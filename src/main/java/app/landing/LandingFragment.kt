/*
 * Renders the landing screen and wires its view model in both directions. onSetupBindings hands
 * the view model an event object built from the fragment's resume, timeout and positive-click
 * streams. onBecomeActive subscribes to the view model's outputs to toggle the progress bar, apply
 * Malay localizations, set the background image and show alert dialogs. Every subscription goes
 * into disposeBag, and both methods do nothing when no view model is attached.
 */
package app.landing

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.coordinator.BaseFragment
import app.util.addTo
import app.extensions.setVisible
import app.image.loader.ImageLoader
import app.image.loader.ImageLoaderHolder
import app.image.loader.ImageLoaderImpl
import app.landing2.LaunchContract
import app.localization2.Localizer
import app.model.AlertDialogModel
import app.rx.mapWith
import app.rx.subscribeBy
import app.ui.binding2.FragmentLandingBinding
import my.com.fendavel.melneza.R
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.merge

class LandingFragment : BaseFragment<LaunchContract, ViewBinding>() {
    /**
     * The binding is inflated as FragmentLandingBinding, which the casts in onBecomeActive depend
     * on.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentLandingBinding.inflate(inflater, container, false)
    }

    override fun onBecomeActive() {
        val viewModel = viewModel as LaunchContract?
        val outputs = viewModel?.outputs ?: return

        // The maintenance flag drives the progress bar's visibility; binding!! throws if the view
        // is already gone when a value arrives.
        outputs.observeMaintenance()
            .subscribeBy(
                onError = ::handleOnError,
                onNext = {
                    (binding!! as FragmentLandingBinding).pbLandingProgress.setVisible(it)
                }
            )
            .addTo(disposeBag)

        outputs.observeLocalizations()
            .subscribeBy(
                onError = ::handleOnError,
                onNext = {
                    localizer.applyLanguage(Localizer.Language.MALAY, it)
                }
            )
            .addTo(disposeBag)

        outputs.observeAppVersion()
            .subscribeBy(
                onError = ::handleOnError,
                onNext = {
                    with(binding!! as FragmentLandingBinding) {
                        // A non-blank value from observeAppVersion is loaded as an image URL,
                        // sized to the full display and centre-cropped. A blank or whitespace-only
                        // value falls back to the bundled splash drawable, stretched with FIT_XY.
                        if (!it.isBlank()) {
                            val displayMetrics = requireContext().resources.displayMetrics
                            // Create the shared image loader on first use
                            if (ImageLoaderHolder.instance == null) {
                                ImageLoaderHolder.instance = ImageLoaderImpl()
                            }
                            (ImageLoaderHolder.instance as ImageLoader).load(
                                url = it,
                                imageView = ivLandingBackgroundImage,
                                placeholderResId = R.color.colorPrimaryDark,
                                width = displayMetrics.widthPixels,
                                height = displayMetrics.heightPixels,
                                scaleType = ImageView.ScaleType.CENTER_CROP
                            )
                        } else {
                            ivLandingBackgroundImage.scaleType = ImageView.ScaleType.FIT_XY
                            ivLandingBackgroundImage.setImageResource(R.drawable.window_bg_splash)
                        }
                    }
                }
            )
            .addTo(disposeBag)

        // Home, force-update, navigation and ready streams share one handler, so each value any of
        // them emits is passed to showAlertDialog in arrival order.
        merge(
            outputs.observeHome(),
            outputs.observeForceUpdate(),
            outputs.observeNavigation(),
            outputs.observeReady()
        )
            .subscribeBy(
                onError = ::handleOnError,
                onNext = ::showAlertDialog
            )
            .addTo(disposeBag)
    }

    override fun onSetupBindings() {
        val viewModel = viewModel as LaunchContract?

        viewModel?.processEvent(object : LaunchContract.LaunchEvent() {
            override val resumed: Observable<Unit> = observeResumed()

            // The lambda ignores each Long and returns Unit, giving the Observable<Unit> that the
            // event type declares.
            override val timeout: Observable<Unit> = observeTimeout().mapWith { _: Long -> }

            override val positiveClicks: Observable<AlertDialogModel> = this@LandingFragment.positiveClicks
        })?.addTo(disposeBag)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
