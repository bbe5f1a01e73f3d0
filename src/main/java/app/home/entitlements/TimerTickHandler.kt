package app.home.entitlements

/**
 * Handles a timer tick; the tick value itself is ignored.
 */
class TimerTickHandler(private val holder: TimerHolder) : (Long) -> Unit {
    override fun invoke(t: Long) {
        // Every tick triggers a full reload on the holder's view model.
        holder.viewModel.reload()
    }
}
