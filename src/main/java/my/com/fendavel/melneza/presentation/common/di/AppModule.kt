/*
 * Declares a Koin module that registers app-wide services for injection. Definitions made with
 * single build one shared instance on first request, while those made with factory build a new one
 * for each request. bind and binds let a definition be resolved under extra types, so a request
 * for any listed type returns that definition's object.
 */
package my.com.fendavel.melneza.presentation.common.di

import app.analytics2.AccountTrackingListener
import app.analytics2.CatalogTrackingListener
import app.analytics2.CheckoutTrackingListener
import app.analytics2.DetailTrackingListener
import app.analytics2.NavigationTrackingListener
import app.analytics2.NotificationActionListener
import app.analytics2.NotificationTrackingListener
import app.analytics2.PlayerControls
import app.analytics2.PurchaseListener
import app.analytics2.ScreenCallbacks
import app.analytics2.SettingsTrackingListener
import app.analytics2.SubscriptionTrackingListener
import app.analytics2.VideoActionListener
import app.crashlytics.CrashlyticsLogger
import app.di.modules.ContextFactory
import app.di.modules.CouponScreenFactory
import app.di.modules.DetailsResolver
import app.di.modules.EmptyDetailFactory
import app.di.modules.FilterResolver
import app.di.modules.ItemListFactory
import app.di.modules.ResultFilterResolver
import app.domain.data.service.analytics.AnalyticsService
import app.dynamiclink.DynamicLinkHandler
import app.localization2.Localizer
import app.notification2.MessagingService
import app.notification2.PushService
import app.notification2.TopicSubscriber
import app.quarolin.logging.Logger2
import app.quarolin.playback.transaction.DirectPurchaseListener
import app.quarolin.session.SessionManager
import org.koin.dsl.bind
import share.ShareHandler
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * App-wide services: texts, analytics, logging, push messaging and dynamic links.
 */
val AppModule = module {
    // Requests for Localizer return the one instance produced by the ContextFactory definition.
    single(definition = ContextFactory) bind Localizer::class

    // One analytics service receives every screen event, under each listener type screens ask for
    single(definition = CouponScreenFactory) binds arrayOf(
        ScreenCallbacks::class,
        AnalyticsService::class,
        PurchaseListener::class,
        SettingsTrackingListener::class,
        AccountTrackingListener::class,
        CatalogTrackingListener::class,
        DetailTrackingListener::class,
        CheckoutTrackingListener::class,
        SubscriptionTrackingListener::class,
        NavigationTrackingListener::class,
        NotificationActionListener::class,
        NotificationTrackingListener::class,
        DirectPurchaseListener::class,
        VideoActionListener::class,
        PlayerControls::class,
        ShareHandler::class
    )
    // These three resolvers are factories, so every injection gets a fresh object and the
    // container shares no instance between users.
    factory(definition = DetailsResolver)
    factory(definition = FilterResolver)
    factory(definition = ResultFilterResolver)

    // get() resolves the logger's constructor argument from the same container, so that dependency
    // must be registered in a loaded module or creation fails on first use.
    single<Logger2> { CrashlyticsLogger(get()) }

    // Push: topics on top of the Firebase messaging service
    single<SessionManager> { TopicSubscriber(get(), PushService(get())) }
    // Each MessagingService request builds a new object from ItemListFactory.
    factory(definition = ItemListFactory) bind MessagingService::class

    // Each DynamicLinkHandler request likewise gets a new object from EmptyDetailFactory.
    factory(definition = EmptyDetailFactory) bind DynamicLinkHandler::class
}
