/*
 * Records the listener callbacks handed to the PlayerApi contract without driving any playback.
 * Every load, play and lifecycle method is empty, so those calls succeed but change nothing. Most
 * listener kinds sit in one nullable slot, and each add or set call replaces what was there. Error
 * and time listeners instead build up in lists that skip a listener already present.
 */
package app.di.dsl

import my.com.fendavel.player.view.PlayerView

class PlayerListenerRegistry : PlayerApi {

    var firstFrameListener: FirstFrameListener? = null
    var seekedListener: SeekedListener? = null
    var completeListener: CompleteListener? = null
    var idleListener: IdleListener? = null
    var bufferListener: BufferListener? = null
    /**
     * The setter gets a different JVM name because its default name would clash with the
     * setFullscreenListener override, which takes the same parameter type.
     */
    @set:JvmName("assignFullscreenListener")
    var fullscreenListener: FullscreenListener? = null
    var audioTrackChangedListener: AudioTrackChangedListener? = null
    var audioTracksListener: AudioTracksListener? = null
    var visualQualityListener: VisualQualityListener? = null
    var captionsListListener: CaptionsListListener? = null
    var videoSizeChangedListener: VideoSizeChangedListener? = null
    var surfaceDestroyedListener: SurfaceDestroyedListener? = null

    /**
     * Unlike the single slots above, these lists keep each distinct listener in the order it was
     * registered. timeListeners and extraListeners are var, so a caller can swap in a whole new
     * list.
     */
    val errorListeners = mutableListOf<ErrorListener>()
    var timeListeners = mutableListOf<TimeListener>()
    var extraListeners =  mutableListOf<PlaybackSpeedListener>()

    /**
     * Told each new media format loaded.
     */
    val formatListeners = mutableListOf<FormatListener>()

    /**
     * These playback and lifecycle overrides have empty bodies, so they never touch the registered
     * listeners.
     */
    override fun ensureInitialized() {}

    override fun load(videoStreamUrl: String, drmTracks: List<Any>?, token: String?, startPosition: Long?, autoPlay: Boolean?) {}

    override fun loadUrl(videoStreamUrl: String) {}

    override fun attachPlayerView(playerView: PlayerView?) {}

    override fun play() {}

    override fun pause() {}

    override fun resume() {}

    override fun stop() {}

    override fun release() {}

    /**
     * Despite the add prefix, this method and the single-slot ones after it overwrite the stored
     * listener, so registering a second listener drops the first.
     */
    override fun addFirstFrameListener(onFirstFrameListener: FirstFrameListener) {
        this.firstFrameListener = onFirstFrameListener
    }

    override fun addSeekedListener(onSeekedListener: SeekedListener) {
        this.seekedListener = onSeekedListener
    }

    override fun addCompleteListener(onCompleteListener: CompleteListener) {
        this.completeListener = onCompleteListener
    }

    override fun addIdleListener(onIdleListener: IdleListener) {
        this.idleListener = onIdleListener
    }

    override fun addBufferListener(onBufferListener: BufferListener) {
        this.bufferListener = onBufferListener
    }

    override fun setFullscreenListener(onFullscreenListener: FullscreenListener) {
        this.fullscreenListener = onFullscreenListener
    }

    override fun addAudioTrackChangedListener(onAudioTrackChangedListener: AudioTrackChangedListener) {
        this.audioTrackChangedListener = onAudioTrackChangedListener
    }

    override fun addAudioTracksListener(onAudioTracksListener: AudioTracksListener) {
        this.audioTracksListener = onAudioTracksListener
    }

    override fun addVisualQualityListener(onVisualQualityListener: VisualQualityListener) {
        this.visualQualityListener = onVisualQualityListener
    }

    override fun addCaptionsListListener(onCaptionsListListener: CaptionsListListener) {
        this.captionsListListener = onCaptionsListListener
    }

    override fun addVideoSizeChangedListener(onVideoSizeChangedListener: VideoSizeChangedListener) {
        this.videoSizeChangedListener = onVideoSizeChangedListener
    }

    override fun addSurfaceDestroyedListener(onSurfaceDestroyedListener: SurfaceDestroyedListener) {
        this.surfaceDestroyedListener = onSurfaceDestroyedListener
    }

    /**
     * indexOf compares with equals, so two calls with listener A leave errorListeners as [A].
     */
    override fun addErrorListener(onErrorListener: ErrorListener) {
        if (errorListeners.indexOf(onErrorListener) == -1) {
            errorListeners.add(onErrorListener)
        }
    }

    override fun addTimeListener(onTimeListener: TimeListener) {
        if (timeListeners.indexOf(onTimeListener) == -1) {
            timeListeners.add(onTimeListener)
        }
    }

}
