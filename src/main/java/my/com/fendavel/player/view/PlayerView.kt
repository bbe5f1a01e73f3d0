package my.com.fendavel.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The player surface a screen lays out: it holds the ExoPlayer view the player draws into.
 */
class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The ExoPlayer view inside. */
    val playerView: com.google.android.exoplayer2.ui.PlayerView =
        com.google.android.exoplayer2.ui.PlayerView(context).also {
            addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

    /** The kind of player drawing here: 1 is ExoPlayer, the only one. */
    val currentPlayerType: Int = 1

    /** Detaches the player from the view. */
    fun dispose() {
        playerView.player = null
    }
}
