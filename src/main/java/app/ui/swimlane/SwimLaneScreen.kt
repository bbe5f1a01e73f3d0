package app.ui.swimlane

import app.domain.DeepLink
import app.model.ContentSummary
import app.model.ErrorType
import com.badoo.reaktive.observable.Observable

/**
 * A listing screen.
 */
interface SwimLaneScreen {

    /**
     * The listing screen's inputs as BaseListingFragment supplies them, under the names the
     * listing presenter reads: the screen's resume shows it, pull-to-refresh retries, the back
     * button and timeout dismiss (as a title click, which leads nowhere), the dialog's positive
     * button retries and its negative button dismisses, and the filter picked filters the list.
     */
    interface ViewEvents {
        val dismiss: Observable<Unit>
        val itemClicks: Observable<ContentSummary>
        val negative: Observable<ErrorType>
        val positive: Observable<ErrorType>
        val deepLinks: Observable<DeepLink>
        val resumed: Observable<Unit>
        val refresh: Observable<Unit>
        val query: Observable<String>

        val viewShown: Observable<Unit>
            get() = resumed

        val retryClicks: Observable<Unit>
            get() = refresh

        val subtitleClicks: Observable<Unit>
            get() = dismiss

        val errorRetries: Observable<ErrorType>
            get() = positive

        val errorDismissals: Observable<ErrorType>
            get() = negative

        val filterSelections: Observable<String>
            get() = query
    }
}
