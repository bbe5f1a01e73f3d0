package app.settings.feature

import app.base.ViewModelMarker
import app.model.ErrorType
import r.c.a.d.k0

/**
 * View-model contract for the top-up screen: input is observed into a returned handle, and state,
 * actions and destinations are exposed as streams.
 */
interface TopUpView : ViewModelMarker {
    abstract fun observeInput(input: TopUpView.TopUpInput): r.c.a.c.b

    abstract fun getViewState(): TopUpView.ViewState

    abstract fun getActions(): k0<TopUpView.Action>

    abstract fun getEvents(): r.c.a.g.e.a<TopUpView.Destination>

    interface TopUpInput {
    }

    /**
     * Each field is a separate stream, so a view subscribes per field rather than to one combined
     * state.
     */
    interface ViewState {
        abstract fun getIsVisible(): k0<Boolean>

        abstract fun getTitle(): k0<String>

        abstract fun getMessage(): k0<String>

        abstract fun getPrice(): k0<String>

        abstract fun getFooter(): k0<String>

        abstract fun getIsEnabled(): k0<Boolean>

        abstract fun getCtaText(): k0<String>

        abstract fun getNavigation(): k0<ErrorType>

        abstract fun getCode(): k0<String>

        abstract fun getLabel(): k0<String>

        abstract fun getHint(): k0<String>

        abstract fun getErrorText(): k0<String>

        abstract fun getSubtitle(): k0<String>

        abstract fun getIsVerified(): k0<Boolean>

        abstract fun getIsLoading(): k0<Boolean>

        abstract fun getTarget(): k0<ErrorType>
    }

    /**
     * One-shot actions; only OpenUrl, ShareEmail and OpenDeepLink carry data.
     */
    sealed class Action {
        object Dismiss : TopUpView.Action()

        object Retry : TopUpView.Action()

        object Close : TopUpView.Action()

        class OpenUrl(
            val url: String,
        ) : TopUpView.Action()

        class ShareEmail(
            val address: String,
            val subject: String,
            val body: String,
        ) : TopUpView.Action()

        /**
         * Carries both a plain URL and a deeplink, so a handler can choose either.
         */
        class OpenDeepLink(
            val url: String,
            val deeplink: String,
        ) : TopUpView.Action()
    }

    /**
     * Finish is the only destination.
     */
    sealed class Destination {
        object Finish : TopUpView.Destination()
    }
}
