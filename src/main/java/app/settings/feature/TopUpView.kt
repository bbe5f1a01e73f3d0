/*
 * Contract between the top-up page and its view model. The page hands its input to observeInput,
 * reads the ViewState streams, and listens on actions and events. Actions carry the link, URL or
 * email data the page needs, and events emit page destinations. TopUpInput declares no members, so
 * it carries no streams in this contract.
 */
package app.settings.feature

import app.base.ViewModelMarker
import app.model.ErrorType
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.subject.publish.PublishSubject

interface TopUpView : ViewModelMarker {
    /**
     * The returned Disposable ends the subscriptions made on the input, so the caller keeps it for
     * as long as the page listens.
     */
    abstract fun observeInput(input: TopUpView.TopUpInput): Disposable

    abstract fun getViewState(): TopUpView.ViewState

    abstract fun getActions(): Observable<TopUpView.Action>

    /**
     * Exposed as a PublishSubject rather than an Observable, so holders can push destinations as
     * well as observe them; late subscribers miss earlier emissions.
     */
    abstract fun getEvents(): PublishSubject<TopUpView.Destination>

    interface TopUpInput {
    }

    interface ViewState {
        abstract fun getIsVisible(): Observable<Boolean>

        abstract fun getTitle(): Observable<String>

        abstract fun getMessage(): Observable<String>

        abstract fun getPrice(): Observable<String>

        abstract fun getFooter(): Observable<String>

        abstract fun getIsEnabled(): Observable<Boolean>

        abstract fun getCtaText(): Observable<String>

        /**
         * Navigation, like target below, is typed as ErrorType, so the destination is picked from
         * that enum rather than from a route type.
         */
        abstract fun getNavigation(): Observable<ErrorType>

        abstract fun getCode(): Observable<String>

        abstract fun getLabel(): Observable<String>

        abstract fun getHint(): Observable<String>

        abstract fun getErrorText(): Observable<String>

        abstract fun getSubtitle(): Observable<String>

        abstract fun getIsVerified(): Observable<Boolean>

        abstract fun getIsLoading(): Observable<Boolean>

        abstract fun getTarget(): Observable<ErrorType>
    }

    sealed class Action {
        object Dismiss : TopUpView.Action()

        object Retry : TopUpView.Action()

        object Close : TopUpView.Action()

        class OpenUrl(
            val url: String,
        ) : TopUpView.Action()

        /**
         * Address, subject and body are passed through as separate strings, and nothing here
         * combines them.
         */
        class ShareEmail(
            val address: String,
            val subject: String,
            val body: String,
        ) : TopUpView.Action()

        /**
         * Carries both a plain URL and a deeplink string for the same action.
         */
        class OpenDeepLink(
            val url: String,
            val deeplink: String,
        ) : TopUpView.Action()
    }

    sealed class Destination {
        object Finish : TopUpView.Destination()
    }

    /**
     * Close is the only action here; the home container clears its deeplink on it.
     */
    sealed class Action2 {
        object Close : TopUpView.Action2()
    }
}
