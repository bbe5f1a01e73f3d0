/*
 * Notification detail view that turns user input into event streams for the view model and renders
 * the view model's UI state. onSetupBindings hands NotificationContract.onViewEvent the
 * toolbar-back clicks merged with back presses, preview and action-button clicks, a one-off
 * initial event and the root deep-link state. The returned subscription joins disposeBag.
 * onSetupViews makes the toolbar follow the scroll of the content and fixes the preview's aspect
 * ratio.
 */
package app.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import app.coordinator.BaseFragment
import app.domain.DeepLink
import app.notification3.NotificationContract
import app.rx.doOnNext
import app.rx.subscribeBy
import com.badoo.reaktive.subject.publish.PublishSubject
import app.util.PluginHelper
import app.ui.binding2.NotificationDetailBaseBinding as FragmentNotificationDetailBinding
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.observableOf

class NotificationDetailFragment : BaseFragment<NotificationContract, ViewBinding>() {

    private val largeLongClickRelay = PublishSubject<Unit>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentNotificationDetailBinding.inflate(inflater, container, false)

    /**
     * If the view model is null, nothing is wired. Each stream property is built when the
     * anonymous event object is created, so the binding must already exist by then.
     */
    override fun onSetupBindings() {
        (viewModel as NotificationContract?)?.onViewEvent(object : app.notification.ClickEvent {
            // Either the toolbar back button or a back press counts as a back event. The back
            // presses pass through a consumer that does nothing.
            override val backEvents: Observable<Unit> = merge(
                PluginHelper.throttleClicks((binding!! as FragmentNotificationDetailBinding).tbNotificationDetail.ibToolbarBack),
                observeBackPressed().doOnNext(ClickEvent.NotificationDetailLongConsumer)
            )

            override val previewEvents: Observable<Unit> =
                PluginHelper.throttleClicks((binding!! as FragmentNotificationDetailBinding).notificationDetailsImageContainer.root)

            // Emits Unit once on subscription, then completes.
            override val initialEvent: Observable<Unit> = observableOf(Unit)

            override val actionEvents: Observable<Unit> =
                PluginHelper.throttleClicks((binding!! as FragmentNotificationDetailBinding).btnNotificationAction)

            override val rootState: Observable<DeepLink> = this@NotificationDetailFragment.rootState
        })
            ?.let { PluginHelper.addTo(it, disposeBag) }
    }

    override fun onSetupViews() {
        setToolbarScrollableBehaviour(
            (binding!! as FragmentNotificationDetailBinding).llNotificationDetail,
            (binding!! as FragmentNotificationDetailBinding).tbNotificationDetail.tbChannels
        )
        val imageContainer = (binding!! as FragmentNotificationDetailBinding).notificationDetailsImageContainer
        val constraintSet = ConstraintSet()
        constraintSet.clone(imageContainer.clNotificationDetailPreview)
        // "H," derives height from width, e.g. a card 338 px wide gets 338 / 1.69 = 200 px high.
        constraintSet.setDimensionRatio(imageContainer.cvNotificationDetailPreviewContainer.id, "H, 1.69 : 1")
        constraintSet.applyTo(imageContainer.clNotificationDetailPreview)
    }

    /**
     * Each emission is a pair: the first part is bound to the layout as the notification, and the
     * second is localized into the toolbar title. The subscription is added to disposeBag.
     */
    override fun onBecomeActive() {
        (viewModel as NotificationContract?)?.getUiState()?.let { uiState ->
            PluginHelper.addTo(uiState.observeNotification().subscribeBy(onNext = {
                val binding = binding!! as FragmentNotificationDetailBinding
                binding.setNotification(it.first)
                binding.tbNotificationDetail.tvToolbarTitle.text = localize(it.second)
            }), disposeBag)
        }
    }

    class ClickEvent {
        internal object NotificationDetailLongConsumer : (Long) -> Unit {
            override fun invoke(p1: Long) {
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
