package app.home.shoutout

import app.analytics2.PlaybackListener
import app.base.BaseViewModel
import app.melneza.shoutout.ShoutoutFragment
import app.repository.SettingsRepository
import app.rx.mapWith
import app.rx.newSubject
import app.rx.subscribeSafely
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.replay.ReplaySubject
import r.c.a.d.g0
import r.c.a.d.j2
import com.badoo.reaktive.observable.Observable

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

            /**
             * The image URL follows the config, so a newly observed config can change it.
             */
            override val imageUrl: Observable<String> = configRepository.observeConfig().mapWith {
                it.melneZaShoutoutImageUrl
            }

            /**
             * Description and title are passed as fixed keys, not as resolved text.
             */
            override val description: Observable<String> = j2("NJOI_HD_SHOUTOUT_DESCRIPTION_TEXT")

            override val title: Observable<String> = j2("NJOI_HD_SHOUTOUT_TITLE_TEXT")

        }
    }

    override fun handleEvent(viewEvent: ShoutoutContract.ShoutoutEvent): Disposable {
        // Each call starts from a new set, and that same set is returned at the end.
        resetDisposables(CompositeDisposable())
        // Any event that is not ShoutoutFragment.ViewEvents throws ClassCastException here.
        val events = viewEvent as ShoutoutFragment.ViewEvents
        disposables.f(events.shown
            .subscribeSafely {
                analytics.trackShoutoutShown()
            })
        // Image clicks and watch clicks both lead to the playing state, but only watch clicks are
        // reported to analytics.
        disposables.f(r.g.a.f.a.C(g0.a(events.imageClicks, events.watchClicks.mapWith {
            analytics.trackWatchClick()
        })
            .mapWith { ShoutoutContract.ShoutoutState.ShoutoutStatePlaying }, state))
        // A close click moves the state to dismissed, with no analytics call.
        disposables.f(r.g.a.f.a.C(events.closeClicks
            .mapWith { ShoutoutContract.ShoutoutState.ShoutoutStateDismissed }, state))
        return disposables
    }
}
