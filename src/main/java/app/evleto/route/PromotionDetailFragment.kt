/*
 * Promotion detail page that feeds user input into its view model and renders the model's outputs.
 * onSetupBindings hands the view model one object exposing back presses (toolbar button or
 * timeout), resumes, close signals, dialog button clicks and root view state. onBecomeActive
 * subscribes to titles, detail objects and two error streams, adding each subscription to
 * disposeBag. A PromotionDetail's image is loaded at screen width into the promo view, with a
 * callback that is given this fragment. Errors raise a dialog only while this page is the top
 * fragment.
 */
package app.evleto.route

import android.view.LayoutInflater
import android.view.ViewGroup
import app.coordinator.PromotionalContentsCoordinator
import app.detail.page.DetailPageView
import app.model.ErrorType as AlertDialogData
import app.model.PromotionDetail
import app.model.PromotionalContent
import app.rx.consumeWith
import app.rx.subscribeError
import app.domain.DeepLink as ViewState
import app.util.addTo
import app.ui.binding.clicks
import app.util.dpToPx
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.observableOfEmpty
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.Subject
import androidx.core.widget.NestedScrollView
import app.rx.mapWith
import my.com.fendavel.melneza.databinding.FragmentPromotionDetailBinding
import my.com.fendavel.melneza.presentation.common.utility.image.ImageLoader
import app.image.loader.ImageLoaderHolder
import app.image.loader.ImageLoaderImpl

class PromotionDetailFragment :
    PromotionalContentsCoordinator<DetailPageView, FragmentPromotionDetailBinding>() {

    /**
     * Emitting Unit here reaches the view model as a close click. Nothing is replayed, so
     * emissions before the view model subscribes are lost.
     */
    val closeSignal: Subject<Unit> = PublishSubject()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPromotionDetailBinding {
        // Passing false leaves attaching the inflated view to the fragment framework.
        return FragmentPromotionDetailBinding.inflate(inflater, container, false)
    }

    /**
     * Nothing is prepared up front; the promo image is loaded once a PromotionDetail arrives in
     * onBecomeActive.
     */
    override fun loadContent() {}

    override fun onSetupBindings() {
        // With no view model, nothing is bound and the safe-call skips addTo.
        viewModel?.bindDetail(object : DetailPageView.DetailObjectStreams {
            // mapWith turns each timeout emission into Unit so it can merge with toolbar back
            // clicks as one back stream.
            private val back: Observable<Unit> =
                merge(
                    observeTimeout().mapWith { },
                    binding.toolbar.ibToolbarBack.clicks()
                )
            private val resume: Observable<Unit> =
                observeResumed()
            private val close: Observable<Unit> =
                closeSignal
            private val dialogNegative: Observable<AlertDialogData> =
                negativeClicks
            private val dialogPositive: Observable<AlertDialogData> =
                positiveClicks
            private val state: Observable<ViewState> =
                rootState
            // observableOfEmpty completes without items, so this page never reports
            // promotional-content clicks.
            override val promotionalContent: Observable<PromotionalContent> =
                observableOfEmpty()

            override fun viewState(): Observable<ViewState> =
                state
            override fun backClicks(): Observable<Unit> =
                back
            override fun resumes(): Observable<Unit> =
                resume
            override fun promotionalContentClicks(): Observable<PromotionalContent> =
                promotionalContent
            override fun closeClicks(): Observable<Unit> =
                close
            override fun dialogPositiveClicks(): Observable<AlertDialogData> =
                dialogPositive
            override fun dialogNegativeClicks(): Observable<AlertDialogData> =
                dialogNegative
        })?.addTo(disposeBag)
    }

    override fun onBecomeActive() {
        // Without a view model, none of the output streams are subscribed.
        viewModel?.output?.let { output ->
            output.titles.subscribeError { title ->
                binding.toolbar.tvToolbarTitle.text = localize(title)
            }.addTo(disposeBag)
            // Objects other than PromotionDetail are ignored.
            output.objects.subscribeError(onError = ::handleOnError) {
                when (it) {
                    is PromotionDetail -> {
                        // Create the shared image loader on first use
                        if (ImageLoaderHolder.instance == null) {
                            ImageLoaderHolder.instance = ImageLoaderImpl()
                        }
                        // The holder is filled just above if empty, so later pages reuse the same
                        // loader. The cast fails if the holder holds something that is not an
                        // ImageLoader.
                        val imageLoader = ImageLoaderHolder.instance as ImageLoader
                        // The width is the full display width in pixels. The height is twice the
                        // pixel value of 16 dp: on a 3x density screen that is 48 px, giving 96.
                        imageLoader.loadInto(
                            path = it.promotionalImageUrl,
                            width = requireContext().resources.displayMetrics.widthPixels,
                            height = 16.dpToPx(requireContext()) * 2,
                            imageView = binding.ivPromotionDetailPromo,
                            callback = ScrollViewFillCallback(this)
                        )
                    }
                }
            }.addTo(disposeBag)
            output.errors.subscribeError(onError = ::handleOnError) {
                // The isTopFragment check keeps a page hidden under another from raising dialogs.
                if (isTopFragment()) {
                    showAlertDialog2(it)
                }
            }.addTo(disposeBag)
            // Dialog errors follow the same top-fragment rule as plain errors.
            output.dialogErrors.subscribeError(onError = ::handleOnError) {
                if (isTopFragment()) {
                    showAlertDialog2(it)
                }
            }.addTo(disposeBag)
        }
    }

    /** The page's scroll view while the view exists, for the image callback. */
    val scrollView: NestedScrollView?
        get() = view?.let { binding.scrollView }
}
