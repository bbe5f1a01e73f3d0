/*
 * Koin factory that builds an OnboardingPresenter with the scope's SettingsTrackingListener as its
 * analyticsService. Parameters are ignored.
 */
package app.di.modules

import app.analytics2.SettingsTrackingListener
import app.onboarding.OnboardingPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PresenterWrapperFactory : (Scope, ParametersHolder) -> OnboardingPresenter {

    override fun invoke(scope: Scope, param: ParametersHolder): OnboardingPresenter {
        return OnboardingPresenter(
            analyticsService = scope.get<SettingsTrackingListener>()
        )
    }
}
