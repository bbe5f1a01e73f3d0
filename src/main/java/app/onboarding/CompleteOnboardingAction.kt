/*
 * Turns a Unit input into NextClicked, so completion clicks emit that result.
 */
package app.onboarding

import app.onboarding.OnboardingContract.OnboardingResult

object CompleteOnboardingAction : (Unit) -> OnboardingResult {
    override fun invoke(p1: Unit): OnboardingResult = OnboardingResult.NextClicked
}
