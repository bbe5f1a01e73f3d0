package app.di.dsl

import my.com.fendavel.player.view.PlayerView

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
    fun release()

    // Surface & UI-related
    fun setFullscreenListener(listener: FullscreenListener)
    fun addSurfaceDestroyedListener(listener: SurfaceDestroyedListener)

    // Helpers
    fun load(url: String, subtitles: List<Any>?, placeholderImage: String?, playbackPosition: Long?, autoplay: Boolean?)
    /**
     * Accepts null; VideoPlayerFacade passes its remembered view here, which may be null, when it
     * switches delegates.
     */
    fun attachPlayerView(playerView: PlayerView?)
    fun ensureInitialized()

    // The names the ExoPlayer implementation is driven by
    fun initPlayer() {}
    fun onStop() {}
    /**
     * Each alias calls the abstract method, so overriding the abstract method changes both names,
     * while overriding only the alias leaves the other name's behaviour as before.
     */
    fun pausePlayback() = pause()
    fun loadStream(videoStreamUrl: String) = loadUrl(videoStreamUrl)
    /**
     * Despite the setOn* name, this calls an add* method, so whether a second call replaces or
     * adds a listener depends on that add* implementation.
     */
    fun setOnBufferListener(listener: BufferListener) = addBufferListener(listener)
    fun setOnVideoSizeChangedListener(listener: VideoSizeChangedListener) = addVideoSizeChangedListener(listener)
    /**
     * Forwards to setFullscreenListener rather than an add* method, unlike the other setOn*
     * aliases.
     */
    fun setOnFullscreenListener(listener: FullscreenListener) = setFullscreenListener(listener)
    fun setOnAudioTrackChangedListener(listener: AudioTrackChangedListener) = addAudioTrackChangedListener(listener)
    fun setOnFirstFrameListener(listener: FirstFrameListener) = addFirstFrameListener(listener)
    fun setOnTimeListener(listener: TimeListener) = addTimeListener(listener)
    fun setOnCompleteListener(listener: CompleteListener) = addCompleteListener(listener)
    fun setOnVisualQualityListener(listener: VisualQualityListener) = addVisualQualityListener(listener)
    fun setOnSeekedListener(listener: SeekedListener) = addSeekedListener(listener)
    fun setOnCaptionsListListener(listener: CaptionsListListener) = addCaptionsListListener(listener)
    fun setOnSurfaceDestroyedListener(listener: SurfaceDestroyedListener) = addSurfaceDestroyedListener(listener)
    fun setOnErrorListener(listener: ErrorListener) = addErrorListener(listener)
    fun setOnIdleListener(listener: IdleListener) = addIdleListener(listener)
    fun setOnAudioTracksListener(listener: AudioTracksListener) = addAudioTracksListener(listener)
}
