package app.alrazo

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.coordinator.BaseFragment
import app.home.entitlements.asRxJava
import my.com.fendavel.melneza.presentation.common.adapter.AlraZoAdapter
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter
import app.model.ErrorType
import app.model.ItemTypeProvider
import app.ui.binding2.FragmentAlrazoBinding
import app.ui.binding2.WalletBalanceBinding
import com.badoo.reaktive.observable.observableOfEmpty
import com.badoo.reaktive.observable.subscribe
import io.reactivex.rxjava3.core.Observable
import my.com.fendavel.melneza.presentation.screen.root.RootActivity

/**
 * The account screen's views while its binding is set; reading them without a view throws.
 */
internal val FragmentAlrazoBinding?.rvAlraZo get() = this!!.rvAlraZo
internal val FragmentAlrazoBinding?.toolbar get() = this!!.toolbar
internal val FragmentAlrazoBinding?.srlAlraZo get() = this!!.srlAlraZo
internal val FragmentAlrazoBinding?.nsvAlraZoSkeleton get() = this!!.nsvAlraZoSkeleton
internal val FragmentAlrazoBinding?.tvHDSubscriptionReload get() = this!!.tvHDSubscriptionReload
internal val FragmentAlrazoBinding?.vPurchaseTitleSkeleton get() = this!!.vPurchaseTitleSkeleton
internal val FragmentAlrazoBinding?.tvPurchaseTitle get() = this!!.tvPurchaseTitle
internal val FragmentAlrazoBinding?.tvPurchaseReload get() = this!!.tvPurchaseReload

/**
 * The wallet balance toolbar's views under the account screen's names.
 */
internal val WalletBalanceBinding.appBarLayout get() = appBarWalletBalance
internal val WalletBalanceBinding.toolbarWalletBalance get() = toolbar
internal val WalletBalanceBinding.tvSmcText get() = smcText
internal val WalletBalanceBinding.tvSmcNumber get() = smcNumberText
internal val WalletBalanceBinding.tvBalance get() = balleanceText

/**
 * A row's type, e.g. "hdInfographic" or "entitledPromotion".
 */
internal fun ItemTypeProvider.itemType() = itemType

/**
 * Scrolls smoothly to the row.
 */
internal fun RecyclerView.t0(position: Int) = smoothScrollToPosition(position)

internal val Fragment.rootActivity get() = activity as? RootActivity

internal fun BaseFragment<*, *>.showDialog(errorType: ErrorType) = showAlertDialog(errorType)

/**
 * One event per binding of the screen's inputs, i.e. each time the screen starts.
 */
internal fun AlraZoFragment.accountActions(): Observable<Unit> = Observable.just(Unit)

/**
 * Back presses while this fragment is on top.
 */
internal fun BaseFragment<*, *>.onBackPressedEvents(): Observable<Unit> =
    Observable.create { emitter ->
        val backPresses = (activity as? RootActivity)?.backPressSubject ?: observableOfEmpty()
        val disposable = backPresses.subscribe(onNext = { if (isTopFragment()) emitter.onNext(Unit) })
        emitter.setCancellable { disposable.dispose() }
    }

/**
 * The rows' clicks: the event's payload is the row, its name the action.
 */
internal val AlraZoAdapter.clicks get() = eventSource.asRxJava()
internal val BaseAdapter.Event<*>.item get() = payload
internal val BaseAdapter.Event<*>.action get() = event
