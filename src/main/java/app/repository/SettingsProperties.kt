package app.repository

import com.badoo.reaktive.observable.Observable
import my.com.fendavel.melneza.core.data.entity.Config

// Settings read as properties.

/** The current config (cached or default). */
val SettingsRepository.config: Observable<Config> get() = getConfig()

/** The cached config (or the default one). */
val SettingsRepository.cachedConfig: Observable<Config> get() = getCachedConfig()

val SettingsRepository.region: Observable<String> get() = getRegion()
