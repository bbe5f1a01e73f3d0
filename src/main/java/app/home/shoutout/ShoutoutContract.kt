/*
 * Defines the shoutout screen's contract: a state stream that is either playing or dismissed,
 * observable image URL, description and title texts, and handleEvent, which returns the Disposable
 * for its subscriptions.
 */
package app.home.shoutout

import app.base.ViewModelContract
import com.badoo.reaktive.disposable.Disposable
import com.badoo.reaktive.observable.Observable

interface ShoutoutContract : ViewModelContract {
    sealed class ShoutoutState {
        object ShoutoutStatePlaying : ShoutoutState()
        object ShoutoutStateDismissed : ShoutoutState()
    }

    interface ShoutoutEvent

    interface ShoutoutTexts {

        val imageUrl: Observable<String>
        val description: Observable<String>
        val title: Observable<String>
    }

    fun getState(): Observable<ShoutoutState>

    fun createTexts(): ShoutoutTexts

    fun handleEvent(viewEvent: ShoutoutContract.ShoutoutEvent): Disposable
}
