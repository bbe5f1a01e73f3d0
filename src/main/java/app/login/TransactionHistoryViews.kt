package app.login

import androidx.fragment.app.Fragment
import app.coordinator.BaseFragment
import app.domain.DeepLink
import app.navigation.NavigationManager
import app.transaction.TransactionContract
import app.ui.binding2.ListingRefreshBinding
import app.ui.binding2.ToolbarBinding
import com.badoo.reaktive.observable.Observable

/**
 * The transaction history page's views under the names the page uses.
 */
internal val ListingRefreshBinding.container get() = appDevEmptyList
internal val ListingRefreshBinding.scrollView get() = clSVRoot2
internal val ListingRefreshBinding.recycler get() = contentListRecyclerView
internal val ListingRefreshBinding.refreshLayout get() = layoutRefreshSwipe
internal val ListingRefreshBinding.emptyText get() = tv
internal val ToolbarBinding.backButton get() = ibToolbarBack
internal val ToolbarBinding.channelsToolbar get() = tbChannels
internal val ToolbarBinding.titleView get() = tvToolbarTitle

/**
 * The view model's state streams and results.
 */
internal val TransactionContract.state get() = getState()
internal val TransactionContract.results get() = getResults()

/**
 * The links the root activity receives.
 */
internal fun BaseFragment<*, *>.getRootState(): Observable<DeepLink> = rootState

/**
 * Takes a finished page off the screen.
 */
internal fun NavigationManager.removeFragment(fragment: Fragment) = dismiss(fragment)
