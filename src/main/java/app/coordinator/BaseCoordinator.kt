/*
 * Base class that coordinators extend to open child coordinators and routes. attachCoordinator
 * asks the child for its data source, records the child in a local table and makes it the
 * StateHolder's state; the first event or error from that source removes it and puts this
 * coordinator back as state. The open and start helpers each build a specific child that shares
 * this coordinator's callbacks, navigation manager and state holder, then pass it through
 * attachCoordinator. bindView attaches a header child and turns its swim lane actions into
 * deeplink, custom tab or browser navigation. openCustomTab looks for a browser that supports
 * Custom Tabs once, caches its package in CustomTabsHelper, and falls back to openUrl when there
 * is none.
 */
package app.coordinator

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.DialogFragment
import app.base.ViewModelMarker
import app.evleto.route.EvleToDetailRoute
import app.evleto.route.EvleToSimpleRoute
import app.evleto.route.NjoiDetailLauncher
import app.evleto.route.PayloadDetailLauncher
import app.channel.detail.ChannelDetailRoute
import app.deeplink.fromDeeplinkPath
import app.home.HomeFragment
import app.deeplink.presenter.DeeplinkContract as HomeContainerContract
import app.deeplink.presenter.DeeplinkContract.DeeplinkEvent as HomeContainerEvent
import app.home.coordinator.HomeContainerFragment
import app.home.swimlane.PromotionProcessContract
import app.home.swimlane2.SwimLaneContract.SwimLaneAction
import app.landing.header.HeaderComponent
import app.model.EntitledPromotion
import app.model.SwimLaneConfig
import app.moviedetail.MovieDetailScreen
import app.navigation.NavigationManager
import app.dradevan.swimlane.SwimLaneViewModel
import app.player.listeners.VideoPlayerPresenter
import app.redirect.RedirectPresenter
import app.sfv.player.SfvContract
import d.a.a.a.a.b.state.DataSource
import d.a.a.a.a.b.state.StateHolder
import app.topup.state.TopUpViewModel
import app.util.CustomTabsHelper
import app.util.addTo
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.take
import java.util.ArrayList
import java.util.Dictionary
import java.util.Hashtable
import my.com.fendavel.melneza.presentation.common.utility.selvovo.DisposeBag

/**
 * Base for screen coordinators. Each child opened through attachCoordinator becomes the current
 * state of the shared StateHolder until its data source emits its first event or an error. After that the
 * child is dropped and this coordinator becomes current again.
 */
abstract class BaseCoordinator<T : Any> constructor(
    protected val componentCallbacks: ComponentCallbacks,
    protected val navigationManager: NavigationManager,
    protected val coordinatorManager: StateHolder
) : Identifiable<T> {

    /**
     * Tag for the Store and Release debug lines written by attachCoordinator.
     */
    private val tag: String = BaseCoordinator::class.java.simpleName
    /**
     * Children that are attached now, keyed by the id read once when each was attached; each entry
     * is removed on the child's first event or error. Hashtable rejects null keys and values, and
     * both the id string and the coordinator are non-null here.
     */
    private val coordinators: Dictionary<String, Any> = Hashtable()

    /**
     * Returns the child's full data source, so callers still see every event. The first onNext,
     * or an error before it, is used here to release the child.
     */
    protected fun <V : Any> attachCoordinator(coordinator: BaseCoordinator<V>): DataSource<V> {
        // Each child supplies its own source through the abstract createCoordinator; this same
        // instance is what the caller gets back.
        val dataSource = coordinator.createCoordinator()
        // getId() changes over time, so the same key is used for storing and releasing
        val coordinatorId = coordinator.getId()
        // The first onNext releases the child. An error is logged and also removes the child and
        // restores this coordinator as state.
        dataSource.events.take(1)
            .subscribe(onError = {
                logError(it)
                coordinators.remove(coordinatorId)
                coordinatorManager.setState(this)
            }, onNext = {
                Log.d(
                    tag,
                    "Release -> PreviousCoordinator: ${coordinatorManager.getState()?.getId() ?: "Root"}, CurrentCoordinator: ${getId()}"
                )
                coordinators.remove(coordinatorId)
                coordinatorManager.setState(this)
            })

        // Only logs which coordinator is being replaced; Root stands for a StateHolder with no
        // state yet.
        coordinatorManager.getState()?.let {
            Log.d(tag, "Store -> PreviousCoordinator: ${it.getId()}, CurrentCoordinator: ${coordinator.getId()}")
        } ?: Log.d(
            tag,
            "Store -> PreviousCoordinator: Root, CurrentCoordinator: ${coordinator.getId()}"
        )

        // These steps come after the subscription. If events emits synchronously during subscribe,
        // the release above has already run, so the child is still stored and made current here
        // and nothing releases it later.
        coordinators.put(coordinatorId, coordinator)
        coordinatorManager.setState(coordinator)

        return dataSource
    }

    /**
     * Attaches a child coordinator from a subclass; see attachCoordinator.
     */
    protected fun <V : Any> attach(coordinator: BaseCoordinator<V>): DataSource<V> =
        attachCoordinator(coordinator)

    /**
     * Each subclass builds the DataSource that attachCoordinator returns to callers; its events
     * stream decides when the coordinator is released.
     */
    protected abstract fun createCoordinator(): DataSource<T>

    /**
     * Not stored: each access asks the StateHolder for its DisposeBag, so bindView's subscription
     * lands in whatever bag the holder returns at that moment.
     */
    protected val disposeBag: DisposeBag
        get() = coordinatorManager.getDisposeBag()

    /**
     * Hands the URL to NavigationManager.navigate with a null second argument; openCustomTab also
     * uses this as its fallback.
     */
    protected fun openUrl(url: String) {
        navigationManager.navigate(url, null)
    }

    /**
     * Logs under the runtime subclass name, so the line shows which concrete coordinator failed; a
     * null message logs as an empty string.
     */
    fun logError(throwable: Throwable) {
        Log.e(javaClass.simpleName, "onError: ${throwable.message ?: ""}")
        throwable.printStackTrace()
    }

    /**
     * The error handler coordinators pass to their subscriptions: the error is logged.
     */
    fun handleOnError(throwable: Throwable) {
        logError(throwable)
    }

    /**
     * BaseFragment is checked first, so a view that matches both types goes to showFragment; a
     * ModelHolder of any other type is not shown.
     */
    fun showView(view: ModelHolder<*>) {
        when (view) {
            is BaseFragment<*, *> -> {
                navigationManager.showFragment(view)
            }
            is DialogFragment -> {
                navigationManager.showDialog(view)
            }
            else -> {
            }
        }
    }

    /**
     * Wraps the promotion in an EvleToSimpleRoute and attaches it, so it is the current state
     * until its first event.
     */
    protected fun openPromotion(
        promotionId: String,
        headerTitle: String = "",
        bmTitle: String? = null,
        isNewWindow: Boolean? = null
    ): DataSource<*> {
        val payloadCoordinator = EvleToSimpleRoute(
            promotionId,
            headerTitle,
            bmTitle,
            null,
            componentCallbacks,
            navigationManager,
            coordinatorManager
        )
        return attachCoordinator(coordinator = payloadCoordinator)
    }

    /**
     * Same flow as openPromotion, but the bundle id goes to a PayloadDetailLauncher.
     */
    protected fun openBundle(bundleId: String, headerTitle: String = "", bmTitle: String? = null, isNewWindow: Boolean? = null): DataSource<*> {
        val payloadCoordinator = PayloadDetailLauncher(
            bundleId, headerTitle, bmTitle, null,
            componentCallbacks,
            navigationManager,
            coordinatorManager
        )
        return attachCoordinator(coordinator = payloadCoordinator)
    }

    /**
     * Opens a SwimLaneViewModel child built from a header title and an optional EntitledPromotion.
     */
    protected fun openStatic(headerTitle: String = "",  condition: EntitledPromotion? = null): DataSource<*> {
        val swimLaneCoordinator = SwimLaneViewModel(
            headerTitle, condition,
            componentCallbacks,
            navigationManager,
            coordinatorManager
        )
        return attachCoordinator(coordinator = swimLaneCoordinator)
    }

    /**
     * forceOpenOfferFlow is handed to EvleToDetailRoute together with the package id and header
     * texts.
     */
    protected fun openPackage(
        packageId: String,
        headerTitle: String = "",
        subheader: String? = null,
        bundles: Boolean? = null,
        forceOpenOfferFlow: Boolean = false

    ): DataSource<*> {
        val packageCoordinator = EvleToDetailRoute(
            packageId, headerTitle, subheader, null, forceOpenOfferFlow,
            componentCallbacks,
            navigationManager,
            coordinatorManager
        )
        return attachCoordinator(coordinator = packageCoordinator)
    }

    /**
     * Takes no id; the header texts and isNewWindow go straight to NjoiDetailLauncher.
     */
    protected fun openHeaderOnly(headerTitle: String = "",  subheader: String? = null, isNewWindow: Boolean? = null): DataSource<*> {
        val njoiCoordinator = NjoiDetailLauncher(
            headerTitle, subheader, isNewWindow,
            componentCallbacks,
            navigationManager,
            coordinatorManager
        )
        return attachCoordinator(coordinator = njoiCoordinator)
    }

    protected fun openPackageAsset( packageAssetId: String, headerTitle: String = "", subheader: String? = null, bundles: Boolean? = null): DataSource<*> {
        val movieDetailCoordinator =
            MovieDetailScreen(packageAssetId, headerTitle, subheader, null,
                componentCallbacks,
                navigationManager,
                coordinatorManager
            )
        return attachCoordinator(coordinator = movieDetailCoordinator)
    }

    protected fun openChannel(channelId: String, headerTitle: String = "", bmTitle: String? = null, isNewWindow: Boolean? = null): DataSource<*> {
        val detailCoordinator = ChannelDetailRoute(
            channelId, headerTitle, bmTitle, null,
            componentCallbacks,
            navigationManager,
            coordinatorManager
        )
        return attachCoordinator(coordinator = detailCoordinator)
    }

    /**
     * Open so subclasses can route deeplinks another way; bindView calls it too, so an override
     * also changes how header actions navigate. By default it navigates the same way openUrl does.
     */
    protected open fun openDeeplink(deeplink: String,title: String? = null) {
        navigationManager.navigate(deeplink, null)
    }

    /**
     * The returned source is typed with SfvContract.Effect so callers can react to player effects;
     * like every attached child, the presenter is released on its first effect.
     */
    protected fun startSfv(
        sfvId: String,
        linearId: String?,
        channelTitle: String?
    ): DataSource<SfvContract.Effect> {
        val videoPlayerPresenter = VideoPlayerPresenter(
            sfvId, linearId, channelTitle,
            componentCallbacks, navigationManager, coordinatorManager
        )
        return attachCoordinator(videoPlayerPresenter)
    }

    /**
     * Callers get the redirect's TopUpViewModel actions; the first action releases the presenter.
     */
    protected fun startRedirect(redirectUrl: String): DataSource<TopUpViewModel.Action> {
        val redirectPresenter = RedirectPresenter(redirectUrl, componentCallbacks, navigationManager, coordinatorManager)
        return attachCoordinator(redirectPresenter)
    }

    /**
     * Use this for opening deeplink with displaying header
     */
    protected fun <V : ViewModelMarker, F : BaseFragment<V, *>> bindView(
        swimLaneConfig: SwimLaneConfig?,
        headerTitle: String?,
        view: F
    ) {
        // A non-null headerTitle builds the header from that title alone; otherwise the data
        // source and title come from swimLaneConfig, and a missing config or titleBm gives an
        // empty title.
        attachCoordinator(
            coordinator =
            if (headerTitle != null)
                HeaderComponent(
                    headerTitle, null, "",
                    componentCallbacks,
                    navigationManager,
                    coordinatorManager
                )
            else
                HeaderComponent(
                    null, swimLaneConfig?.dataSource, swimLaneConfig?.titleBm ?: "",
                    componentCallbacks,
                    navigationManager,
                    coordinatorManager
                )
        )
            .items
            .subscribe(onError = { logError(it) }, onNext = { output ->
                when (output) {
                    is SwimLaneAction.OpenInApp -> {
                        // Null means the in-app URL maps to no known deeplink type, and the action
                        // is dropped.
                        val type = fromDeeplinkPath(output.inAppUrl)
                        if (type!=null) {
                            // Navigable types go through openDeeplink. Any other type is handed to
                            // the fragment's own view model so it can be handled inside the
                            // screen.
                            if(type.isNavigable()){
                                openDeeplink(output.inAppUrl)

                            }else{
                                if (view is HomeFragment) {
                                    // A null view model ends handling of this item only; the
                                    // subscription keeps running.
                                    val viewModel =
                                        view.viewModel as PromotionProcessContract? ?: return@subscribe
                                    viewModel.effects?.onNext(PromotionProcessContract.PromotionEffect.DeeplinkEffect(output.inAppUrl))
                                } else if(view is HomeContainerFragment){
                                    val viewModel =
                                        view.viewModel as HomeContainerContract? ?: return@subscribe
                                    viewModel.events?.onNext(HomeContainerEvent.DeeplinkUpdated(type))
                                }
                            }


                        }

                    }

                    is SwimLaneAction.OpenWebview -> {
                        // requireActivity throws if the fragment is not attached to an activity
                        // when the action arrives.
                        openCustomTab(output.contentUrl, view.requireActivity())
                    }

                    is SwimLaneAction.OpenExternalBrowser -> {
                        // External browser links go through openUrl, while OpenExternal goes
                        // through the overridable openDeeplink; by default both end in
                        // navigationManager.navigate.
                        openUrl(output.externalUrl)
                    }

                    is SwimLaneAction.OpenExternal -> {

                        openDeeplink(output.externalUrl)

                    }
                    else -> {

                    }
                }
            }).addTo(disposeBag)


    }

    /**
     * Built from the class name and the current time in milliseconds, so it changes between calls,
     * while two calls in the same millisecond return the same id.
     */
    override fun getId(): String {
        return "${this::class.java.simpleName}-${System.currentTimeMillis()}"
    }

    /**
     * The browser search runs only while CustomTabsHelper has no cached package; once one is
     * cached, later calls skip every PackageManager query.
     */
    protected fun openCustomTab(url: String, activity: Activity) {
        val customTabsIntent = CustomTabsIntent.Builder().build()

        val uri = Uri.parse(url)
        // Opaque URIs without a host are not opened
        if (uri.host.isNullOrEmpty() && uri.isOpaque) {
            return
        }

        var packageName = CustomTabsHelper.packageNameToUse
        if (packageName == null) {
            // Look for a browser that supports Custom Tabs, preferring the default browser, then Chrome
            val packageManager = activity.packageManager
            // This URL is used only to ask which apps handle web links; nothing is opened with it.
            val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
            val defaultViewHandlerInfo = packageManager.resolveActivity(activityIntent, 0)
            val defaultViewHandlerPackageName =
                if (defaultViewHandlerInfo != null) defaultViewHandlerInfo.activityInfo.packageName else null

            // Keeps each web link handler that also answers the Custom Tabs service action.
            val resolvedActivityList = packageManager.queryIntentActivities(activityIntent, 0)
            val packagesSupportingCustomTabs = ArrayList<String>()
            for (info in resolvedActivityList) {
                val serviceIntent = Intent()
                serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
                serviceIntent.setPackage(info.activityInfo.packageName)
                if (packageManager.resolveService(serviceIntent, 0) != null) {
                    packagesSupportingCustomTabs.add(info.activityInfo.packageName)
                }
            }

            // With no candidate the cache stays null, so the search runs again on the next call
            // and this call falls back to openUrl.
            if (packagesSupportingCustomTabs.isEmpty()) {
                CustomTabsHelper.packageNameToUse = null
            } else if (packagesSupportingCustomTabs.size == 1) {
                CustomTabsHelper.packageNameToUse = packagesSupportingCustomTabs[0]
            } else {
                var useDefaultHandler = false
                if (!TextUtils.isEmpty(defaultViewHandlerPackageName)) {
                    // The default browser is only used when no app has a specialized handler for web links
                    var hasSpecializedHandler = false
                    try {
                        val handlers = activity.packageManager
                            .queryIntentActivities(activityIntent, PackageManager.GET_RESOLVED_FILTER)
                        if (handlers != null && handlers.size != 0) {
                            for (handler in handlers) {
                                val filter = handler.filter
                                // A handler counts as specialized only if its filter lists both
                                // data authorities and data paths, such as an app that claims
                                // paths on one site. Browsers that list neither are skipped.
                                if (filter == null || filter.countDataAuthorities() == 0
                                    || filter.countDataPaths() == 0 || handler.activityInfo == null
                                ) {
                                    continue
                                }
                                hasSpecializedHandler = true
                                break
                            }
                        }
                    } catch (e: RuntimeException) {
                        // A failed query is only logged, and hasSpecializedHandler stays false.
                        Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers")
                    }
                    useDefaultHandler = !hasSpecializedHandler
                            && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)
                }

                // Order of choice: the default browser, then the fixed package names checked in
                // turn. If none of them is a candidate, the cache stays null.
                if (useDefaultHandler) {
                    CustomTabsHelper.packageNameToUse = defaultViewHandlerPackageName
                } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
                    CustomTabsHelper.packageNameToUse = "com.android.chrome"
                } else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
                    CustomTabsHelper.packageNameToUse = "com.chrome.beta"
                } else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
                    CustomTabsHelper.packageNameToUse = "com.chrome.dev"
                } else if (packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {
                    CustomTabsHelper.packageNameToUse = "com.google.android.apps.chrome"
                }
            }
            packageName = CustomTabsHelper.packageNameToUse
        }


        // With no package the URL goes to openUrl; otherwise the intent is tied to that browser
        // and started from the given activity.
        if (packageName == null) {
            openUrl(url)
        } else {
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.intent.data = uri
            activity.startActivity(customTabsIntent.intent)
        }

    }


}
