package app.di.dsl

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy

/**
 * The names the ExoPlayer-backed player gives the listener registry and its listeners.
 */

/** The registry of the listeners a screen added; the player reports to them. */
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

fun BufferListener.onBufferStateChanged(state: String) = onBuffer(state)

fun VisualQualityListener.onVisualQuality(change: app.di.dsl.model.VideoQualityChange?) = onVisualQualityChanged(change)

/** Told the frame rate and bitrate of each newly loaded media chunk. */
fun interface FormatListener {
    fun onFormatChanged(frameRate: Float, bitrate: Int)
}

/** No screen listens for chunk formats, so the list stays empty. */
val PlayerListenerRegistry.formatListeners: List<FormatListener>
    get() = emptyList()


/**
 * How HLS segment loads are retried: the player's default policy.
 */
class StreamLoadErrorHandlingPolicy : DefaultLoadErrorHandlingPolicy()

// The names the short-video player's listeners implement.
typealias AudioTrackListListener = AudioTracksListener
typealias PlayerErrorListener = ErrorListener
typealias FirstFrameRenderedListener = FirstFrameListener
typealias PlayerIdleListener = IdleListener
typealias TimeUpdateListener = TimeListener
typealias VisualQualityChangedListener = VisualQualityListener
