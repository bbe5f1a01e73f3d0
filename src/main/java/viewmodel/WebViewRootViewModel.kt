package viewmodel

import app.base.BaseViewModel
import com.badoo.reaktive.subject.replay.ReplaySubject
import events.OpenWebViewEvent

/**
 * The web view screen's state: the page the activity was asked to open.
 */
class WebViewRootViewModel : BaseViewModel() {

    /** The latest page asked for, replayed to the fragment that shows it. */
    val page: ReplaySubject<OpenWebViewEvent> = ReplaySubject(1)

    fun open(event: OpenWebViewEvent) {
        page.onNext(event)
    }
}
