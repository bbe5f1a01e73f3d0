package app.topup.state

import app.repository.AuthRepository
import app.repository.SettingsRepository
import app.repository.WalletRepository
import com.badoo.reaktive.observable.Observable
import my.com.fendavel.melneza.core.data.entity.Config
import my.com.fendavel.melneza.core.data.entity.InitiateTopUp
import my.com.fendavel.melneza.core.data.entity.User
import my.com.fendavel.melneza.core.data.entity.WalletBalance

/**
 * The names the top-up page reads the repositories under.
 */

/** The signed-in user. */
internal val AuthRepository.user: Observable<User>
    get() = getUser()

/** The config as last fetched. */
internal val SettingsRepository.cachedConfig: Observable<Config>
    get() = getCachedConfig()

/** The user's region, sent with a top-up. */
internal val SettingsRepository.region: Observable<String>
    get() = getRegion()

/** The wallet balance with the error that ended its load, if any. */
internal val WalletRepository.walletBalance: Observable<Pair<WalletBalance?, Throwable?>>
    get() = getWalletBalance()

/** Where the payment gateway's page is. */
internal val InitiateTopUp.apgUrl: String
    get() = redirectUrl
