/*
 * Shows the shout-out and feeds its view model. onSetupViews sets fixed localized texts.
 * onSetupBindings hands the view model a ViewEvents built from the timeout, the two clickable
 * views and the resume signals. onBecomeActive binds the view model's image address, title and
 * description streams to the image and text views. Every subscription goes to disposeBag, and the
 * last two steps do nothing when viewModel is null.
 */
package app.melneza.shoutout

import android.view.LayoutInflater
import android.view.ViewGroup
import app.home.shoutout.ShoutoutContract
import app.home.shoutout.ShoutoutContract as ShoutoutViewModel
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.observableOfEmpty
import app.databinding.FragmentMelneZaShoutOutBinding
import app.image.loader.ImageLoader
import app.image.loader.ImageCallback
import android.widget.ImageView
import app.image.loader.ImageLoaderHolder
import app.image.loader.ImageLoaderImpl
import app.coordinator.BaseFragment
import app.util.addTo
import extensions.throttleClicks
import app.rx.mapBy
import app.rx.subscribeBy

class MelneZaShoutOutFragment :
    BaseFragment<ShoutoutViewModel, FragmentMelneZaShoutOutBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMelneZaShoutOutBinding =
        FragmentMelneZaShoutOutBinding.inflate(inflater, container, false)

    override fun onSetupViews() {
        binding.setTitleText(localize("NJOI_HD_SHOUTOUT_BUY_BUTTON_TEXT"))
        binding.setBodyText(localize("NJOI_HD_SHOUTOUT_BUY_DO_LATER_TEXT"))
    }

    override fun onSetupBindings() {
        // The disposable returned by handleEvent is added to disposeBag along with the others.
        viewModel?.handleEvent(object : ViewEvents {
            // observeTimeout's items are mapped to Unit, since the contract only needs a signal.
            override val ticks = observeTimeout().mapBy { }
            override val buyClicks = binding.btnMelneZaShoutOutBuy.throttleClicks()
            override val doLaterClicks = binding.tvMelneZaShoutOutDoLater.throttleClicks()
            override val dismissSignals = observeResumed()
        })?.addTo(disposeBag)
    }

    override fun onBecomeActive() {
        viewModel?.createTexts()?.let { data ->
            data.action.subscribeBy {
                // The shared image loader is created on first use
                if (ImageLoaderHolder.instance == null) {
                    // Creating the loader only when the holder is empty makes every later image
                    // reuse the same instance.
                    ImageLoaderHolder.instance = ImageLoaderImpl()
                }
                val imageLoader = ImageLoaderHolder.instance as ImageLoader
                imageLoader.loadImage(it, binding.ivMelneZaShoutOutImage, 0, null)
            }.addTo(disposeBag)
            // The title stream fills the subtitle and the description stream fills the button
            // text; each value is a key passed through localize.
            data.title.subscribeBy {
                binding.setSubtitleText(localize(it))
            }.addTo(disposeBag)
            data.description.subscribeBy {
                binding.setButtonText(localize(it))
            }.addTo(disposeBag)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * What the shout-out's view model reads: shown on each resume, watch on buy, close on back
     * or do-later. The image is not clickable here.
     */
    interface ViewEvents : ShoutoutContract.ShoutoutEvent {
        val ticks: Observable<Unit>
        val buyClicks: Observable<Unit>
        val doLaterClicks: Observable<Unit>
        val dismissSignals: Observable<Unit>

        val shown: Observable<Unit>
            get() = dismissSignals
        val imageClicks: Observable<Unit>
            get() = observableOfEmpty()
        val watchClicks: Observable<Unit>
            get() = buyClicks
        /**
         * Each timeout tick and each do-later click closes the shout-out.
         */
        val closeClicks: Observable<Unit>
            get() = merge(ticks, doLaterClicks)
    }
}

/** The shout-out image's address. */
private val ShoutoutContract.ShoutoutTexts.action: Observable<String>
    get() = imageUrl

/** Loads the image at the view's full width, less the margin. */
private fun ImageLoader.loadImage(url: String, imageView: ImageView, margin: Int, callback: ImageCallback?) {
    // The width comes from the display metrics, not from the view: on a display 1080 pixels wide,
    // with margin 0 as called above, loadInto gets 1080 and 0.
    loadInto(url, imageView.resources.displayMetrics.widthPixels, margin, imageView, callback)
}
