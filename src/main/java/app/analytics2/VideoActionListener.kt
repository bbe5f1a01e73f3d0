/*
 * A purchase listener that also receives a possibly null action string with its video.
 */
package app.analytics2

import my.com.fendavel.melneza.core.data.entity.Video

interface VideoActionListener: PurchaseListener {
    fun onVideoAction(action: String?, video: Video)
}
