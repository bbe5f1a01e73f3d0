/*
 * Fronts an ExoVideoPlayer behind PlayerApi, sending playback and view calls to a delegate and
 * listener registration to a PlayerListenerRegistry. The registry is the same instance handed to
 * the ExoVideoPlayer in the constructor, so listeners added on the facade reach the player without
 * going through the delegate. Expected order is construct, initialize, attachPlayerView, then load
 * or loadUrl. After release the delegate and player are null and playback calls become no-ops.
 */
package app.di.dsl

import android.content.Context
import my.com.fendavel.player.view.PlayerView

class VideoPlayerFacade(
    context: Context,
    private val basePlayer: PlayerListenerRegistry = PlayerListenerRegistry()
) : PlayerApi {

    /**
     * Kept apart from delegate so initialize can reach initPlayer and load can reselect this
     * player as the delegate.
     */
    private var exoPlayer: ExoVideoPlayer? = null
    /**
     * Playback and view calls go through this reference; it is null after release, so those calls
     * then do nothing.
     */
    private var delegate: PlayerApi? = null
    /**
     * Remembered so load can dispose it and attachPlayerView can hand it to a newly selected
     * delegate.
     */
    private var playerView: PlayerView? = null

    init {
        exoPlayer = ExoVideoPlayer(context, basePlayer)
        delegate = exoPlayer  //default
    }

    override fun loadUrl(url: String) {
        load(url, null, null, null, null)
    }

    override fun load(
        url: String,
        subtitles: List<Any>?,
        placeholderImage: String?,
        playbackPosition: Long?,
        autoplay: Boolean?
    ) {
        // Dispose the current player view unless its player type is 1
        if (playerView?.currentPlayerType != 1) {
            // A null playerView also reaches this line, since null is not equal to 1, and the safe
            // call then does nothing.
            playerView?.dispose()
        }

        // Swap player
        val selected = exoPlayer

        // selected is always exoPlayer, so this runs only when delegate no longer points at it;
        // after release both are null, the branch is skipped and the load below does nothing.
        if (delegate != selected) {
            delegate = selected
            // Gives the newly selected delegate the remembered view before it loads.
            attachPlayerView(playerView)
        }

        // Null arguments pass straight through; loadUrl relies on this, sending only the URL with
        // every other argument null.
        delegate?.load(url, subtitles, placeholderImage, playbackPosition, autoplay)
    }

    override fun play() {
        delegate?.play()
    }

    override fun pause() {
        delegate?.pause()
    }

    override fun stop() {
        delegate?.stop()
    }

    override fun resume() {
        delegate?.resume()
    }

    override fun release() {
        // Nothing in this class reassigns exoPlayer after init, so once released the facade cannot
        // play again and a new instance is needed.
        delegate?.release()
        delegate = null
        playerView = null

        exoPlayer = null
    }

    override fun ensureInitialized() {
        // Intentionally empty
    }

    /**
     * Builds the ExoPlayer the facade plays with; screens call this once after creating it.
     */
    fun initialize() {
        // Does nothing after release, because exoPlayer is null then.
        exoPlayer?.initPlayer()
    }

    override fun attachPlayerView(playerView: PlayerView?) {
        this.playerView = playerView
        // The view is stored even while delegate is null, so a later delegate switch in load can
        // still attach it.
        delegate?.attachPlayerView(playerView)
    }

    override fun addBufferListener(listener: BufferListener){
        // Registration goes to the shared registry, not the delegate, so it works before
        // initialize and is not cleared by release; the other add* methods below follow the same
        // path.
        basePlayer.addBufferListener(listener)
    }

    override fun setFullscreenListener(listener: FullscreenListener) {
        basePlayer.setFullscreenListener(listener)
    }

    override fun addVideoSizeChangedListener(listener: VideoSizeChangedListener) {
        basePlayer.addVideoSizeChangedListener(listener)
    }

    override fun addAudioTrackChangedListener(listener: AudioTrackChangedListener) {
        basePlayer.addAudioTrackChangedListener(listener)
    }

    override fun addFirstFrameListener(listener: FirstFrameListener) {
        basePlayer.addFirstFrameListener(listener)
    }

    override fun addVisualQualityListener(listener: VisualQualityListener) {
        basePlayer.addVisualQualityListener(listener)
    }

    override fun addTimeListener(listener: TimeListener) {
        basePlayer.addTimeListener(listener)
    }

    override fun addAudioTracksListener(listener: AudioTracksListener) {
        basePlayer.addAudioTracksListener(listener)
    }

    override fun addCaptionsListListener(listener: CaptionsListListener) {
        basePlayer.addCaptionsListListener(listener)
    }

    override fun addSeekedListener(listener: SeekedListener) {
        basePlayer.addSeekedListener(listener)
    }

    override fun addSurfaceDestroyedListener(listener: SurfaceDestroyedListener) {
        basePlayer.addSurfaceDestroyedListener(listener)
    }

    override fun addCompleteListener(listener: CompleteListener) {
        basePlayer.addCompleteListener(listener)
    }

    override fun addErrorListener(listener: ErrorListener) {
        basePlayer.addErrorListener(listener)
    }

    override fun addIdleListener(listener: IdleListener) {
        basePlayer.addIdleListener(listener)
    }

}
