package app.push.notification

import app.base.BaseViewModel
import app.domain.DeepLink
import com.badoo.reaktive.disposable.CompositeDisposable
import my.com.fendavel.melneza.core.data.entity.NotificationTransactionPayload

// The names the push view model uses for members declared under other names

internal val DeepLink.host: String
    get() = getHost()

internal val NotificationTransactionPayload.title: String
    get() = contentTitle ?: ""

internal fun BaseViewModel.setEventSink(sink: CompositeDisposable) {
    eventSink = sink
}
