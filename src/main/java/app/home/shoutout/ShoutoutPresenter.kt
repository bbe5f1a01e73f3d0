/*
 * Drives the shoutout view. createTexts gives the image URL from the config stream and two fixed
 * text keys. handleEvent wires the view's shown, click and close streams into analytics calls and
 * into the state subject that getState exposes. Image and watch clicks both move the state to
 * playing, and close clicks move it to dismissed.
 */
package app.home.shoutout

import app.analytics2.PlaybackListener
import app.base.BaseViewModel
import app.melneza.shoutout.MelneZaShoutOutFragment as ShoutoutFragment
import app.repository.SettingsRepository
import app.rx.bindTo
import app.rx.mapWith
import app.rx.newSubject
import app.rx.subscribeSafely
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.replay.ReplaySubject
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.observableOf

class ShoutoutPresenter(
        private val configRepository: SettingsRepository,
    private val analytics: PlaybackListener
    ) : ShoutoutContract, BaseViewModel() {

    private val state: ReplaySubject<ShoutoutContract.ShoutoutState> = newSubject(1)

    init {
        PublishSubject<Unit>()
    }

    override fun getState(): Observable<ShoutoutContract.ShoutoutState> {
        return state
    }

    override fun createTexts(): ShoutoutContract.ShoutoutTexts {
        return object : ShoutoutContract.ShoutoutTexts {

            override val imageUrl: Observable<String> = configRepository.observeConfig().mapWith {
                it.melneZaShoutoutImageUrl
            }

            override val description: Observable<String> = observableOf("NJOI_HD_SHOUTOUT_DESCRIPTION_TEXT")

            override val title: Observable<String> = observableOf("NJOI_HD_SHOUTOUT_TITLE_TEXT")

        }
    }

    /**
     * Throws ClassCastException unless the event is the fragment's ViewEvents. Each call swaps in
     * a fresh CompositeDisposable through resetDisposables. The returned Disposable is that
     * composite, so disposing it ends all three subscriptions.
     */
    override fun handleEvent(viewEvent: ShoutoutContract.ShoutoutEvent): Disposable {
        resetDisposables(CompositeDisposable())
        val events = viewEvent as ShoutoutFragment.ViewEvents
        disposables.add(events.shown
            .subscribeSafely {
                analytics.trackShoutoutShown()
            })
        // Only watch clicks are tracked, because the tracking map is applied to watchClicks alone;
        // image clicks reach the playing state without an analytics call.
        disposables.add(merge(events.imageClicks, events.watchClicks.mapWith {
            analytics.trackWatchClick()
        })
            .mapWith { ShoutoutContract.ShoutoutState.ShoutoutStatePlaying }.bindTo(state))
        disposables.add(events.closeClicks
            .mapWith { ShoutoutContract.ShoutoutState.ShoutoutStateDismissed }.bindTo(state))
        return disposables
    }
}
