package app.events

import androidx.recyclerview.widget.RecyclerView
import app.model.OnboardingContent
import app.onboarding.OnboardingContract

/** The presenter's results. */
val OnboardingContract.results get() = getResults()

/** The presenter's state. */
val OnboardingContract.state get() = getState()

/** Scrolls smoothly to the page at [position]. */
fun RecyclerView.t0(position: Int) = smoothScrollToPosition(position)

/** A page with a bundled image. */
fun OnboardingContent(imageUrl: String, imageRes: Int, title: String, description: String) =
    OnboardingContent(imageUrl = imageUrl, imageResId = imageRes, title = title, description = description)
