package app.topup.state

import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.subscribeOn
import my.com.fendavel.melneza.core.data.entity.User

/**
 * Asks for the signed-in user's balance again; the new balance arrives through the wallet
 * balance stream the page already follows.
 */
class WalletBalanceRefresher(private val viewModel: WalletPresenter) : (User) -> Unit {
    override fun invoke(user: User) {
        viewModel.purchaseRepository.refreshBalance()
            ?.subscribeOn(viewModel.ioScheduler)
            ?.subscribe(onError = { viewModel.loggerService.logException(it) })
            ?.let { viewModel.eventSink.add(it) }
    }
}
