package app.quadatra

import app.auth.presenter.SmartCardContract
import com.badoo.reaktive.observable.Observable

/**
 * The smart-card login screen.
 */
interface QuadaTra {

    /**
     * The login screen's input streams as SmartCardPresenter reads them.
     */
    interface ViewEvent : SmartCardContract.ViewEvent {
        /** Taps on the login button (the keyboard goes away). */
        val submitClicks: Observable<Unit>

        /** Taps on the login button: log in with the number typed. */
        val confirmClicks: Observable<Unit>

        /** The keyboard's done action on a complete number: log in too. */
        val confirmEnabled: Observable<Unit>

        /** The screen coming to the front. */
        val screenShown: Observable<Unit>

        /** The smart-card number as typed. */
        val numberChanges: Observable<String>

        /** Taps on the terms and conditions link. */
        val primaryUrlRequests: Observable<Unit>

        /** Taps on the privacy policy link. */
        val secondaryUrlRequests: Observable<Unit>

        /** Back presses. */
        val backClicks: Observable<Unit>
    }
}
