package app.ui.home

import android.net.NetworkInfo
import app.domain.DeepLink
import app.home.swimlane.PromotionProcessContract
import app.model.ContentSummary
import app.model.ErrorType
import app.model.SwimLaneConfig
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableOfEmpty

/**
 * The home swim-lane screen's inputs.
 */
interface SwimLaneView {

    /**
     * The inputs as HomeFragment supplies them, under the names SwimLanePresenter reads: a
     * resume loads the lanes, a lane's retry reloads that lane, a snapped banner is a viewed lane,
     * a "see all" opens the lane's listing, the dialog's positive button retries everything and
     * the wallet retry syncs the balance.
     */
    interface SwimLaneViewEvent : PromotionProcessContract.ProcessIntent {
        val positiveClicks: Observable<ErrorType>
        val seeMoreItems: Observable<SwimLaneConfig>
        val retryItems: Observable<SwimLaneConfig>
        val promoClicks: Observable<ContentSummary>
        val pageSelections: Observable<Int>
        val resumed: Observable<Unit>
        val retries: Observable<Unit>
        val refreshes: Observable<Unit>
        val scrollToTop: Observable<Unit>
        val deepLink: Observable<DeepLink>

        val viewResumed: Observable<Unit>
            get() = resumed

        val swimLaneRetryClicked: Observable<SwimLaneConfig>
            get() = retryItems

        val swimLaneViewed: Observable<Int>
            get() = pageSelections

        val contentClicked: Observable<ContentSummary>
            get() = promoClicks

        val pullToRefresh: Observable<Unit>
            get() = refreshes

        val swimLaneHeaderClicked: Observable<SwimLaneConfig>
            get() = seeMoreItems

        val errorRetryClicked: Observable<ErrorType>
            get() = positiveClicks

        val walletBalanceClicked: Observable<Unit>
            get() = retries

        // The screen reports no connectivity changes.
        val connectionChanged: Observable<NetworkInfo>
            get() = observableOfEmpty()
    }
}
