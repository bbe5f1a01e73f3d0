/*
 * Assembles the analytics service for Koin from the scope's EnvironmentProvider and Localizer. It
 * creates Firebase, Facebook and CleverTap providers bound to the context and the current
 * environment, and wraps each in its own tracker. All three trackers are registered as listeners
 * on a new DefaultAnalyticsService. Logging is switched on from the environment's debug flag, and
 * nothing is taken from the ParametersHolder.
 */
package app.di.modules

import app.analytics.isDebug
import app.analytics.environment
import app.analytics.providers.CleverTapAnalyticsProvider
import app.analytics.providers.FacebookAnalyticsProvider
import app.analytics.providers.FirebaseAnalyticsProvider
import app.analytics2.CatalogAnalyticsTracker
import app.analytics2.DefaultAnalyticsService
import app.analytics2.FacebookEventTracker
import app.analytics2.NjoiAnalyticsTracker
import app.di.dsl.KoinHelper
import app.localization2.Localizer
import app.quarolin.environment.EnvironmentProvider
import app.quarolin.environment.config.EnvironmentConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CouponScreenFactory : (Scope, ParametersHolder) -> DefaultAnalyticsService {


    override fun invoke(scope: Scope, param: ParametersHolder): DefaultAnalyticsService {

        val envProvider: EnvironmentProvider = scope.get()
        // The environment is read once here, so all three providers and the logging flag are built
        // from the same config value.
        val environment: EnvironmentConfig = envProvider.environment
        val localizer: Localizer = scope.get()

        return DefaultAnalyticsService().apply {

            val context = KoinHelper.getContext(scope)
            val fbAnalyticsProvider = FirebaseAnalyticsProvider(context, environment)
            val facebookAnalyticsProvider = FacebookAnalyticsProvider(context, environment)
            val cleverTapAnalyticsProvider = CleverTapAnalyticsProvider(context, environment)

            // Each provider gets its own tracker type. The variable named firebaseAnalyticsTracker
            // is an NjoiAnalyticsTracker wrapping the Firebase provider.
            val firebaseAnalyticsTracker = NjoiAnalyticsTracker(
                provider = fbAnalyticsProvider,
                localizer = localizer
            )
            val facebookAnalyticsTracker = FacebookEventTracker(
                analyticsProvider = facebookAnalyticsProvider,
                localizer = localizer
            )
            val cleverTapAnalyticsTracker = CatalogAnalyticsTracker(
                analyticsProvider = cleverTapAnalyticsProvider,
                localizer = localizer
            )

            // All three trackers share the single localizer instance resolved above.
            addListener(firebaseAnalyticsTracker)
            addListener(facebookAnalyticsTracker)
            addListener(cleverTapAnalyticsTracker)
            // isDebug is the extension imported from app.analytics, applied to the environment
            // config read at the start.
            loggingEnabled = environment.isDebug
        }

    }


}
