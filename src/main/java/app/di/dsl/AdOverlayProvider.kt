/*
 * Gives ExoPlayer's ad UI the view group that IMA ad overlays are drawn in.
 */
package app.di.dsl

import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.ui.AdViewProvider

class AdOverlayProvider(private val player: ExoVideoPlayer) : AdViewProvider {
    /**
     * Requires the player's playerView and its overlay frame to be non-null, otherwise this
     * throws.
     */
    override fun getAdViewGroup(): ViewGroup = this.player.playerView!!.overlayFrameLayout!!

    override fun getAdOverlayInfos() = super.getAdOverlayInfos()

    fun getAdOverlayViews(): Array<View> = arrayOf()
}
