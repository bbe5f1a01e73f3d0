package app.home

import app.util.PluginHelper
import android.view.View
import app.ui.binding2.FragmentHomeBinding
import app.ui.binding2.WalletBalanceBinding
import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.sample
import com.badoo.reaktive.scheduler.computationScheduler

/**
 * Shows the view, or hides it with GONE.
 */
internal fun View.show(isVisible: Boolean) = PluginHelper.setVisible(this, isVisible)

internal fun View.visible(isVisible: Boolean) = show(isVisible)

/**
 * Emits the newest item of each window, once the window ends.
 */
internal fun <T> Observable<T>.throttleLast(windowMillis: Long): Observable<T> =
    sample(windowMillis, computationScheduler)

/**
 * The home screen's views while its binding is set; reading them without a view throws.
 */
internal val FragmentHomeBinding?.rvHome get() = this!!.rvHome
internal val FragmentHomeBinding?.llHomeLoadingRoot get() = this!!.llHomeLoadingRoot
internal val FragmentHomeBinding?.srlHome get() = this!!.srlHome
internal val FragmentHomeBinding?.toolbar get() = this!!.toolbar

/**
 * The wallet balance toolbar's views under the home screen's names.
 */
internal val WalletBalanceBinding.appBar get() = appBarWalletBalance
internal val WalletBalanceBinding.toolbarWalletBalance get() = toolbar
internal val WalletBalanceBinding.tvSmcText get() = smcText
internal val WalletBalanceBinding.tvSmcNumber get() = smcNumberText
internal val WalletBalanceBinding.tvBalance get() = balleanceText
