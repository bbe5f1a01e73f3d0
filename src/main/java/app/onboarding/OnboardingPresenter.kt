/*
 * Drives the onboarding pager. getState fills a fixed list of three pages and exposes it with the
 * current index and last-page flag, while handleEvent subscribes to the view's click, swipe and
 * skip streams. Next clicks and swipes move pageIndex, recompute isLastPage and report the newly
 * shown page to analytics, while start and complete clicks become results on resultChannel.
 * Because pages starts empty, getState has to run before the view's streams fire.
 */
package app.onboarding

import app.analytics2.SettingsTrackingListener
import app.base.BaseViewModel
import app.events.ViewEvent
import app.model.OnboardingContent
import app.onboarding.OnboardingContract.OnboardingResult
import app.onboarding.OnboardingContract.OnboardingState
import app.onboarding.OnboardingContract.OnboardingViewEvent
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.replay.ReplaySubject
import app.rx.bindTo
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.observableOf
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.Observable

class OnboardingPresenter(
    val analyticsService: SettingsTrackingListener
) : BaseViewModel(), OnboardingContract {
    /**
     * Replays the latest result to a late subscriber, so a result emitted before getResults is
     * observed is not lost.
     */
    val resultChannel: ReplaySubject<OnboardingResult> = ReplaySubject(1)

    init {
        val jumpRelay = PublishSubject<Any>()
    }

    /**
     * Handlers read value synchronously from this subject, and new observers get the current index
     * at once.
     */
    val pageIndex: BehaviorSubject<Int> = BehaviorSubject(0)
    /**
     * Recomputed on each index change as index == pages.size - 1, so with three pages index 2
     * gives true.
     */
    val isLastPage: BehaviorSubject<Boolean> = BehaviorSubject(false)
    var pages = listOf<OnboardingContent>()

    override fun handleEvent(viewEvent: OnboardingViewEvent): Disposable {
        resetEventSink(CompositeDisposable())
        // The cast throws ClassCastException if the event does not also implement ViewEvent, which
        // carries the streams used below.
        val pageEvent = viewEvent as ViewEvent
        with(eventSink) {
            add(
                pageEvent.completeClicks.map(CompleteOnboardingAction)
                    .bindTo(resultChannel)
            )
            add(
                pageEvent.startClicks
                        .map {
                            // Tracks the page in view when start is clicked, so pages must already
                            // be filled or pages[0] throws.
                            analyticsService.trackStartClicked(pages[pageIndex.value])
                            OnboardingResult.StartClicked
                        }.bindTo(resultChannel)
            )
            // The filter drops next clicks on the last page: with three pages, clicks at index 2
            // are ignored, and with no pages the bound is -1, so every click is dropped.
            add(
                pageEvent.nextClicks
                    .filter { pageIndex.value < pages.size - 1 }
                    .subscribe {
                        // Publishes the new index before tracking it, then updates the flag. From
                        // index 1 of three pages, i becomes 2 and isLastPage emits true.
                        val i = pageIndex.value + 1
                        pageIndex.onNext(i)
                        analyticsService.trackNextClicked(pages[i])
                        isLastPage.onNext(i == pages.size - 1)
                    }
            )
            add(
                pageEvent.pageChanges
                    .filter {
                        // Drops swipes to the current index and to any index at or beyond
                        // pages.size.
                        it != pageIndex.value && it < pages.size
                    }
                    .subscribe {
                        pageIndex.onNext(it)
                        analyticsService.trackPageSwiped(pages[it])
                        isLastPage.onNext(it == pages.size - 1)
                    }
            )
            // Skip clicks are only tracked and neither move the page nor emit a result.
            add(
                pageEvent.skipClicks
                    .subscribe {
                        analyticsService.trackSkipClicked()
                    }
            )
        }
        return eventSink
    }

    override fun getResults() = resultChannel
    override fun getState(): OnboardingState {
        // Each call rebuilds and replaces the three-page list.
        pages = listOf(
            OnboardingContent(
                "",
                0,
                "ONBOARDING_CONTENT_1_TITLE",
                "ONBOARDING_CONTENT_1_DESC"
            ),
            OnboardingContent(
                "",
                0,
                "ONBOARDING_CONTENT_2_TITLE",
                "ONBOARDING_CONTENT_2_DESC"
            ),
            OnboardingContent(
                "",
                0,
                "ONBOARDING_CONTENT_3_TITLE",
                "ONBOARDING_CONTENT_3_DESC"
            )
        )
        // pageIndex and isLastPage stay live views of the subjects, while pages is a one-time
        // emission of the list just built.
        return object : OnboardingState {
            override val pageIndex: Observable<Int>
                get() = this@OnboardingPresenter.pageIndex
            override val pages: Observable<List<OnboardingContent>> =
                observableOf(this@OnboardingPresenter.pages)
            override val isLastPage: Observable<Boolean>
                get() = this@OnboardingPresenter.isLastPage
        }
    }
}
