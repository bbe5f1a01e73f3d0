/*
 * Accepts video size change callbacks and discards the reported width and height.
 */
package app.player.listeners

import app.di.dsl.VideoSizeChangedListener

object VideoSizeListener : VideoSizeChangedListener {
    override fun onVideoSizeChanged(width: Int, height: Int) {
    }
}
