package app.di.dsl

import android.view.View
import android.view.ViewGroup

class AdOverlayProvider(private val player: ExoVideoPlayer) : r.g.a.c.c2.u0.h.a {
    /**
     * Throws if playerView or its overlayFrameLayout is null when called.
     */
    override fun getAdViewGroup(): ViewGroup = this.player.playerView!!.overlayFrameLayout!!

    override fun getAdOverlayInfos() = super.getAdOverlayInfos()

    override fun getAdOverlayViews(): Array<View> = arrayOf()
}
