/*
 * Builds the onboarding screen, shows it, and turns its view model's results into navigation.
 * createCoordinator fetches the fragment from Koin and displays it. It then subscribes to the view
 * model's results and keeps that subscription in disposeBag. StartClicked and NextClicked both
 * emit Unit on outputRelay and then go back. The returned DataSource exposes outputRelay as events
 * and the results stream as items. The fragment's viewModel must already be set when showView
 * returns, because it is read right after that.
 */
package app.events

import android.content.ComponentCallbacks
import app.coordinator.BaseCoordinator
import app.navigation.NavigationManager
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.subject.publish.PublishSubject
import d.a.a.a.a.b.state.DataSource
import d.a.a.a.a.b.state.StateHolder
import app.util.PluginHelper
import app.onboarding.OnboardingContract
import app.di.dsl.KoinHelper

class OnboardingCoordinator(
        componentCallbacks: ComponentCallbacks,
        navigationManager: NavigationManager,
        coordinatorManager: StateHolder
) : BaseCoordinator<OnboardingContract.OnboardingResult>(componentCallbacks, navigationManager, coordinatorManager) {

  companion object {
    private val TAG = OnboardingCoordinator::class.java.simpleName
  }

  /**
   * Emits Unit whenever onboarding is left. As a publish subject it replays nothing, so only
   * subscribers present at that moment receive it.
   */
  val outputRelay: PublishSubject<Unit> = PublishSubject()

  override fun createCoordinator(): DataSource<OnboardingContract.OnboardingResult> {
    val fragment = KoinHelper.getKoin(componentCallbacks).get(OnboardingFragment::class, null, null) as OnboardingFragment
    showView(fragment)

    val results = (requireNotNull(fragment.viewModel) as OnboardingContract).results
    // Subscribes with onError and onNext; the other arguments keep their defaults
    PluginHelper.addTo(results.subscribe(false, null, this::handleOnError, null, { output: OnboardingContract.OnboardingResult ->
      when (output) {
        OnboardingContract.OnboardingResult.StartClicked -> {
          outputRelay.onNext(Unit)
          this.navigationManager.goBack()
        }

        OnboardingContract.OnboardingResult.NextClicked -> {
          outputRelay.onNext(Unit)
          this.navigationManager.goBack()
        }
      }
    }), disposeBag)

    return object : DataSource<OnboardingContract.OnboardingResult> {
      override val events: Observable<Unit> get()
              = outputRelay

      // Reads viewModel again on every access, so requireNotNull throws if the view model is null
      // at that time.
      override val items: Observable<OnboardingContract.OnboardingResult> get()
              = (requireNotNull(fragment.viewModel) as OnboardingContract).results

    }
  }
}
