/*
 * Creates one video player per view during view setup and hands this fragment to its time and
 * error callbacks. Lifecycle calls drive the player: start ensures it is initialized, resume
 * resumes it, stop stops it, and destroying the view releases it.
 */
package app.coordinator

import androidx.viewbinding.ViewBinding
import app.base.ViewModelMarker
import app.di.dsl.PlayerApi
import app.di.dsl.VideoPlayerFacade
import com.badoo.reaktive.subject.publish.PublishSubject

abstract class BaseVideoFragment<T: ViewModelMarker, U: ViewBinding> : BaseFragment<T, U>(), ModelHolder<T> {

    var player: PlayerApi? = null

    val positionRelay: PublishSubject<Pair<Int, Int>> = PublishSubject()

    val errorRelay: PublishSubject<Throwable> = PublishSubject()

    override fun onSetupViews() {
        // Because onDestroyView sets player to null, a recreated view builds a fresh player here,
        // and repeated setup calls on the same view add no second one.
        if (player == null) {
            val facade = VideoPlayerFacade(requireContext())
            player = facade

            facade.initialize()

            player?.addTimeListener(ProgressCallback(this))

            player?.addErrorListener(ErrorCallback(this))
        }
    }

    override fun onDestroyView() {
        player?.release()
        player = null
        super.onDestroyView()
    }

    override fun onResume() {
        player?.resume()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        player?.ensureInitialized()
    }

    override fun onStop() {
        player?.stop()
        super.onStop()
    }

    companion object {
        val TAG2 = BaseVideoFragment::class.java.simpleName

        val empty: BaseVideoFragment<*, *>? = null
    }
}
