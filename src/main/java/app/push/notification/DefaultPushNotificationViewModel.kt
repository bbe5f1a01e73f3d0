/*
 * Turns incoming push messages into notification items for display. handleEvent saves each new
 * token through the settings repository. For each non-empty message it fetches the cached config
 * and applies Malay text from it, then classifies the payload. Review deep links refresh stored
 * notifications, complete payment payloads become a payment item with a rebuilt deep link, and
 * other payloads not matched by the CleverTap filter become a generic item. Results go out on
 * messages, which uiState exposes.
 */
package app.push.notification

import android.net.Uri
import app.base.BaseViewModel
import app.domain.DeepLink
import app.localization2.Localizer
import app.model.PushNotification
import app.model.PushNotificationInfo
import app.notification2.ViewModelSubscriber
import app.network.api.NotificationRepository as CleverTapRepository
import app.repository.NotificationRepository
import app.repository.SettingsRepository
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.replay.ReplaySubject
import my.com.fendavel.melneza.core.data.entity.Config
import my.com.fendavel.melneza.core.data.entity.NotificationTransactionPayload
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.flatMap
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.onErrorResumeNext
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableOf

class DefaultPushNotificationViewModel(
  val configRepository: SettingsRepository,
  val localizationService: Localizer,
  val cleverTapProvider: CleverTapRepository,
  val notificationRepository: NotificationRepository
) : BaseViewModel(), PushNotificationViewModel {

  val eventFlow: ReplaySubject<Any> = ReplaySubject(1)

  init {
    PublishSubject<Any>()
  }

  /**
   * The subject is hot, so items emitted before the UI subscribes are not replayed to it.
   */
  val messages: PublishSubject<PushNotificationInfo> = PublishSubject()

  override fun uiState(): PushNotificationViewModel.UiState {
    return object : PushNotificationViewModel.UiState {

      /**
       * The UI receives the same subject typed as a plain Observable, so collectors can read it
       * but cannot push into it.
       */
      private val messagesStream: Observable<PushNotificationInfo> = messages

      override fun messages(): Observable<PushNotificationInfo> {
        return messagesStream
      }
    }
  }

  override fun handleEvent(viewEvent: PushNotificationViewModel.ViewEvent): Disposable {
    // Each call installs a new CompositeDisposable as eventSink and returns it, so both
    // subscriptions below end when the caller disposes it.
    setEventSink(CompositeDisposable())
    // The cast throws ClassCastException for any ViewEvent that is not a ViewModelSubscriber.
    val event = viewEvent as ViewModelSubscriber
    eventSink.add(
      event.tokenSubject.subscribe(onNext = {
        configRepository
          .setLanguage(it)
          .subscribe()
        println("DEBUG: DefaultPushNotificationViewModel -> onNewToken: $it")
      })
    )
    // The cached config is fetched again for every non-empty message; a failed fetch falls back to the default config
    val messageWithConfigStream = event.messageSubject
      .filter { it.second.isNotEmpty() }
      .flatMap { message ->
        configRepository.getCachedConfig()
          .onErrorResumeNext(observableOf(Config.DEFAULT))
          .map { config -> Triple(message.first, message.second, config) }
      }
    // An error reaching this subscription is only printed, and by Reaktive semantics it ends the
    // message stream.
    eventSink.add(
      messageWithConfigStream.subscribe(onError = { it.printStackTrace() }, onNext = {
        val isThisDebug = it.third == Config.DEFAULT
        if (!isThisDebug) {
          // This is skipped whenever the config equals Config.DEFAULT, as it does after a failed
          // fetch.
          localizationService.applyLanguage(Localizer.Language.MALAY, it.third.localizationMy)
        }
        val (persist, pushNotification) = it
        val deepLink = DeepLink.parse(pushNotification["wzrk_dl"] ?: "")
        if (deepLink.host == "review") {
          // A review deep link never publishes an item; it only refreshes stored notifications,
          // and only when persist is true.
          if (persist) {
            notificationRepository.refreshNotifications()
              .subscribe()
          }
        } else {
          // Absent keys become empty strings; isEntitledRebate is true only for the text "true" in
          // any letter case.
          val notification = NotificationTransactionPayload(
            id = pushNotification["id"] ?: "",
            displayTransactionId = pushNotification["displayTransactionId"] ?: "",
            contentTitle = pushNotification["title"] ?: "",
            type = pushNotification["type"] ?: "",
            deeplinkUrl = pushNotification["deeplinkUrl"] ?: "",
            status = pushNotification["status"] ?: "",
            reason = pushNotification["reason"],
            isEntitledRebate = pushNotification["isEntitledRebate"]?.toBoolean() ?: false
          )
          // A missing or blank reason does not fail the check: a successful payment carries none.
          val isValid =
            notification.type.isNotBlank() &&
              notification.status.isNotBlank() &&
              notification.deeplinkUrl.isNotBlank() &&
              notification.id.isNotBlank() &&
              notification.displayTransactionId.isNotBlank()
          if (isValid) {
            // Payment items are published unless persist is true and the type is "purchase". For
            // example, persist false with type "purchase" publishes, and persist true with any
            // other type also publishes.
            if (!persist || notification.type != "purchase") {
              val messagePair = notification.toNotificationDisplayModel(localizationService)
              // The payment deep link is rebuilt from the payload fields; a null reason is sent
              // empty.
              val autoDeepLink =
                "njoi://payment?status=${Uri.encode(notification.status)}" +
                    "&id=${Uri.encode(notification.id)}" +
                    "&type=${Uri.encode(notification.type)}" +
                    "&deeplinkUrl=${Uri.encode(notification.deeplinkUrl)}" +
                    "&title=${Uri.encode(notification.title)}" +
                    "&reason=${Uri.encode(notification.reason.orEmpty())}" +
                    "&displayTransactionId=${Uri.encode(notification.displayTransactionId)}" +
                    "&isFromPushNotification=true" +
                    "&isEntitledRebate=${notification.isEntitledRebate}"
              println(
                "DEBUG: DefaultPushNotificationViewModel -> " +
                  "onMessageReceived Payment: ${messagePair.first} | ${messagePair.second} | $autoDeepLink"
              )
              messages.onNext(
                PushNotification(messagePair.first, messagePair.second, "", autoDeepLink, 2)
              )
            }
          } else {
            if (!cleverTapProvider.matchesFilter(pushNotification)) {
              val title = pushNotification["title"]?.takeIf { it.isNotEmpty() } ?: "My NJOI"
              val message =
                pushNotification["body"]?.takeIf { it.isNotEmpty() } ?: "My NJOI Message"
              val deeplink =
                pushNotification["deeplink"]?.takeIf { it.isNotEmpty() } ?: "njoi://"
              val imageUrl = pushNotification["image_url"]?.takeIf { it.isNotEmpty() } ?: ""
              println(
                "DEBUG: DefaultPushNotificationViewModel -> " +
                  "onMessageReceived: $title | $message | $imageUrl | $deeplink"
              )
              messages.onNext(
                PushNotification(
                  title,
                  message,
                  imageUrl,
                  deeplink,
                  1
                )
              )
            }
          }
        }
      })
    )
    // The same sink that holds both subscriptions is returned to the caller.
    return eventSink
  }
}
