package my.com.fendavel.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.PlayerView as ExoPlayerView
import my.com.fendavel.melneza.R

/**
 * The video surface of a screen: it holds the ExoPlayer view the player draws into.
 */
class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The view the current player draws into, with the library's controls and the full-screen button; null once
     * disposed.
     */
    var playerView: View? = LayoutInflater.from(context).inflate(R.layout.include_player_view, this, false).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
        private set

    /**
     * 1 while the ExoPlayer view is in place, 0 after dispose.
     */
    val currentPlayerType: Int
        get() = if (playerView is ExoPlayerView) 1 else 0

    /**
     * Detaches the player from the view and removes the view.
     */
    fun dispose() {
        (playerView as? ExoPlayerView)?.player = null
        playerView?.let { removeView(it) }
        playerView = null
    }
}
