package app.home.shoutout

import app.base.ViewModelContract
import r.c.a.d.k0

interface ShoutoutContract : ViewModelContract {
    /**
     * The presenter moves to playing on an image or watch click and to dismissed on a close click.
     */
    sealed class ShoutoutState {
        object ShoutoutStatePlaying : ShoutoutState()
        object ShoutoutStateDismissed : ShoutoutState()
    }

    interface ShoutoutEvent

    interface ShoutoutTexts {

        val imageUrl: k0<String>
        val description: k0<String>
        val title: k0<String>
    }

    fun getState(): k0<ShoutoutState>

    fun createTexts(): ShoutoutTexts

    /**
     * The returned value is what the presenter built for this event set.
     */
    fun handleEvent(viewEvent: ShoutoutContract.ShoutoutEvent): r.c.a.c.b
}
