/*
 * Wraps a coroutine Job as a Disposable: dispose cancels it, and any inactive job, even a
 * completed one, reads as disposed.
 */
package selvovo.coroutine

import kotlinx.coroutines.Job
import selvovo.disposable.Disposable

internal class JobDisposable(
    private val job: Job
) : Disposable {

    override val isDisposed: Boolean get() =

        !job.isActive

    override fun dispose() {

        job.cancel()
    }
}
