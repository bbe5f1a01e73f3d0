package my.com.fendavel.melneza.presentation.common.di

import app.device.DeviceInfo
import app.preferences.ContextHolder
import app.quarolin.environment.EnvironmentHolder
import app.quarolin.environment.config.DevicePlatformEnvironment
import app.quarolin.environment.config.ProductionEnvironment
import app.quarolin.permission.PermissionChecker
import app.quarolin.permission.RootDetector
import app.repository.SettingsRepository
import app.repository.SettingsRepositoryImpl
import org.koin.core.qualifier.named
import app.clevertap.DefaultCleverTapProvider
import app.di.modules.CardPresenterFactory
import app.di.modules.DeClientProvider
import app.di.modules.DfClientProvider
import app.di.modules.NjoiClientProvider
import app.network.api.DfConfigApi
import app.network.api.NjoiApi
import app.network.api.VideoApi
import app.preferences.PreferencesApi
import app.preferences.PreferencesStore
import app.quarolin.environment.EnvironmentProvider
import app.repository.AuthRepository
import app.repository.AuthRepositoryImpl
import app.repository.ContentRepository
import app.repository.ContentService
import app.repository.TopUpRepositoryImpl
import app.repository.WalletRepository
import com.badoo.reaktive.scheduler.ioScheduler
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The data layer: the backend APIs over their HTTP clients, local storage, and the repositories
 * built on them. One instance of each for the whole app.
 */
val DataModule = module {
    // APIs, each over its own named client (see NetworkModule)
    single(definition = DfClientProvider) bind DfConfigApi::class
    single(definition = NjoiClientProvider) bind NjoiApi::class
    single(definition = DeClientProvider) bind VideoApi::class

    // The device and the backend it talks to (the "app.server" setting points it at another host)
    single<EnvironmentProvider> {
        EnvironmentHolder(ProductionEnvironment(DevicePlatformEnvironment(DeviceInfo(androidContext()))))
    }
    single<PermissionChecker> { RootDetector() }

    // PreferencesStore reads its Context from ContextHolder
    single<PreferencesApi> { ContextHolder.context = androidContext(); PreferencesStore() }
    single<SettingsRepository> { SettingsRepositoryImpl(androidContext(), get(named("dfClient")), get()) }

    // Repositories
    single<AuthRepository> { AuthRepositoryImpl(get(), get(), get()) }
    single<WalletRepository> { TopUpRepositoryImpl(get(), get(), get(), ioScheduler) }
    single<ContentService> { ContentRepository(get(), get(), get()) }

    // Notifications: the CleverTap inbox, and the app's view of it
    single<app.network.api.NotificationRepository> {
        DefaultCleverTapProvider(androidContext(), get<EnvironmentProvider>().getEnvironment())
    }
    single(definition = CardPresenterFactory) bind app.repository.NotificationRepository::class
}
