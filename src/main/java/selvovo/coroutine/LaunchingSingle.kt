/*
 * Runs a suspend block in a new coroutine for each subscription and reports its result or thrown
 * error to the subscriber through a CallbackObserver. The subscriber receives that observer as its
 * disposable before the launch. The launched Job is then stored in it, so disposing the
 * subscription cancels the coroutine.
 */
package selvovo.coroutine

import app.handleError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import selvovo.single.SingleConsumer
import selvovo.single.SingleProducer

internal class LaunchingSingle(
    private val block: suspend CoroutineScope.() -> Any?
) : SingleProducer<Any?> {

    override fun subscribe(observer: SingleConsumer<Any?>) {

        observer.let { singleObserver ->

            CallbackObserver(singleObserver).also { callbackObserver ->

                singleObserver.onSubscribe(callbackObserver)
                try {

                    // Unconfined runs the block on the subscribing thread up to its first
                    // suspension, so the block may finish before the job is attached.
                    GlobalScope.launch(Dispatchers.Unconfined) {

                        try {

                            callbackObserver.onSuccess(block())
                        }
                        catch (cancellation: CancellationException) {
                            // Cancellation is not reported to the observer
                        }
                        catch (error: Throwable) {

                            callbackObserver.onError(error)
                        }
                    }.let { job ->

                        callbackObserver.onSubscribe(JobDisposable(job))
                    }
                }
                catch (error: Throwable) {

                    error.handleError(ErrorForwarder(callbackObserver))
                }
            }
        }
    }
}
