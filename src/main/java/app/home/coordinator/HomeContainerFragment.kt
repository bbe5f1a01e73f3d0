/*
 * Hosts a four-page ViewPager2 that is steered by a bottom navigation bar and by a deeplink view
 * model. Taps on bar items become tab indexes pushed into two subjects, which onSetupBindings
 * hands to the view model along with the resumed, timeout and root-state streams. The view model
 * answers through its badgeCounts streams, which move the pager, keep the bar's selection in step
 * and show or remove the notifications badge. Swiping is switched off, so the page changes only
 * when code sets currentItem.
 */
package app.home.coordinator

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import app.coordinator.BaseFragment
import app.deeplink.presenter.DeeplinkContract
import app.domain.DeepLink
import app.ui.binding2.FragmentHomeContainerBinding
import com.badoo.reaktive.subject.publish.PublishSubject
import com.google.android.material.badge.BadgeDrawable
import app.util.PluginHelper
import extensions.mapBy
import extensions.subscribeBy
import my.com.fendavel.melneza.R
import com.badoo.reaktive.observable.Observable
import util.DisplayUtil

class HomeContainerFragment : BaseFragment<DeeplinkContract, FragmentHomeContainerBinding>() {
    
    /**
     * PublishSubject keeps no history, so a tab index pushed here before the view model subscribes
     * is lost.
     */
    private val selectedTabRelay: PublishSubject<Int> = PublishSubject<Int>()
    private val reselectedTabRelay: PublishSubject<Int> = PublishSubject<Int>()
    
    /**
     * Set only when adapterFactory is non-null, and cleared in onDestroyView; onSetupViews builds
     * a new one for the next view.
     */
    private var pagerAdapter: HomeContainerCoordinator.HomePagerAdapter? = null
    
    var adapterFactory: HomeContainerCoordinator? = null
    
    /**
     * Throws if read while the binding is null, which is before the view is created or after it is
     * destroyed.
     */
    private val homeBinding: FragmentHomeContainerBinding
        get() = binding!! as FragmentHomeContainerBinding
    
    override fun onBecomeActive() {
        (viewModel as DeeplinkContract.ViewModel?)
            ?.badgeCounts
            ?.run {
                // Each subscription goes into disposeBag, so it lives only as long as that bag.
                PluginHelper.addTo(
                    firstBadgeCount.subscribeBy(onError = ::handleOnError, onNext = {
                        homeBinding.vpHomeContainerPager.currentItem = it
                    }),
                    disposeBag
                )
                // The index moves the pager and selects the matching bar item. For example, 2
                // selects page 2 and Notifications, and 7 falls to 0, which matches none of the
                // four ids.
                PluginHelper.addTo(
                    secondBadgeCount.subscribeBy(onError = ::handleOnError, onNext = {
                        val containerBinding = homeBinding
                        containerBinding.vpHomeContainerPager.currentItem = it
                        val selectedItem = when (it) {
                            0 -> R.id.actionHomeContainerHome
                            1 -> R.id.actionHomeContainerAlraZo
                            2 -> R.id.actionHomeContainerNotifications
                            3 -> R.id.actionHomeContainerSettings
                            else -> 0
                        }
                        if (containerBinding.bnvHomeContainerBottomBar.selectedItemId != selectedItem) {
                            containerBinding.bnvHomeContainerBottomBar.selectedItemId = selectedItem
                        }
                    }),
                    disposeBag
                )
                // A positive count shows the badge on Notifications and zero or less removes it.
                // This stream has no error handler, unlike the two above.
                PluginHelper.addTo(
                    thirdBadgeCount.subscribeBy(onNext = {
                        val containerBinding = homeBinding
                        if (it > 0) {
                            val badge = containerBinding.bnvHomeContainerBottomBar
                                .getOrCreateBadge(R.id.actionHomeContainerNotifications)
                            val context = context
                            // Both offsets stay 0 when the fragment has no context; otherwise 6 dp
                            // and 5 dp are turned into pixels.
                            var horizontalOffset = 0
                            val verticalOffset: Int
                            if (context != null) {
                                horizontalOffset = DisplayUtil.dpToPxInt(6.0F, context)
                                verticalOffset = DisplayUtil.dpToPxInt(5.0F, context)
                            } else {
                                verticalOffset = 0
                            }
                            badge.horizontalOffset = horizontalOffset
                            badge.verticalOffset = verticalOffset
                            badge.backgroundColor = ResourcesCompat.getColor(resources, R.color.error_red, null)
                            badge.badgeTextColor = ResourcesCompat.getColor(resources, R.color.colorBackground, null)
                            badge.badgeGravity = BadgeDrawable.TOP_END
                        } else {
                            containerBinding.bnvHomeContainerBottomBar
                                .removeBadge(R.id.actionHomeContainerNotifications)
                        }
                    }),
                    disposeBag
                )
            }
    }
    
    override fun onSetupViews() {
        val containerBinding = homeBinding
        
        // Paging happens only through currentItem set in the badgeCounts handlers, never by
        // swiping.
        containerBinding.vpHomeContainerPager.isUserInputEnabled = false
        
        val bottomNavView = containerBinding.bnvHomeContainerBottomBar
        bottomNavView.menu.apply {
            getItem(0).title =
                localize("HOME_CONTAINER_BOTTOM_BAR_EXPLORE")
            getItem(1).title =
                localize("HOME_CONTAINER_BOTTOM_BAR_ALRAZO")
            getItem(2).title =
                localize("HOME_CONTAINER_BOTTOM_BAR_NOTIFICATION")
            getItem(3).title =
                localize("HOME_CONTAINER_BOTTOM_BAR_SETTINGS")
        }
        // A null tint list shows the menu icons in their own colours instead of a tint.
        bottomNavView.itemIconTintList = null
        // Returning false for an unknown id leaves the item unselected and emits nothing. Known
        // ids push their index 0–3 to selectedTabRelay.
        bottomNavView.setOnNavigationItemSelectedListener { menuItem ->
            val tabIndex = indexOfTab(menuItem.itemId)
            if (tabIndex == -1) {
                false
            } else {
                selectedTabRelay.onNext(tabIndex)
                true
            }
        }
        // Reselecting the current tab emits its index separately, so the view model can tell a
        // repeat tap from a switch.
        bottomNavView.setOnNavigationItemReselectedListener { menuItem ->
            val tabIndex = indexOfTab(menuItem.itemId)
            if (tabIndex != -1) {
                reselectedTabRelay.onNext(tabIndex)
            }
        }
        
        adapterFactory?.let {
            pagerAdapter = app.home.coordinator.HomePagerAdapter(this)
            homeBinding.vpHomeContainerPager.adapter = pagerAdapter
            // With four pages, a limit of 3 keeps every page within range of any current position
            // (for example, 0 to 3 is a distance of 3), so all of them stay loaded.
            homeBinding.vpHomeContainerPager.offscreenPageLimit = 3
            homeBinding.vpHomeContainerPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // An offset of 0 means the page has settled at position, not in the middle of
                    // a scroll.
                    if (positionOffset == 0F) {
                        pagerAdapter?.getFragmentAt(position)
                    }
                }
            })
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        pagerAdapter = null
    }
    
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeContainerBinding.inflate(inflater, container, false)
    
    /**
     * This mapping is the reverse of the one in the secondBadgeCount handler; -1 marks ids outside
     * the four tabs.
     */
    private fun indexOfTab(itemId: Int) = when (itemId) {
        R.id.actionHomeContainerHome -> 0
        R.id.actionHomeContainerAlraZo -> 1
        R.id.actionHomeContainerNotifications -> 2
        R.id.actionHomeContainerSettings -> 3
        else -> -1
    }
    
    override fun onSetupBindings() {
        (viewModel as DeeplinkContract.ViewModel?)
            ?.onViewEvent(object : ViewEventImpl {
                // mapBy with an empty lambda turns each timeout emission into Unit.
                override val timeoutEvents: Observable<Unit> =
                    observeTimeout().mapBy { }
                override val resumedEvents: Observable<Unit> =
                    observeResumed()
                override val selectedTabs: Observable<Int> =
                    selectedTabRelay
                override val reselectedTabs: Observable<Int> =
                    reselectedTabRelay
                override val rootState: Observable<DeepLink?> =
                    getRootState()
            })
            ?.let { PluginHelper.addTo(it, disposeBag) }
    }
}
