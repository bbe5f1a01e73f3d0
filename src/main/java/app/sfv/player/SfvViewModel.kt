/*
 * Drives a video player page: handleEvent subscribes to the page's event streams and publishes
 * state through the subjects behind viewState and the effects replay subject. The first ready
 * signal publishes the fallback title and fetches the video by id. A success sets the ratio, sends
 * the playback URL as subtitle and marks the state LOADED; a failure goes to notFound or error.
 * Taps and rotations change full screen only after loading, switching between a null ratio (full
 * screen) and the last known ratio.
 */
package app.sfv.player

import app.analytics2.VideoActionListener
import app.base.BaseViewModel
import app.model.ContentException
import app.model.ErrorType
import app.quarolin.logging.Logger2
import app.sfv.player.SfvContract as SfvPlayerView
import app.sfv.player.SfvContract
import app.repository.ContentService
import com.badoo.reaktive.disposable.CompositeDisposable
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.subject.behavior.BehaviorSubject
import com.badoo.reaktive.subject.publish.PublishSubject
import com.badoo.reaktive.subject.replay.ReplaySubject
import app.rx.bindTo
import com.badoo.reaktive.observable.doOnAfterFinally
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.observeOn
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.subscribeOn

class SfvViewModel(
    private val sfvId: String,
    private val fallbackTitle: String?,
    private val analyticsSource: String?,
    private val contentRepository: ContentService,
    private val loggerService: Logger2,
    private val analyticsService: VideoActionListener
) : BaseViewModel(), SfvContract {

    companion object {
        /**
         * Ratio used before a video loads, and kept when a loaded video's ratio is blank.
         */
        const val DEFAULT_RATIO_KEY = "16:9"
    }

    /**
     * Replays the latest effect to a new subscriber; Idle is the only effect sent here.
     */
    override val effects: ReplaySubject<SfvContract.Effect> = ReplaySubject(1)

    private val notFoundSignal: PublishSubject<ErrorType> = PublishSubject()
    private val errorSignal: PublishSubject<ErrorType> = PublishSubject()
    /**
     * True while a fetch runs; the canLoad filter reads it, so a second ready signal during a
     * fetch starts no load.
     */
    private val loadingState: BehaviorSubject<Boolean> = BehaviorSubject(false)
    private val subtitle: PublishSubject<String> = PublishSubject()
    private val titleSignal: PublishSubject<String?> = PublishSubject()

    /**
     * Null means full screen; otherwise it holds the last known ratio.
     */
    private val aspectRatio: BehaviorSubject<String?> = BehaviorSubject(DEFAULT_RATIO_KEY)
    private val fullscreenState: BehaviorSubject<Boolean> = BehaviorSubject(false)
    /**
     * INIT lets the first ready signal load, LOADED enables full-screen changes, and ERROR blocks
     * both until a retry succeeds.
     */
    private var loadState = LoadState.INIT
    private var lastAspectRatio: String = DEFAULT_RATIO_KEY
    /**
     * Set after a manual toggle so that rotations disagreeing with the toggled state are ignored;
     * cleared only by a rotation that matches the current state.
     */
    private var skipNextToggle: Boolean = false

    /**
     * A new wrapper is built on each read, but every wrapper exposes the same subjects.
     */
    override val viewState: SfvContract.ViewState
        get() = object : SfvContract.ViewState {
            override val loading = loadingState
            override val error = errorSignal
            override val notFound = notFoundSignal
            override val aspectRatio = this@SfvViewModel.aspectRatio
            override val fullscreen = fullscreenState
            override val title = titleSignal
            override val subtitle = this@SfvViewModel.subtitle
        }

    /**
     * Replaces eventSink and returns it, so disposing the result drops every subscription,
     * including a running fetch; the cast throws if viewEvent is not Events.
     */
    override fun handleEvent(viewEvent: SfvContract.ViewEvent): Disposable {
        eventSink = CompositeDisposable()
        with(viewEvent as SfvPlayerView.Events) {
            // In full screen the toggle turns true into false; otherwise Idle is sent to effects.
            fullscreenTaps.subscribe {
                if (fullscreenState.value == true) {
                    updateAspectRatio(null)
                    skipNextToggle = true
                } else {
                    effects.onNext(SfvContract.Effect.Idle)
                }
            }.also { eventSink.add(it) }

            // After a load succeeds or fails loadState leaves INIT, so later ready signals are
            // dropped.
            canLoad
                .filter { loadState == LoadState.INIT && loadingState.value == false }
                .subscribe {
                    titleSignal.onNext(fallbackTitle)
                    loadVideo()
                }.also { eventSink.add(it) }

            aspectTaps
                .subscribe {
                    // From windowed, null toggles !false to true: ratio becomes null and
                    // fullscreen true.
                    updateAspectRatio(null)
                    skipNextToggle = true
                }.also { eventSink.add(it) }

            // Example: after a tap into full screen (state true, skip true), landscape=false
            // differs and is ignored; landscape=true matches, clears skip and reapplies true.
            fullscreenChanges
                .subscribe {
                    if (fullscreenState.value == it) {
                        skipNextToggle = false
                    }
                    if(!skipNextToggle) {
                        updateAspectRatio(it)
                    }
                }.also { eventSink.add(it) }

            playableLinks
                .filter(IsPlayableFilter)
                .map(StateMapper)
                .bindTo(effects)
                .also { eventSink.add(it) }

            // Loads whatever loadState is; this is the only path out of ERROR.
            retries
                .subscribe {
                    loadVideo()
                }.also { eventSink.add(it) }

            errors
                .map(ResultMapper)
                .bindTo(effects)
                .also { eventSink.add(it) }
        }
        return eventSink
    }

    @Suppress("LongMethod")
    private fun loadVideo() {
        // Set before subscribing so the canLoad filter already sees a fetch in progress.
        loadingState.onNext(true)
        with(eventSink) {
            // Fetches on ioScheduler, handles results on loadingScheduler and clears loading
            // afterwards; the subscription joins eventSink.
            contentRepository.getVideo(sfvId)
                .subscribeOn(ioScheduler)
                .observeOn(loadingScheduler)
                .doOnAfterFinally { loadingState.onNext(false) }
                .subscribe(false, null, { error ->
                    when (error) {
                        is ContentException -> {
                            when (error.code) {
                                "NOT_FOUND" -> {
                                    loggerService.logException(error.withDebugInfo())
                                }
                                else -> {
                                    loggerService.logException(error.withDebugInfo())
                                }
                            }
                            // Any ContentException, whatever its code, reaches the page as
                            // NotFound; other failures arrive as IO.
                            notFoundSignal.onNext(ErrorType.NotFound)
                        }
                        else -> {
                            errorSignal.onNext(ErrorType.IO)
                        }
                    }
                    loadState = LoadState.ERROR
                }, null) { video ->
                    analyticsService.onVideoAction(
                        analyticsSource,
                        video
                    )
                    // A blank ratio keeps the previous one, e.g. "" leaves 16:9 and emits 16:9.
                    if (!video.ratio.isBlank()) lastAspectRatio = video.ratio
                    aspectRatio.onNext(lastAspectRatio)
                    subtitle.onNext(video.playbackUrl)
                    // Only from here on do taps and rotations change full screen.
                    loadState = LoadState.LOADED
                }.also { add(it) }
        }
    }

    /**
     * Null toggles the current state, true or false sets it; before LOADED nothing happens, and
     * the ratio is emitted before fullscreenState.
     */
    private fun updateAspectRatio(requested: Boolean?) {
        if (loadState == LoadState.LOADED) {
            val isFullscreen: Boolean =
                requested
                    ?: !fullscreenState.value
            aspectRatio.onNext(if (isFullscreen) null else lastAspectRatio)
            fullscreenState.onNext(isFullscreen)
        }
    }

    private enum class LoadState {
        INIT, LOADED, ERROR
    }
}
