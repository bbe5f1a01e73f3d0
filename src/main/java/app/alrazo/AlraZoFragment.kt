/*
 * Drives the AlraZo account screen: it builds the view binding by hand, wires the toolbar,
 * pull-to-refresh, reload texts and list clicks into an EntitlementViewEvent handed to the view
 * model, and renders the view model's output streams into the skeleton, list and toolbar.
 * onSetupViews must create the adapter and the first item decoration before onSetupBindings reads
 * the adapter's clicks and before onBecomeActive swaps decorations. Subscriptions go into
 * disposeBag, and list updates go through the shared adapter, which onDestroyView clears so that
 * later emissions no longer reach it.
 */
package app.alrazo

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.coordinator.BaseFragment
import app.home.coordinator.HomeContainerFragment
import app.home.entitlements.HomeContract
import app.home.entitlements.asReaktive
import app.model.EntitledPromotion
import app.ui.binding2.FragmentAlrazoBinding
import app.ui.binding2.WalletBalanceBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.core.data.entity.Entitlement
import my.com.fendavel.melneza.core.data.entity.AlraZoSectionItem
import my.com.fendavel.melneza.presentation.common.adapter.AlraZoAdapter
import rx.extensions.delayed
import rx.extensions.filterBy
import rx.extensions.mapBy
import rx.extensions.subscribeSafely
import util.extensions.addTo
import util.extensions.clickEvents
import util.extensions.dpFloatToPx
import util.extensions.dpToPx
import util.extensions.showView

class AlraZoFragment : BaseFragment<HomeContract, FragmentAlrazoBinding>() {
    /**
     * Fed by the top-up menu item in onSetupViews and read in onSetupBindings as the topUp input.
     */
    private val topUpEvents: Subject<Unit> = PublishSubject.create()
    /**
     * Fed by the swipe-refresh gesture; onSetupBindings merges it with clicks on both reload texts
     * into one reload stream.
     */
    private val reloadEvents: Subject<Unit> = PublishSubject.create()

    /**
     * Nullable because onDestroyView drops it; every use goes through ?. so emissions after that
     * point do nothing.
     */
    private var adapter: AlraZoAdapter? = null
    /**
     * Kept so the current decoration can be removed before a new one is added; it must be assigned
     * in onSetupViews before isHdSubscriptionSet emits, or lateinit access throws.
     */
    private lateinit var itemDecoration: RecyclerView.ItemDecoration

    companion object {
        /**
         * Position where a newly arrived entitled promotion row is inserted.
         */
        const val defaultIndex = 0
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAlrazoBinding {
        // The binding is assembled by hand: each required view is looked up and a missing one
        // throws a NullPointerException naming its resource ID.
        val rootView = inflater.inflate(R.layout.fragment_alrazo, container, false)

        // Throws ClassCastException if the layout root is not a CoordinatorLayout.
        val coordinatorLayout = rootView as CoordinatorLayout
        val flPurchaseTitle = rootView.findViewById<FrameLayout>(R.id.flPurchaseTitle)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.flPurchaseTitle))
        val llHdSubscription = rootView.findViewById<LinearLayout>(R.id.llHDSubscriptionSkeleton)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.llHDSubscriptionSkeleton))
        val nestedScrollViewAlraZo = rootView.findViewById<NestedScrollView>(R.id.nsvAlraZoSkeleton)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.nsvAlraZoSkeleton))
        val recyclerViewAlraZo = rootView.findViewById<RecyclerView>(R.id.rvAlraZo)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.rvAlraZo))
        val swipeRefreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.srlAlraZo)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.srlAlraZo))
        val toolbar = rootView.findViewById<View>(R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.toolbar))
        val binding = WalletBalanceBinding.bind(toolbar)
        val tvHDSubReload = rootView.findViewById<TextView>(R.id.tvHDSubscriptionReload)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvHDSubscriptionReload))
        val tvPurchaseReload = rootView.findViewById<TextView>(R.id.tvPurchaseReload)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvPurchaseReload))
        val tvPurchaseTitle = rootView.findViewById<TextView>(R.id.tvPurchaseTitle)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvPurchaseTitle))
        val vPurchaseTitle = rootView.findViewById<View>(R.id.vPurchaseTitleSkeleton)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.vPurchaseTitleSkeleton))

        // Arguments are positional, so their order must match the FragmentAlrazoBinding
        // constructor.
        return FragmentAlrazoBinding(
            rootView, coordinatorLayout, flPurchaseTitle, llHdSubscription, nestedScrollViewAlraZo,
            recyclerViewAlraZo, swipeRefreshLayout, binding, tvHDSubReload, tvPurchaseReload,
            tvPurchaseTitle, vPurchaseTitle
        )
    }

    /**
     * Returns early, subscribing to nothing, if there is no view model or it exposes no outputs.
     */
    override fun onBecomeActive() {
        val viewModel = viewModel ?: return
        val outputs = viewModel.outputs() ?: return

        outputs.topUpEvents()
            .subscribeSafely(errorConsumer = ::handleOnError) {
                binding.rvAlraZo.t0(0)
                // Expands the app bar with animation, so the toolbar is fully shown again after a
                // top-up event.
                binding.toolbar.appBarLayout.setExpanded(true, true)
            }
            .addTo(disposeBag)

        outputs.loading()
            .subscribeSafely {
                // While loading, the refresh indicator and skeletons are shown and every reload
                // affordance is hidden; when loading ends the skeletons hide, but the list itself
                // is only revealed by items().
                binding.srlAlraZo.isRefreshing = it
                // Show skeleton
                binding.nsvAlraZoSkeleton.showView(it)
                binding.tvHDSubscriptionReload.showView(false)
                binding.vPurchaseTitleSkeleton.showView(it)
                binding.tvPurchaseTitle.showView(false)
                binding.tvPurchaseReload.showView(false)
            }
            .addTo(disposeBag)

        // Unlike loading(), this only toggles the refresh indicator and leaves the skeletons
        // alone.
        outputs.pageLoad()
            .subscribeSafely { binding.srlAlraZo.isRefreshing = it }
            .addTo(disposeBag)

        Observable.mergeArray(outputs.dialogs(), outputs.popups())
            .subscribeSafely {
                // Dialogs and popups that arrive while this screen is not on top are dropped, not
                // queued.
                if (isTopFragment()) {
                    showDialog(it)
                }
            }
            .addTo(disposeBag)

        outputs.getError()
            .subscribeSafely {
                // With nothing loaded, show the reload state instead of the list
                if (adapter?.itemCount == 0) {
                    binding.nsvAlraZoSkeleton.showView(true)
                    binding.tvHDSubscriptionReload.showView(true)
                    binding.vPurchaseTitleSkeleton.showView(false)
                    binding.tvPurchaseTitle.showView(true)
                    binding.tvPurchaseReload.showView(true)
                    binding.rvAlraZo.showView(false)
                }
            }
            .addTo(disposeBag)

        outputs.smartCardNumber()
            .subscribeSafely { binding.toolbar.tvSmcNumber.text = it }
            .addTo(disposeBag)

        outputs.balance()
            .subscribeSafely { binding.toolbar.tvBalance.text = it }
            .addTo(disposeBag)

        outputs.toolbarIcon()
            .subscribeSafely { isLogin ->
                binding.toolbar.toolbarWalletBalance.menu.getItem(0).setIcon(if (isLogin) R.drawable.ic_reload else R.drawable.ic_add_circular)
            }
            .addTo(disposeBag)

        outputs.items()
            .subscribeSafely { items ->
                binding.rvAlraZo.showView(true)
                binding.nsvAlraZoSkeleton.showView(false)

                adapter?.updateItems(items)

                setToolbarScrollableBehaviour(
                    binding.rvAlraZo,
                    binding.toolbar.toolbarWalletBalance,
                    true
                )
            }
            .addTo(disposeBag)

        outputs.hdSubscriptionLoaded()
            .subscribeSafely {
                // Sets the flag on the adapter, then redraws only the hdInfographic row, if there
                // is one.
                adapter?.run {
                    isHdSubscriptionLoaded = true
                    val indexOfHdInfographic = items.indexOfFirst { it.itemType() == "hdInfographic" }
                    if (items.isNotEmpty() && indexOfHdInfographic != -1) {
                        notifyItemChanged(indexOfHdInfographic)
                    }
                }
            }
            .addTo(disposeBag)

        outputs.entitlement()
            .subscribeSafely { entitledPromotion ->
                this.adapter?.run {
                    // Is -1 when no promotion row exists; that value picks insert versus replace
                    // or remove below.
                    val indexOfEntitledPromotion = items.indexOfFirst { it.itemType() == "entitledPromotion" }
                    // Index of entitle promotion when user has it
                    if (entitledPromotion == null) {
                        if (indexOfEntitledPromotion != -1) {
                            // A list the adapter holds as an ArrayList is edited in place; any
                            // other list is copied, edited and assigned back, so items must be
                            // writable on the adapter.
                            if (items is ArrayList<*>) {
                                (items as ArrayList<AlraZoSectionItem>).removeAt(indexOfEntitledPromotion)
                            } else {
                                val list = ArrayList(items)
                                list.removeAt(indexOfEntitledPromotion)
                                items = list
                            }
                            // Example: with items [promotion, firstPackage], a null emission finds
                            // index 0, removes it and notifies removal at 0.
                            notifyItemRemoved(indexOfEntitledPromotion)
                        }
                    } else {
                        if (indexOfEntitledPromotion != -1) {
                            if (items is ArrayList<*>) {
                                (items as ArrayList<AlraZoSectionItem>)[indexOfEntitledPromotion] = entitledPromotion
                            } else {
                                val list = ArrayList(items)
                                list[indexOfEntitledPromotion] = entitledPromotion
                                items = list
                            }
                            // item is in the list so notify item changed
                            notifyItemChanged(indexOfEntitledPromotion)
                        } else {
                            // Insert entitled promotion at index 0
                            if (items is ArrayList<*>) {
                                (items as ArrayList<AlraZoSectionItem>).add(defaultIndex, entitledPromotion)
                            } else {
                                val list = ArrayList(items)
                                list.add(defaultIndex, entitledPromotion)
                                items = list
                            }
                            // Example: with items [hdInfographic, firstPackage] and no promotion
                            // row, the promotion becomes row 0 and the others move to 1 and 2.
                            notifyItemInserted(defaultIndex)
                        }

                    }
                }
            }
            .addTo(disposeBag)

        outputs.isHdSubscriptionSet()
            .subscribeSafely { isHDSubscriptionSet ->
                binding.rvAlraZo.removeItemDecoration(itemDecoration)
                itemDecoration = createItemDecoration(isHDSubscriptionSet)
                binding.rvAlraZo.addItemDecoration(itemDecoration)
            }
            .addTo(disposeBag)
    }

    override fun isTopFragment(): Boolean {
        // True only when resumed and the activity's last fragment is a HomeContainerFragment.
        return lifecycle.currentState == Lifecycle.State.RESUMED && rootActivity?.supportFragmentManager?.fragments?.lastOrNull() is HomeContainerFragment
    }

    override fun onSetupViews() {
        binding.toolbar.tvSmcText.text = localize("SMARTCARD")

        binding.tvHDSubscriptionReload.text = localize("RELOAD")

        binding.tvPurchaseTitle.text = localize("ALRAZO_PACKAGE_TITLE")

        binding.tvPurchaseReload.text = localize("RELOAD")

        // Starts with an empty ArrayList, so the entitlement handler can edit items in place until
        // updateItems replaces the list.
        adapter = AlraZoAdapter(arrayListOf(), context, localizer)
        itemDecoration = createItemDecoration(false)
        binding.rvAlraZo.addItemDecoration(itemDecoration)
        (binding.rvAlraZo.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvAlraZo.adapter = adapter

        binding.toolbar.toolbarWalletBalance.setOnMenuItemClickListener {
            when (it.itemId) {
                // Only the top-up item is consumed and returns true; any other item returns false
                // and is left unhandled.
                R.id.action_topup -> {
                    topUpEvents.onNext(Unit)
                }
                else -> return@setOnMenuItemClickListener false
            }
            return@setOnMenuItemClickListener true
        }

        binding.srlAlraZo.setOnRefreshListener {
            reloadEvents.onNext(Unit)
        }
        binding.srlAlraZo.setColorSchemeResources(R.color.dark_green_blue)
    }

    /**
     * Builds top offsets per adapter position; rows without a rule get -56 dp, which pulls them up
     * over the row above.
     */
    fun createItemDecoration(isHDSubscriptionSet: Boolean): SpacingDecoration {
        // Default spacing is -56 dp
        val defaultSpacing = dpFloatToPx(-56f, context)

        // Base spacing value
        val basePtv = 16
        val baseSpacingInPixel = dpToPx(basePtv, context)

        // HD Subscription icon spacing value
        val hdSubscriptionSpacing = when (isHDSubscriptionSet) {
            // Example: with HD set, positions 0, 1 and 2 get 16 dp, 0 dp and 16 dp and position 3
            // onward gets -56 dp; without it, only positions 0 and 1 get 16 dp.
            true -> dpToPx(0, context)
            false -> baseSpacingInPixel
        }

        val spacingRules: HashMap<Int, Int> = if (isHDSubscriptionSet) {
            hashMapOf(
                Pair(0, baseSpacingInPixel),
                Pair(1, hdSubscriptionSpacing),
                Pair(2, baseSpacingInPixel)
            )
        } else {
            hashMapOf(
                Pair(0, baseSpacingInPixel),
                Pair(1, baseSpacingInPixel)
            )
        }

        return SpacingDecoration(defaultSpacing, spacingRules)
    }

    override fun onSetupBindings() {
        val viewModel = viewModel ?: return
        // Each input is built once here from the adapter as it is at this moment; if the adapter
        // is still null, the click inputs become empty streams.
        val disposable = viewModel.bindEvents(object : EntitlementViewEvent(rootState) {
            override val goBack: Observable<Unit> = onBackPressedEvents()

            override val reload: Observable<Unit> = Observable.mergeArray(
                reloadEvents,
                binding.tvHDSubscriptionReload.clickEvents(),
                binding.tvPurchaseReload.clickEvents()
            )

            override val login = positiveClicks

            // Fed by the menu item, and delayed(1500L) is applied before the view model sees it.
            override val topUp: Observable<Unit> = topUpEvents.delayed(1500L)

            // A Package row click counts as an HD click only for the hdInfographic and
            // brownfieldHdNotSubscribed types, so it never also lands in the package stream below.
            override val hd: Observable<Unit> = adapter?.clicks
                ?.filterBy {
                    it.item is Entitlement.Package && it.action == "click" &&
                        ((it.item as AlraZoSectionItem).itemType() == "hdInfographic" ||
                            (it.item as AlraZoSectionItem).itemType() == "brownfieldHdNotSubscribed")
                }
                ?.mapBy { }
                ?: Observable.empty()

            // Package rows of the firstPackage, otherPackage or noPackage types pass through with
            // their package; other Package types reach neither this stream nor hd.
            override val `package`: Observable<Entitlement.Package> = adapter?.clicks
                ?.filterBy {
                    it.item is Entitlement.Package && it.action == "click" &&
                        ((it.item as AlraZoSectionItem).itemType() == "firstPackage" ||
                            (it.item as AlraZoSectionItem).itemType() == "otherPackage" ||
                            (it.item as AlraZoSectionItem).itemType() == "noPackage")
                }
                ?.mapBy { it.item as Entitlement.Package }
                ?: Observable.empty()

            override val createAccount = accountActions()

            // Needs both an EntitledPromotion item and the entitledPromotion type; the payload is
            // dropped.
            override val promotions: Observable<Unit> = adapter?.clicks
                ?.filterBy {
                    it.item is EntitledPromotion && it.action == "click" &&
                        (it.item as AlraZoSectionItem).itemType() == "entitledPromotion"
                }
                ?.mapBy { }
                ?: Observable.empty()

            // Matches on the action alone, whatever the item's type.
            override val paymentHistory: Observable<Unit> = adapter?.clicks
                ?.filterBy { it.action == "clickTransactionHistory" }
                ?.mapBy { }
                ?: Observable.empty()
        })

        disposable?.addTo(disposeBag)
    }

    /**
     * The account screen's inputs under the names EntitledPromotionViewModel reads: each binding
     * is an appearance, pull-to-refresh and the reload texts refresh, a dialog's positive button
     * retries, the top-up menu item is the wallet tap, and the rows' clicks; links the root
     * receives are passed in.
     */
    abstract class EntitlementViewEvent(val deepLinks: com.badoo.reaktive.observable.Observable<app.domain.DeepLink>) : HomeContract.Listener {
        /**
         * Each getter reads the abstract input again on every access; errorRetries passes login
         * through without asReaktive.
         */
        val viewAppearances get() = createAccount.asReaktive()
        val refreshes get() = reload.asReaktive()
        val errorRetries get() = login
        val walletClicks get() = topUp.asReaktive()
        val hdBannerClicks get() = hd.asReaktive()
        val packageClicks get() = `package`.asReaktive()
        val promotionClicks get() = promotions.asReaktive()
        val transactionHistoryClicks get() = paymentHistory.asReaktive()
    }

    inner class SpacingDecoration(
        val defaultSpacing: Int,
        val specialSpacingRule: HashMap<Int, Int>
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // A view being removed can report RecyclerView.NO_POSITION; that key has no rule, so
            // it gets defaultSpacing.
            val itemPosition = parent.getChildAdapterPosition(view)

            // Only the top edge is set; left, right and bottom keep whatever value RecyclerView
            // passed in.
            outRect.top = specialSpacingRule[itemPosition] ?: defaultSpacing
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the adapter with the view so that later emissions and checks through adapter?.
        // become no-ops.
        adapter = null
    }

}
