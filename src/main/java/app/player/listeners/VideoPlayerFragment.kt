/*
 * Hosts the video player screen: it builds the binding, wires the player's listeners, hands the
 * view model its input streams and renders the view model's state. onCreateView sets up the
 * orientation listener and measures the screen before calling the base onCreateView. onSetupViews
 * finds the fullscreen button, which must already be found when onSetupBindings reads its clicks.
 * Once active, each state stream is subscribed into disposeBag and drives the progress bar,
 * thumbnail, player size and fullscreen look. Device tilt reaches the view model as
 * landscapeChanges, and its fullscreen state drives orientation, system UI and the button icon.
 */
package app.player.listeners

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.coordinator.BaseVideoFragment
import app.util.addTo
import app.extensions.setShown
import app.extensions.setVisible
import app.ui.binding.clicks as throttledClicks
import app.rx.mapItems
import app.rx.subscribeWithErrorHandling
import app.sfv.player.SfvContract
import app.rx.BehaviorRelay
import app.rx.accept
import com.badoo.reaktive.subject.Relay
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.filter
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.observableOfEmpty
import android.content.pm.ActivityInfo
import app.model.ErrorType
import my.com.fendavel.melneza.presentation.screen.root.RootActivity
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.databinding.FragmentVideoPlayerBinding
import my.com.fendavel.melneza.presentation.common.utility.image.DefaultImageLoader
import my.com.fendavel.melneza.presentation.common.utility.image.ImageLoader
import my.com.fendavel.melneza.presentation.common.utility.image.ImageLoaderProvider

class VideoPlayerFragment : BaseVideoFragment<SfvContract, FragmentVideoPlayerBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Throws if read while binding is null, such as after the view is destroyed; hideProgressBar
     * and the loading branch use a null-tolerant cast instead.
     */
    private val requireBinding: FragmentVideoPlayerBinding
        get() = binding!! as FragmentVideoPlayerBinding

    /**
     * Does nothing when binding is null.
     */
    fun hideProgressBar() {
        (binding as FragmentVideoPlayerBinding?)?.pbVideoPlayerLoading?.setVisible(false)
    }

    // Fits the view to the screen width using a "w:h" ratio; without a ratio it fills its parent.
    private fun applyAspectRatio(
        view: View,
        aspectRatio: String?
    ) {
        if (aspectRatio == null) {
            view.layoutParams.let { layoutParams ->
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                view.layoutParams = layoutParams
            }
        } else {
            // Falls back to 16:9 when the ratio isn't exactly two colon-separated parts, e.g.
            // "16:9:1", or when a part fails to parse.
            var width = 16.0
            var height = 9.0
            val ratios = aspectRatio.split(":")
            if (ratios.size == 2) {
                try {
                    // The width goes into a temporary and is committed last, so a failure on
                    // either part leaves both defaults untouched: "4:x" keeps 16 and 9, not 4 and
                    // 9.
                    val parsedWidth = ratios[0].toDouble()
                    height = ratios[1].toDouble()
                    width = parsedWidth
                } catch (e: NumberFormatException) {
                }
            }
            // The height that keeps the ratio at full screen width: 1080 wide at 4:3 gives
            // 1080*3/4 = 810, and at 16:9 it gives 607.5, which is truncated to 607 below.
            val desiredHeight = (screenWidth * height) / width
            // Results taller than the screen fall back to MATCH_PARENT: 1:2 on a 1080x1920 screen
            // wants 2160, which is more than 1920. Only the height changes here; the width keeps
            // whatever the layout set.
            val isStretching = desiredHeight > screenHeight

            view.layoutParams.let { layoutParams ->
                layoutParams.height =
                    if (isStretching) ViewGroup.LayoutParams.MATCH_PARENT else desiredHeight.toInt()
                view.layoutParams = layoutParams
            }
        }
    }

    /**
     * The bounds are strict: with the default 30, angles 61 to 119 count as near 90 and 241 to 299
     * as near 270, while 60 and 120 do not.
     */
    private fun isNearAngle(angle: Int, near: Int, tolerance: Int = 30) =
        angle > near - tolerance && angle < near + tolerance

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVideoPlayerBinding {
        return FragmentVideoPlayerBinding.inflate(inflater, container, false)
    }

    /**
     * Looked up inside the player view in onSetupViews and cleared in onDestroyView, because it
     * belongs to the view hierarchy that is torn down.
     */
    private var fullScreenButton: ImageView? = null
    /**
     * Holds whether the device is tilted near landscape, passing it from the orientation listener
     * to the view model as landscapeChanges.
     */
    private val fullScreenState: Relay<Boolean> = BehaviorRelay()
    private val displayMetrics = DisplayMetrics()
    /**
     * Screen size in pixels, filled in onCreateView. Until then both are 0, so applyAspectRatio
     * would compute a height of 0 and the thumbnail would load at width 0.
     */
    private var screenHeight = 0.0
    private var screenWidth = 0.0

    private var orientationListener: OrientationEventListener? = null

    /**
     * The view model gets one Events object whose streams are evaluated once, when it is built
     * here. The subscription returned by handleEvent goes into disposeBag.
     */
    override fun onSetupBindings() {
        (viewModel as SfvContract?)?.handleEvent(
            object : SfvContract.Events {
                // Closing comes from either the close button or the back-press stream, each mapped
                // to Unit.
                override val closeClicks: Observable<Unit> = merge(
                    requireBinding.ivClosePlayer.throttledClicks(),
                    flow.mapItems { }
                )
                override val viewReady: Observable<Unit> = viewReadyEvents
                // This is evaluated now: if fullScreenButton is still null, the stream is empty
                // and fullscreen clicks never reach the view model.
                override val fullScreenClicks: Observable<Unit> =
                    fullScreenButton?.throttledClicks() ?: observableOfEmpty()
                override val landscapeChanges: Observable<Boolean> = fullScreenState
                override val rootState = this@VideoPlayerFragment.rootState
                override val dialogPositiveClicks = this@VideoPlayerFragment.dialogPositiveClicks
                override val dialogNegativeClicks = this@VideoPlayerFragment.dialogNegativeClicks
            },
        )?.addTo(disposeBag)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        fullScreenButton = requireBinding.pvVideoPlayer.findViewById(R.id.exo_full_screen)
        // With no player, none of the listeners below are registered. PlayerStateListener and
        // FirstFrameListener get this fragment; the rest are shared objects.
        player?.attachPlayerView(requireBinding.pvVideoPlayer)
        player?.addBufferListener(PlayerStateListener(this))
        player?.addAudioTrackChangedListener(AudioTrackChangeListener)
        player?.addAudioTracksListener(AudioTracksListener)
        player?.addErrorListener(ErrorListener)
        player?.addCaptionsListListener(CaptionListListener)
        player?.addCompleteListener(PlaybackCompleteListener)
        player?.addIdleListener(IdleListener)
        player?.setFullscreenListener(NoOpPlayerListener)
        player?.addSurfaceDestroyedListener(NoOpSeekListener)
        player?.addSeekedListener(SeekLogger)
        player?.addFirstFrameListener(FirstFrameListener(this))
        player?.addVideoSizeChangedListener(VideoSizeListener)
        player?.addVisualQualityListener(VisualQualityListener)
        player?.addTimeListener(TimeListener)
    }

    override fun onBecomeActive() {
        viewModel?.let { viewModel ->
            val state = (viewModel as SfvContract).viewState

            // Not-found and general errors go to the same dialog method.
            merge(state.notFound, state.error)
                .subscribeWithErrorHandling { showAlertDialog2(it) }
                .addTo(disposeBag)

            state
                .loading.subscribeWithErrorHandling { isLoading ->
                    if (isLoading) {
                        (binding as FragmentVideoPlayerBinding?)?.pbVideoPlayerLoading?.setVisible(true)
                    } else {
                        hideProgressBar()
                    }
                    // The thumbnail is visible exactly while loading is true.
                    requireBinding.ivThumbnail.setVisible(isLoading)
                }
                .addTo(disposeBag)

            state
                .subtitle.subscribeWithErrorHandling { ref ->
                    requireBinding.pvVideoPlayer.setShown(true)
                    // Each value of the subtitle stream makes the player view shown and is loaded
                    // into the player as its URL.
                    player?.loadUrl(ref)
                }
                .addTo(disposeBag)

            state
                .title.subscribeWithErrorHandling { subtitle ->
                    if (subtitle.isNullOrBlank()) {
                        applyAspectRatio(requireBinding.ivThumbnail, "16:9")
                        requireBinding.ivThumbnail.setBackgroundColor(Color.BLACK)
                    } else {
                        // The shared loader is created on first use and reused afterwards.
                        if (ImageLoaderProvider.instance == null) {
                            ImageLoaderProvider.instance = DefaultImageLoader()
                        }
                        val imageLoader = ImageLoaderProvider.instance as ImageLoader
                        // The image is requested at the measured screen width.
                        imageLoader.load(
                            subtitle,
                            screenWidth.toInt(),
                            0,
                            requireBinding.ivThumbnail,
                            null
                        )
                    }
                }
                .addTo(disposeBag)

            state
                .aspectRatio.subscribeWithErrorHandling { aspectRatio ->
                    applyAspectRatio(requireBinding.pvVideoPlayer, aspectRatio)
                }
                .addTo(disposeBag)

            state
                .fullscreen.subscribeWithErrorHandling { fullscreen ->
                    if (fullscreen) {
                        (activity as? AppCompatActivity)?.let {
                            it.window.decorView.systemUiVisibility = 7942
                        }
                        rootActivity?.orientationHandler?.setOrientation(2)
                        applyNavigationMode(1)
                        fullScreenButton?.setImageResource(R.drawable.ic_baseline_fullscreen_exit_24)
                    } else {
                        (activity as? AppCompatActivity)?.let {
                            it.window.decorView.systemUiVisibility = 9472
                        }
                        rootActivity?.orientationHandler?.setOrientation(1)
                        applyNavigationMode(0)
                        fullScreenButton?.setImageResource(R.drawable.ic_baseline_fullscreen_24)
                    }
                    // The close button is hidden while fullscreen.
                    requireBinding.ivClosePlayer.setVisible(!fullscreen)
                }
                .addTo(disposeBag)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reports landscape only near 90 or 270 degrees; upright and upside-down both give false.
        orientationListener = object : OrientationEventListener(requireContext()) {
            override fun onOrientationChanged(angle: Int) {
                // ORIENTATION_UNKNOWN, as when the device lies flat, is skipped so it doesn't
                // count as portrait.
                if (angle == ORIENTATION_UNKNOWN) {
                    return
                }
                fullScreenState.accept(
                    isNearAngle(angle, 270) || isNearAngle(angle, 90)
                )
            }
        }
        // The sizes are measured before the base onCreateView runs, so they are in place for the
        // setup that follows.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels.toDouble()
        screenWidth = displayMetrics.widthPixels.toDouble()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fullScreenButton = null
    }

    override fun onPause() {
        applyNavigationMode(0)
        // Tilt tracking stops while paused and restarts in onResume.
        orientationListener?.disable()
        super.onPause()
    }

    override fun onResume() {
        // The listener is enabled only when the device can report orientation; otherwise tilt
        // never changes fullScreenState.
        if (orientationListener?.canDetectOrientation() == true) {
            orientationListener?.enable()
        }
        super.onResume()
    }

    /** Back presses while the player is on top close it. */
    private val flow: Observable<Long>
        get() = observeTimeout()

    /** The player is shown: the video loads the first time. */
    private val viewReadyEvents: Observable<Unit>
        get() = observeResumed()

    /**
     * The error dialog's buttons: positive retries, negative closes the player. The not-found dialog's only button
     * closes it: the video isn't there to retry.
     */
    private val dialogPositiveClicks: Observable<ErrorType>
        get() = positiveClicks.filter { it != ErrorType.NOT_FOUND }
    private val dialogNegativeClicks: Observable<ErrorType>
        get() = merge(negativeClicks, positiveClicks.filter { it == ErrorType.NOT_FOUND })

    private val rootActivity: RootActivity?
        get() = activity as? RootActivity

    /** The player's binding while its view exists, for the player's listeners. */
    val playerBinding: FragmentVideoPlayerBinding?
        get() = view?.let { binding }
}

/**
 * Resolves to the activity itself, so orientation calls go straight to RootActivity.
 */
private val RootActivity.orientationHandler: RootActivity
    get() = this

/** 2 turns the screen to landscape, anything else back to portrait. */
private fun RootActivity.setOrientation(orientation: Int) {
    // SENSOR_LANDSCAPE lets the sensor pick either landscape side, while portrait is fixed.
    requestedOrientation = if (orientation == 2) {
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    } else {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
