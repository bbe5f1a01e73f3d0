package app.di.dsl

// The listener registry and listener types under the names the ExoPlayer implementation uses
typealias BasePlayer = PlayerListenerRegistry
typealias OnBufferListener = BufferListener
typealias OnVideoSizeChangedListener = VideoSizeChangedListener
typealias OnFullscreenListener = FullscreenListener
typealias OnAudioTrackChangedListener = AudioTrackChangedListener
typealias OnFirstFrameListener = FirstFrameListener
typealias OnTimeListener = TimeListener
typealias OnCompleteListener = CompleteListener
typealias OnVisualQualityListener = VisualQualityListener
typealias OnSeekedListener = SeekedListener
typealias OnCaptionsListListener = CaptionsListListener
typealias OnSurfaceDestroyedListener = SurfaceDestroyedListener
typealias OnErrorListener = ErrorListener
typealias OnIdleListener = IdleListener
typealias OnAudioTracksListener = AudioTracksListener

/**
 * Told the frame rate and bitrate of each new media format loaded.
 */
fun interface FormatListener { fun onFormatChanged(frameRate: Float, bitrate: Int) }

// The listener types under the names the player screen's listeners implement
typealias AudioTrackListListener = AudioTracksListener
typealias FirstFrameRenderedListener = FirstFrameListener
typealias PlayerErrorListener = ErrorListener
typealias PlayerIdleListener = IdleListener
typealias TimeUpdateListener = TimeListener
typealias VisualQualityChangedListener = VisualQualityListener
