/*
 * Connects push events to a push-notification view model. New tokens and received messages go into
 * two subjects, and the view model reads them through a ViewModelSubscriber. Its output is
 * rendered by ShowNotificationFunction, and its errors are logged. setup must run first, because
 * it creates the view model and both subscriptions, while clean disposes them. PublishSubject does
 * not replay, so events pushed before setup or after clean are lost.
 */
package app.notification2

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.localization2.Localizer
import app.network.api.NotificationRepository
import app.push.notification.DefaultPushNotificationViewModel
import app.push.notification.PushNotificationViewModel
import app.repository.NotificationRepository as NotificationRepositoryV2
import app.repository.SettingsRepository
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.observable.observableOf
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.scheduler.mainScheduler
import com.badoo.reaktive.subject.publish.PublishSubject
import my.com.fendavel.melneza.presentation.screen.root.RootActivity

internal class NotificationPresenter(
    val context: Context,
    private val cleverTapProvider: NotificationRepository,
    private val configRepository: SettingsRepository,
    private val localizationService: Localizer,
    private val notificationRepository: NotificationRepositoryV2,
) : NotificationContract {

    val messageSubject: PublishSubject<Pair<Boolean, Map<String, String>>> = PublishSubject()
    val tokenSubject: PublishSubject<String> = PublishSubject()
    private lateinit var viewModel: PushNotificationViewModel
    /**
     * Replaced in setup because, once disposed, it would immediately dispose anything added to it
     * later.
     */
    private var compositeDisposable = CompositeDisposable()

    override fun clean() {
        compositeDisposable.dispose()
    }

    override fun onNewToken(token: String) {
        tokenSubject.onNext(token)
    }

    override fun setup() {
        compositeDisposable = CompositeDisposable()
        viewModel =
            DefaultPushNotificationViewModel(
                configRepository,
                localizationService,
                cleverTapProvider,
                notificationRepository
            )
        val viewEventDisposable =
            viewModel.bindViewEvent(ViewModelSubscriber(this))
        compositeDisposable.add(viewEventDisposable)
        val displayMessageDisposable = viewModel.output()
            .asObservable()
            .subscribe(
                onError = LogErrorFunction,
                onNext = ShowNotificationFunction(this)
            )
        compositeDisposable.add(displayMessageDisposable)
    }

    override fun onMessageReceived(messageData: Map<String, String>) {
        observableOf(Unit)
            .observeOn(mainScheduler)
            .subscribe {
                // Evaluated on the main scheduler. With no RootActivity instance, or a lifecycle
                // state below RESUMED, the message is flagged as background.
                val isForeground = (RootActivity.instance
                    ?.lifecycle
                    ?.currentState
                    ?.isAtLeast(Lifecycle.State.RESUMED)) ?: false
                messageSubject.onNext(Pair(isForeground, messageData))
            }
    }
}
