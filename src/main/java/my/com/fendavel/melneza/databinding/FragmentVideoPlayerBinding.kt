/*
 * Binds the video player layout and finds the player view, thumbnail, loading spinner and close
 * icon by id when constructed, so any missing id throws NullPointerException at that point.
 * progressBar exposes the same spinner under a nullable type, though it never returns null.
 */
package my.com.fendavel.melneza.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import my.com.fendavel.melneza.R
import my.com.fendavel.player.view.PlayerView

/**
 * The short-video player page: the player, its thumbnail while loading, a spinner and the close button.
 */
class FragmentVideoPlayerBinding(private val rootView: FrameLayout) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    val pvVideoPlayer: PlayerView = rootView.findViewById<PlayerView>(R.id.pvVideoPlayer)!!

    val ivThumbnail: ImageView = rootView.findViewById<ImageView>(R.id.ivThumbnail)!!

    val pbVideoPlayerLoading: ProgressBar = rootView.findViewById<ProgressBar>(R.id.pbVideoPlayerLoading)!!

    val ivClosePlayer: ImageView = rootView.findViewById<ImageView>(R.id.ivClosePlayer)!!

    /** The spinner, as the player's state listener names it. */
    val progressBar: ProgressBar?
        get() = pbVideoPlayerLoading

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVideoPlayerBinding {
            val root = inflater.inflate(R.layout.fragment_video_player, parent, false)
            // A null parent means no attaching even if attachToParent is true; the root must be a
            // FrameLayout or the cast throws.
            if (attachToParent) parent?.addView(root)
            return FragmentVideoPlayerBinding(root as FrameLayout)
        }
    }
}
