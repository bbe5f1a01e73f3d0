package app.home.coordinator

import app.deeplink.presenter.DeeplinkContract
import app.domain.DeepLink
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.notNull

/**
 * The container's inputs as HomeContainerFragment supplies them, under the names DeeplinkPresenter
 * reads: a back press dismisses, a selected tab moves the pager, a reselected tab is passed on to
 * that tab, a resume replays the current link and each root link is routed.
 */
interface ViewEventImpl : DeeplinkContract.ViewEvent {
    val timeoutEvents: Observable<Unit>
    val resumedEvents: Observable<Unit>
    val selectedTabs: Observable<Int>
    val reselectedTabs: Observable<Int>
    val rootState: Observable<DeepLink?>

    val dismissEvents: Observable<Unit>
        get() = timeoutEvents

    val pageIndexes: Observable<Int>
        get() = selectedTabs

    val pageSelections: Observable<Int>
        get() = reselectedTabs

    val refreshes: Observable<Unit>
        get() = resumedEvents

    // A null link carries nothing to route and is skipped.
    val deeplinks: Observable<DeepLink>
        get() = rootState.notNull()
}
