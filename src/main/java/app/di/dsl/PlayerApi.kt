package app.di.dsl

import my.com.fendavel.player.view.PlayerView

/**
 * Contract of the player facade: listener registration, playback control and view attachment.
 */
interface PlayerApi  {
    fun addFirstFrameListener(listener: FirstFrameListener)
    fun addBufferListener(listener: BufferListener)
    fun addErrorListener(listener: ErrorListener)
    fun addCompleteListener(listener: CompleteListener)
    fun addAudioTracksListener(listener: AudioTracksListener)
    fun addAudioTrackChangedListener(listener: AudioTrackChangedListener)
    fun addIdleListener(listener: IdleListener)
    fun addTimeListener(listener: TimeListener)
    fun addVideoSizeChangedListener(listener: VideoSizeChangedListener)
    fun addCaptionsListListener(listener: CaptionsListListener)
    fun addVisualQualityListener(listener: VisualQualityListener)
    fun addSeekedListener(listener: SeekedListener)

    // Playback lifecycle
    fun loadUrl(url: String)
    fun play()
    fun pause()
    fun stop()
    fun resume()
    /**
     * In VideoPlayerFacade, release drops the player, after which the other calls do nothing.
     */
    fun release()

    // Surface & UI-related
    fun setFullscreenListener(listener: FullscreenListener)
    fun addSurfaceDestroyedListener(listener: SurfaceDestroyedListener)

    // Helpers
    fun load(url: String, subtitles: List<Any>?, placeholderImage: String?, playbackPosition: Long?, autoplay: Boolean?)
    /**
     * A null view is accepted and passed on to the delegate.
     */
    fun attachPlayerView(playerView: PlayerView?)
    /**
     * VideoPlayerFacade implements this as a no-op.
     */
    fun ensureInitialized()

    // The names the ExoPlayer-backed player uses for the same calls.
    fun initPlayer() {}
    fun onStop() {}
    fun pausePlayback() = pause()
    fun loadStream(videoStreamUrl: String) = loadUrl(videoStreamUrl)
    fun setOnBufferListener(onBufferListener: OnBufferListener) = addBufferListener(onBufferListener)
    fun setOnVideoSizeChangedListener(onVideoSizeChangedListener: OnVideoSizeChangedListener) = addVideoSizeChangedListener(onVideoSizeChangedListener)
    fun setOnFullscreenListener(onFullscreenListener: OnFullscreenListener) = setFullscreenListener(onFullscreenListener)
    fun setOnAudioTrackChangedListener(onAudioTrackChangedListener: OnAudioTrackChangedListener) = addAudioTrackChangedListener(onAudioTrackChangedListener)
    fun setOnFirstFrameListener(onFirstFrameListener: OnFirstFrameListener) = addFirstFrameListener(onFirstFrameListener)
    fun setOnTimeListener(onTimeListener: OnTimeListener) = addTimeListener(onTimeListener)
    fun setOnCompleteListener(onCompleteListener: OnCompleteListener) = addCompleteListener(onCompleteListener)
    fun setOnVisualQualityListener(onVisualQualityListener: OnVisualQualityListener) = addVisualQualityListener(onVisualQualityListener)
    fun setOnSeekedListener(onSeekedListener: OnSeekedListener) = addSeekedListener(onSeekedListener)
    fun setOnCaptionsListListener(onCaptionsListListener: OnCaptionsListListener) = addCaptionsListListener(onCaptionsListListener)
    fun setOnSurfaceDestroyedListener(onSurfaceDestroyedListener: OnSurfaceDestroyedListener) = addSurfaceDestroyedListener(onSurfaceDestroyedListener)
    fun setOnErrorListener(onErrorListener: OnErrorListener) = addErrorListener(onErrorListener)
    fun setOnIdleListener(onIdleListener: OnIdleListener) = addIdleListener(onIdleListener)
    fun setOnAudioTracksListener(onAudioTracksListener: OnAudioTracksListener) = addAudioTracksListener(onAudioTracksListener)
}
