package app.promotion.state

import app.repository.AuthRepository
import app.repository.SettingsRepository
import com.badoo.reaktive.observable.Observable
import my.com.fendavel.melneza.core.data.entity.Config
import my.com.fendavel.melneza.core.data.entity.User

/**
 * The names the purchase page reads the repositories under.
 */

/** The signed-in user. */
internal val AuthRepository.user: Observable<User>
    get() = getUser()

/** The config as last fetched. */
internal val SettingsRepository.config: Observable<Config>
    get() = getCachedConfig()
