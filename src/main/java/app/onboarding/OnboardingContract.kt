package app.onboarding

import app.base.ViewModelMarker
import app.model.OnboardingContent
import r.c.a.d.k0

/**
 * pageIndex is zero-based into pages, and isLastPage is true only when pageIndex is pages.size -
 * 1.
 */
interface OnboardingContract : ViewModelMarker {

    interface OnboardingViewEvent

    sealed class OnboardingResult {
        object NextClicked : OnboardingResult()
        object StartClicked : OnboardingResult()
    }

    interface OnboardingState {
        val pages: k0<List<OnboardingContent>>
        val pageIndex: k0<Int>
        val isLastPage: k0<Boolean>
    }

    fun handleEvent(viewEvent: OnboardingViewEvent): r.c.a.c.b
    fun getResults(): k0<OnboardingResult>
    fun getState(): OnboardingState
}
