package app.home.container

import app.base.ViewModelMarker
import app.deeplink.presenter.DeeplinkContract
import app.domain.DeepLink
import com.badoo.reaktive.subject.publish.PublishSubject

/**
 * The home container's view model as a hosted screen sees it: links it cannot open itself are
 * handed back to the container through events. DeeplinkPresenter implements it.
 */
interface HomeContainerContract : ViewModelMarker {

    val events: PublishSubject<DeeplinkContract.DeeplinkEvent>

    object HomeContainerEvent {
        @Suppress("FunctionName")
        fun DeeplinkUpdated(deeplinkBuilder: DeepLink): DeeplinkContract.DeeplinkEvent =
            DeeplinkContract.DeeplinkEvent.DeeplinkUpdated(deeplinkBuilder)
    }
}
