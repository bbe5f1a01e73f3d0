/*
 * Sets the given flag to false when invoked; a null subject makes it do nothing.
 */
package app.notification.feature

import com.badoo.reaktive.subject.behavior.BehaviorSubject

class ResetLoadingAction(val viewModel: BehaviorSubject<Boolean>?)
    : Function0<Unit> {
    override fun invoke() {
        viewModel?.onNext(false)
    }

}
