/*
 * Builds the home container screen and runs what is reached from it. createCoordinator gets the
 * container fragment from Koin, shows it, makes this coordinator its adapterFactory and subscribes
 * to its view model's state, turning each ViewState into an attached child coordinator, a helper
 * call, an in-app review request or a teardown. The pager adapter builds the four tab fragments
 * lazily, and each create method wires its tab's output back into the container's events through
 * the listener classes. All subscriptions go to disposeBag, and clearState emits closeSignal and
 * drops the held fragments.
 */
package app.home.coordinator

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ComponentCallbacks
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.coordinator.BaseCoordinator
import app.aboutus.AboutUsPresenter
import app.deeplink.presenter.DeeplinkContract
import app.domain.DeepLink
import app.home.HomeCoordinator
import app.home.HomeFragment
import app.home.entitlements.HomeContract
import app.home.swimlane.PromotionProcessContract
import app.account.AccountFragment
import app.movielisting.MovieListingScreen
import app.notification.feature.NotificationView
import app.notifications.listing.NotificationListingFragment
import app.notifications.listing.NotificationListingPresenter
import app.settings.debug.SettingsFragment
import app.settings.feature.TopUpView
import app.channel.listing.SwimLaneCoordinator
import app.melneza.header.HeaderCoordinator
import app.swimlane.SwimLaneViewModel
import app.payment.PaymentPresenter
import app.login.TransactionHistoryCoordinator
import com.badoo.reaktive.subject.publish.PublishSubject
import d.a.a.a.a.b.state.StateHolder
import d.a.a.a.a.b.state.DataSource
import app.navigation.NavigationManager
import com.badoo.reaktive.observable.Observable
import com.google.android.play.core.review.ReviewManagerFactory
import app.util.addTo
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * CheckResult is suppressed for the whole class; several attachCoordinator calls below, such as
 * the transaction-history and about-us ones, discard their return value.
 */
@SuppressLint("CheckResult")
class HomeContainerCoordinator(
    componentCallback: ComponentCallbacks,
    navigationManager: NavigationManager,
    coordinatorManager: StateHolder,
    val deeplinkBuilder: DeepLink,
) : BaseCoordinator<DeeplinkContract.ViewState>(componentCallback, navigationManager, coordinatorManager) {

    /**
     * Inner, so each tab fragment it creates is cached in the coordinator's tab fields, where the
     * PageChanged branch and clearState reach it.
     */
    inner class HomePagerAdapter(parentFragment: Fragment) : FragmentStateAdapter(parentFragment) {
        override fun getItemCount(): Int {
            return 4
        }

        /**
         * Delegates to the cached lookup, so a position requested again returns the same fragment
         * instance until clearState nulls the fields.
         */
        override fun createFragment(position: Int): Fragment = getFragmentAt(position)

        /**
         * Each tab's fragment is built once, by the coordinator, and kept in its tab field: 0 home,
         * 1 account, 2 notifications, 3 settings.
         */
        fun getFragmentAt(position: Int): Fragment = when (position) {
            // The else branch takes every position other than 0 to 2, so 3, 7 or -1 all return the
            // settings fragment.
            0 -> firstTab ?: createView().also { firstTab = it }
            1 -> secondTab ?: createAccountView().also { secondTab = it }
            2 -> thirdTab ?: createNotificationsView().also { thirdTab = it }
            else -> fourthTab ?: createSettingsView().also { fourthTab = it }
        }
    }

    /**
     * Set in createCoordinator before the fragment is shown and nulled by clearState; the listener
     * classes and openAccountLink reach the container only through it, so once it is null their
     * events are dropped by the safe calls.
     */
    var containerFragment: HomeContainerFragment? = null

    /**
     * Tab fields stay null until getFragmentAt first builds that tab; while one is null, the
     * PageChanged branch sends nothing to that tab.
     */
    var firstTab: HomeFragment? = null

    var secondTab: AccountFragment? = null

    var fourthTab: SettingsFragment? = null

    var thirdTab: NotificationListingFragment? = null

    /**
     * Serves as the events of the DataSource that createCoordinator returns; clearState emits Unit
     * on it.
     */
    val closeSignal: PublishSubject<Unit> = PublishSubject()

    /**
     * Emits on closeSignal before dropping the references, so code reacting to that emission still
     * finds containerFragment and the tabs set; afterwards getFragmentAt builds new tab fragments,
     * and navigationManager is reset last.
     */
    private fun clearState() {
        closeSignal.onNext(Unit)
        containerFragment = null
        firstTab = null
        secondTab = null
        fourthTab = null
        thirdTab = null
        navigationManager.reset()
    }

    /**
     * Builds the home tab through a child HomeCoordinator attached to this one; the attached
     * source's items go to DeeplinkListener so promotion deeplinks reach the container, and errors
     * go to handleOnError through OnErrorAdapter.
     */
    private fun createView() : HomeFragment{
        val coordinator = HomeCoordinator(componentCallbacks, navigationManager, coordinatorManager)
        val disposable = attachCoordinator(coordinator)
        disposable.items.subscribe(
            DeeplinkListener(this),
            OnErrorAdapter(this)
        ).addTo(disposeBag)

        return coordinator.view
    }

    /**
     * The account tab; its ResetState sends the container back to the first tab, and its buttons'
     * results open their screens.
     */
    private fun createAccountView(): AccountFragment {
        // Resolved from Koin; view states feed CartStateListener and navigation results feed
        // openAccountResult, each with errors sent to handleOnError and kept in disposeBag.
        val fragment = componentCallbacks.get<AccountFragment>()
        fragment.viewModel.getViewState().subscribe(
            CartStateListener(this),
            OnErrorDelegate(this)
        ).addTo(disposeBag)
        fragment.viewModel.navigation.subscribe(::openAccountResult, ::handleOnError).addTo(disposeBag)
        return fragment
    }

    /**
     * The account tab's buttons: the wallet opens the top-up screen (its payment returns to the
     * tab), a package opens its detail page through its link, the HD package its own page, the
     * no-package row the package listing, the entitled promotion the listing of its packages, and
     * the history link the transaction history.
     */
    private fun openAccountResult(result: HomeContract.Result) {
        // Bundle, Package, Afab and Channel all carry a url and share one path through
        // openAccountLink; the remaining results act directly without the container's deeplink
        // events.
        when (result) {
            HomeContract.Result.TopUp -> startRedirect("njoi://alrazo")
            is HomeContract.Result.Bundle -> openAccountLink(result.url)
            is HomeContract.Result.Package -> openAccountLink(result.url)
            is HomeContract.Result.Afab -> openAccountLink(result.url)
            is HomeContract.Result.Channel -> openAccountLink(result.url)
            is HomeContract.Result.HdPackage -> openHeaderOnly(isNewWindow = true)
            HomeContract.Result.NoPackage -> openStatic()
            is HomeContract.Result.Promotion -> openStatic(condition = result.promotion)
            HomeContract.Result.TransactionHistory -> attachCoordinator(
                TransactionHistoryCoordinator(componentCallbacks, navigationManager, coordinatorManager)
            )
            HomeContract.Result.EmptyResult -> Unit
        }
    }

    /** Routes an in-app link as the container routes a received one. */
    private fun openAccountLink(url: String) {
        // Emits the same DeeplinkUpdated event that DeeplinkListener emits for home-tab
        // promotions; nothing is sent once containerFragment is null.
        containerFragment?.viewModel?.events?.onNext(DeeplinkContract.DeeplinkEvent.DeeplinkUpdated(DeepLink.parse(url)))
    }

    /**
     * The notifications tab, run by its own coordinator, which opens a notification's detail.
     * Its Dismiss and Navigate effects select the first and second tab.
     */
    private fun createNotificationsView(): NotificationListingFragment {
        val coordinator = NotificationListingPresenter(componentCallbacks, navigationManager, coordinatorManager)
        attachCoordinator(coordinator).items.subscribe(
            ProfileStateListener(this),
            OnErrorForwarder(this)
        ).addTo(disposeBag)
        return coordinator.fragment
    }

    /**
     * The settings tab: its links open in a browser, a mail app or WhatsApp (its app link when no
     * app takes the deeplink), about us opens over the container, and a logout's Close clears the
     * container.
     */
    private fun createSettingsView(): SettingsFragment {
        val fragment = componentCallbacks.get<SettingsFragment>()
        // ShareEmail builds an ACTION_SENDTO intent on a mailto: URI carrying the subject and body
        // as extras, and is dropped when containerFragment is null; action kinds other than the
        // three handled fall to else and are ignored.
        fragment.viewModel.getActions().subscribe({ action ->
            when (action) {
                is TopUpView.Action.OpenUrl -> openUrl(action.url)
                is TopUpView.Action.ShareEmail -> containerFragment?.startActivity(
                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${action.address}"))
                        .putExtra(Intent.EXTRA_SUBJECT, action.subject)
                        .putExtra(Intent.EXTRA_TEXT, action.body)
                )
                is TopUpView.Action.OpenDeepLink -> try {
                    // Only an ActivityNotFoundException from this first call leads to the plain
                    // url; other exceptions are not caught here.
                    openUrl(action.deeplink)
                } catch (e: ActivityNotFoundException) {
                    openUrl(action.url)
                }
                else -> Unit
            }
        }, ::handleOnError).addTo(disposeBag)
        // Each emission attaches a new AboutUsPresenter; the emitted value itself is not used.
        fragment.viewModel.aboutUsRequests.subscribe({
            attachCoordinator(AboutUsPresenter(componentCallbacks, navigationManager, coordinatorManager))
        }, ::handleOnError).addTo(disposeBag)
        // RefreshListener turns Close into the container's Cleared event, and errors go through
        // OnErrorRelay2.
        fragment.viewModel.closeActions.subscribe(RefreshListener(this), OnErrorRelay2(this)).addTo(disposeBag)
        return fragment
    }

    override fun createCoordinator(): DataSource<DeeplinkContract.ViewState> {
        // Resolved from Koin with deeplinkBuilder as its parameter; containerFragment is set
        // first, so the listener classes can reach it as soon as events flow.
        val fragment = componentCallbacks.get<HomeContainerFragment> { parametersOf(deeplinkBuilder) }.also {
            containerFragment = it
            // An IllegalStateException from showFragment is only printed, so adapterFactory and
            // the state subscription are still set up even when the fragment was not shown.
            try {
                navigationManager.showFragment(it)
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
            }
            it.adapterFactory = this
        }


        // requireNotNull throws IllegalArgumentException before any subscription is made if the
        // fragment has no view model yet.
        requireNotNull(fragment.viewModel).state.subscribe(
            { output ->
                when (output) {
                    DeeplinkContract.ViewState.BundleListing -> attachCoordinator(
                        HeaderCoordinator(
                            "",
                            componentCallbacks,
                            navigationManager,
                            coordinatorManager
                        )
                    )
                    is DeeplinkContract.ViewState.BundleDetails -> openBundle(
                        output.bundleId,
                        bmTitle = output.title,
                    )
                    is DeeplinkContract.ViewState.SfvDetails -> startSfv(
                        output.sfvId,
                        output.thumbnail,
                        output.title
                    )
                    is DeeplinkContract.ViewState.ChannelDetails -> openChannel(
                        output.channelId,
                        bmTitle = output.title
                    )
                    is DeeplinkContract.ViewState.Refresh -> attachCoordinator(
                        SwimLaneCoordinator(
                            "",
                            componentCallbacks,
                            navigationManager,
                            coordinatorManager
                        )
                    )

                    // NoOp and Dismiss lead to the same teardown, which also emits closeSignal and
                    // resets the navigation manager.
                    DeeplinkContract.ViewState.NoOp -> clearState()
                    DeeplinkContract.ViewState.Dismiss -> clearState()

                    // The review request runs asynchronously, and a failed task is ignored; on
                    // success the review flow launches on the fragment's activity, which must
                    // still be attached then, since requireActivity throws otherwise.
                    DeeplinkContract.ViewState.Loading -> {
                        val reviewManager = ReviewManagerFactory.create(fragment.requireContext())
                        val request = reviewManager.requestReviewFlow()
                        request.addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                // We can get the ReviewInfo object
                                val reviewInfo = task.result
                                reviewManager.launchReviewFlow(fragment.requireActivity(), reviewInfo)
                            }
                        }
                    }

                    is DeeplinkContract.ViewState.ListingDetails -> bindView(
                        null,
                        output.listingId,
                        fragment
                    )
                    is DeeplinkContract.ViewState.PackageDetails -> openPackage(
                        output.packageId,
                        subheader = output.title
                    )
                    DeeplinkContract.ViewState.PackageListing -> openStatic()
                    is DeeplinkContract.ViewState.PackageAssetDetails -> openPackageAsset(
                        output.packageAssetId,
                        subheader = output.title
                    )
                    is DeeplinkContract.ViewState.PaymentQuery -> attachCoordinator(
                        PaymentPresenter(
                            output.paymentQuery,
                            componentCallbacks,
                            navigationManager,
                            coordinatorManager
                        )
                    )
                    // Forwards the selected page to the view model of that tab
                    is DeeplinkContract.ViewState.PageChanged -> when (output.index) {
                        // Each branch sends a neutral value to the newly selected tab (NoEffect,
                        // EmptyResult, None, Finish); a tab not yet created gets nothing, and an
                        // index outside 0 to 3 matches no branch.
                        0 -> firstTab?.viewModel?.effects?.onNext(PromotionProcessContract.PromotionEffect.NoEffect)
                        1 -> secondTab?.viewModel?.resultState?.onNext(HomeContract.Result.EmptyResult)
                        2 -> thirdTab?.viewModel?.events?.onNext(NotificationView.Action.None)
                        3 -> fourthTab?.viewModel?.events?.onNext(TopUpView.Destination.Finish)
                    }
                    is DeeplinkContract.ViewState.PromotionDetails -> openPromotion(
                        output.promotionId,
                        bmTitle = output.title
                    )
                    DeeplinkContract.ViewState.PromotionListing -> attachCoordinator(
                        SwimLaneViewModel("", componentCallbacks, navigationManager, coordinatorManager)
                    )
                    is DeeplinkContract.ViewState.SearchQuery -> openHeaderOnly(
                        "", output.query, true
                    )

                    is DeeplinkContract.ViewState.SortedListing -> attachCoordinator(
                        MovieListingScreen(
                            "",
                            componentCallbacks,
                            navigationManager,
                            coordinatorManager
                        )
                    )
                    DeeplinkContract.ViewState.TransactionsOpen -> attachCoordinator(
                        TransactionHistoryCoordinator(
                            componentCallbacks,
                            navigationManager,
                            coordinatorManager
                        )
                    )
                }
            }, ::handleOnError
        ).addTo(disposeBag)

        // items rereads fragment.viewModel.state on every access and throws if the view model is
        // null at that moment; events is closeSignal, so clearState's emission reaches whoever
        // observes it.
        return object : DataSource<DeeplinkContract.ViewState> {
            override val items: Observable<DeeplinkContract.ViewState>
                get() = requireNotNull(fragment.viewModel).state

            override val events: Observable<Unit>
                get() = closeSignal

        }
    }

    companion object {
        private val TAG = HomeContainerCoordinator::class.java.simpleName
    }
}
