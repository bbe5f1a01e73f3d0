package app.home.coordinator

import app.coordinator.BaseFragment
import app.domain.DeepLink
import com.badoo.reaktive.observable.Observable

/**
 * The links the root activity receives, as BaseFragment.rootState gives them.
 */
internal fun BaseFragment<*, *>.getRootState(): Observable<DeepLink> = rootState
