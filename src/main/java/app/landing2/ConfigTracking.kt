package app.landing2

import app.analytics2.SettingsTrackingListener
import my.com.fendavel.melneza.core.data.entity.Config

/** Reports the loaded config to analytics. */
fun SettingsTrackingListener.trackConfig(config: Config) = onConfigLoaded(config)
