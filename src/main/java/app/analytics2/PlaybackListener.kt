/*
 * Callbacks for playback end and error, plus shoutout-shown and watch-click tracking.
 */
package app.analytics2

interface PlaybackListener {
    fun onPlaybackEnded()
    fun onPlaybackError()
    fun trackShoutoutShown()
    fun trackWatchClick()
}
