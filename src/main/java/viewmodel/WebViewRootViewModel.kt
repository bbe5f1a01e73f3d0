package viewmodel

import app.base.BaseViewModel
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.replay.ReplaySubject
import events.OpenWebViewEvent

/**
 * The web view screen's state: the page the activity was asked to open, and the back presses that
 * close it.
 */
class WebViewRootViewModel : BaseViewModel() {

    /** The latest page asked for, replayed to the fragment that shows it. */
    val page: ReplaySubject<OpenWebViewEvent> = ReplaySubject(1)

    /** The back presses on the page, each taking the screen back. */
    val backPresses: PublishSubject<Unit> = PublishSubject()

    fun open(event: OpenWebViewEvent) {
        page.onNext(event)
    }
}
