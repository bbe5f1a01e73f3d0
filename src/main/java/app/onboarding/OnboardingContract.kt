/*
 * Defines the onboarding view model's surface: the view pushes events in through handleEvent,
 * navigation outcomes come out of getResults, and getState exposes the pages, current index and
 * last-page flag as observables.
 */
package app.onboarding

import app.base.ViewModelMarker
import app.model.OnboardingContent
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable

interface OnboardingContract : ViewModelMarker {

    interface OnboardingViewEvent : app.events.ViewEvent

    sealed class OnboardingResult {
        object NextClicked : OnboardingResult()
        object StartClicked : OnboardingResult()
    }

    interface OnboardingState {
        val pages: Observable<List<OnboardingContent>>
        val pageIndex: Observable<Int>
        val isLastPage: Observable<Boolean>
    }

    /**
     * The returned Disposable holds the subscriptions made for this event source.
     */
    fun handleEvent(viewEvent: OnboardingViewEvent): Disposable
    fun getResults(): Observable<OnboardingResult>
    fun getState(): OnboardingState
}
