/*
 * Pushes playback progress into the host's positionRelay as a (position, duration) pair, each
 * divided by 1000.
 */
package app.coordinator

import app.di.dsl.TimeListener

internal class ProgressCallback(private val host: BaseVideoFragment<*, *>) : TimeListener {


    override fun onTime(currentTime: Long, totalTime: Long) {

        // Integer division truncates, so 1999 gives 1.
        val position: Int = (currentTime / 1000).toInt()
        val duration: Int = (totalTime / 1000).toInt()
        host.positionRelay.onNext(Pair(position, duration))
    }
}
