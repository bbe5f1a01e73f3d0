package app.root.coordinator

import app.domain.DeepLink
import app.root.viewmodel.RootContract
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.merge
import my.com.fendavel.melneza.presentation.screen.root.RootActivity

/**
 * The root activity's streams as the root view model reads them: every link the activity
 * receives, and the tokens pushed to it.
 */
class RootDependencies(activity: RootActivity) : RootContract.ViewEvent {
    val stateFlow: Observable<DeepLink> = merge(activity.deeplinkSubject, activity.fallbackSubject)
    val titleFlow: Observable<String> = activity.messageSubject
}
