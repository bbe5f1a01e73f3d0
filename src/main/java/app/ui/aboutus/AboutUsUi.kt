package app.ui.aboutus

import com.badoo.reaktive.observable.Observable

/**
 * The about-us screen's events as its view model reads them.
 */
interface AboutUsUi {
    interface ViewEvent : d.a.a.a.b.a.aboutus.ViewEvent {
        /** Back presses and timeouts: the screen is left. */
        val dismissFlow: Observable<Unit>

        /** The screen is ready: its state starts over. */
        val resetFlow: Observable<Unit>
    }
}
