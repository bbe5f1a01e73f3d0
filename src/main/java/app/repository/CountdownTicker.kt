/*
 * Counts the shared value in owner.outer.refreshTrigger down by one on each tick, and disposes the
 * owner's disposable once that value is null.
 */
package app.repository

class CountdownTicker(val owner: CountdownOwner) : (Any?) -> Unit {

    override fun invoke(tick: Any?) {
        (tick as Number).toLong()
        val currentTime = owner.outer.refreshTrigger.value
        when {
            currentTime == null -> owner.outer.disposable?.dispose()
            // At zero or below it emits null, so the next tick disposes.
            currentTime <= 0 -> {
                owner.outer.refreshTrigger.onNext(null)
            }
            else -> {
                owner.outer.refreshTrigger.onNext(currentTime - 1)
            }
        }
    }
}
