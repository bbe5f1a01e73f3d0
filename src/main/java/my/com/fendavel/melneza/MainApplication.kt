/*
 * Initialises process-wide services at startup in a fixed order. Schedulers are overridden and the
 * lifecycle callback is registered before the base onCreate. Koin then starts, and only after that
 * can the get calls resolve the logger, screen callbacks, notification repository and session
 * manager.
 */
package my.com.fendavel.melneza

import android.app.Application
import app.analytics2.ScreenCallbacks
import app.quarolin.logging.Logger2
import app.quarolin.session.SessionManager
import app.network.api.NotificationRepository
import my.com.fendavel.melneza.presentation.common.di.AppModule
import my.com.fendavel.melneza.presentation.common.di.DataModule
import app.di.modules.NetworkModule
import app.di.modules.ViewModelModule
import app.image.loader.ImageLoaderHolder
import app.image.loader.ImageLoaderImpl
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import com.clevertap.android.sdk.ActivityLifecycleCallback as StartupInitializer
import com.badoo.reaktive.scheduler.MainLooperScheduler
import com.badoo.reaktive.scheduler.overrideSchedulers

/**
 * <p>Attach the koin module that needs to use app context.
 */
class MainApplication : Application() {
    override fun onCreate() {
        // Reaktive's main scheduler is Android's main thread, as in Reaktive's Android build.
        overrideSchedulers(main = { MainLooperScheduler() })
        // Holding the class lock keeps this registration from interleaving with other code
        // synchronized on the same class.
        synchronized(StartupInitializer::class.java) {
            StartupInitializer.register(this, null)
        }
        super.onCreate()
        registerKoin()
        // An existing loader is reused; a new one is created and stored only when the holder is
        // empty, and init runs on it either way.
        var loader = ImageLoaderHolder.loader
        if (loader == null) {
            loader = ImageLoaderImpl()
            ImageLoaderHolder.loader = loader
        }
        loader.init(this@MainApplication)
        get<Logger2>().flush()
        get<ScreenCallbacks>().register()
        get<NotificationRepository>().clearNotifications()
        get<SessionManager>().clearSession()
    }

    /**
     * The four modules listed here are what every later get call resolves against; Koin can only
     * be started once per process.
     */
    private fun registerKoin() {
        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@MainApplication)
            modules(AppModule, ViewModelModule, NetworkModule.module, DataModule)
        }
    }

}
