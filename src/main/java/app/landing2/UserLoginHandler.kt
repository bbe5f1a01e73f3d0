package app.landing2

import app.util.syncUser
import my.com.fendavel.melneza.core.data.entity.User

class UserLoginHandler(val selectionHandler: UserSelectionHandler) : Function1<User, Unit> {
    /**
     * Runs after a successful login: analytics, logger user, then balance refresh and cache clear
     * for the account, then the fetch of its entitlement into the cleared stream, as a card login does.
     */
    override fun invoke(user: User) {
        selectionHandler.viewModel.analyticsService.onLogin(user)
        selectionHandler.viewModel.loggerService.setUser(user.smcNumber)
        selectionHandler.viewModel.purchaseRepository.refreshBalance(user)
        selectionHandler.viewModel.purchaseRepository.clearCache(user.accountId)
        selectionHandler.viewModel.purchaseRepository.syncUser(user)

    }

}
