package app.notification2

import app.repository.SettingsRepository
import com.badoo.reaktive.observable.Observable

/**
 * Registers the push token with the backend; the settings repository's setLanguage carries it, as
 * the root view model and the push view model use it.
 */
internal fun SettingsRepository.sendToken(token: String): Observable<Unit> = setLanguage(token)
