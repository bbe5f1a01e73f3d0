/*
 * Registers the app's screens with Koin as factory definitions, so each request builds a new
 * instance and nothing is shared between screens. View models and presenters are registered under
 * the contract their screens ask for. Fragments are built and then get their view model through a
 * nested get, passing on the caller's values with parametersOf. The listing and detail view models
 * are registered under string qualifiers, and the fragment definitions look them up by the same
 * strings. Values are read back by position, so each nested parametersOf must keep the order the
 * target definition destructures; a wrong type or count fails at resolution.
 */
package app.di.modules

import app.alrazo.AlraZoFragment
import app.auth.presenter.SmartCardContract
import app.deeplink.presenter.DeeplinkContract
import app.deeplink.presenter.DeeplinkPresenter
import app.domain.DeepLink
import app.events.OnboardingFragment
import app.home.HomeFragment
import app.home.coordinator.HomeContainerFragment
import app.home.entitlements.HomeContract
import app.home.shoutout.ShoutoutContract
import app.home.shoutout.ShoutoutPresenter
import app.home.swimlane.PromotionProcessContract
import app.home.swimlane.SwimLanePresenter
import app.landing.LandingFragment
import app.landing2.LaunchContract
import app.melneza.shoutout.MelneZaShoutOutFragment
import app.notification.feature.NotificationPresenter
import app.notification.feature.NotificationView
import app.notification3.NotificationContract
import app.notification3.NotificationViewModel
import app.onboarding.OnboardingContract
import app.payment.PaymentFragment
import app.payment.status.viewmodel.PaymentStatusViewModel
import app.payment.status.viewmodel.PurchaseViewModel
import app.promotion.state.PromotionContract
import app.quadatra.QuadaTraFragment
import app.root.viewmodel.RootContract
import app.settings.debug.SettingsFragment
import app.settings.feature.TopUpView
import app.topup.state.TopUpViewModel
import app.transaction.TransactionContract
import app.transaction.TransactionPresenter
import app.aboutus.AboutUsFragment
import app.model.PaymentQueryParam
import d.a.a.a.b.a.aboutus.AboutUsContract
import d.a.a.a.b.a.aboutus.AboutUsViewModel
import my.com.fendavel.melneza.core.data.entity.Notification
import app.channel.detail.ChannelDetailFragment
import app.channel.listing.ChannelListingFragment
import app.detail.page.DetailPageView
import app.dradevan.swimlane.DradeVanFragment
import app.evleto.route.EvleToDetailFragment
import app.evleto.route.EvleToDetailFragment2
import app.evleto.route.BundleDetailKeyProvider
import app.evleto.route.PromotionDetailFragment
import app.home.swimlane2.SwimLaneContract
import app.login.TransactionHistoryFragment
import app.model.ContentDetail
import app.movielisting.MovieListingFragment
import app.notification.NotificationDetailFragment
import app.notifications.listing.NotificationListingFragment
import app.player.listeners.VideoPlayerFragment
import app.quarolin.detail.PurchaseDialogFragment
import app.quarolin.detail.PurchaseFragment
import app.redirect.TopUpFragment
import app.sfv.player.SfvContract
import app.sfv.player.SfvViewModel
import app.swimlane.SwimLaneFragment
import my.com.fendavel.melneza.presentation.screen.moviedetail.MovieDetailFragment
import androidx.fragment.app.FragmentActivity
import app.navigation.FragmentRouter
import app.navigation.NavigationManager
import d.a.a.a.a.b.state.StateHolderImpl
import dependencies.CoordinatorDependencies
import factory.RequirementFactory
import flow.Coordinator
import my.com.fendavel.melneza.presentation.screen.webview.WebViewRootActivity
import my.com.fendavel.melneza.presentation.screen.webview.WebViewRootCoordinator
import navigation.ActivityNavigator
import viewmodel.WebViewRootViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import unnamed.EntityFactory
import unnamed.ModelFactory

/**
 * The screens: each contract's view model, and each fragment built with its view model already
 * set, as the coordinators ask Koin for them.
 */
val ViewModelModule = module {

    // View models, by the contract their screens use
    factory(definition = UpdateModelFactory) bind RootContract::class
    // Each bind adds the contract as a second type for its factory, so get<LaunchContract>() and
    // the other contract lookups resolve to these definitions.
    factory(definition = ListPresenterFactory) bind LaunchContract::class
    factory(definition = PresenterWrapperFactory) bind OnboardingContract::class
    factory(definition = ReportPresenterFactory) bind SmartCardContract::class
    factory(definition = CartPresenterFactory) bind HomeContract::class
    factory(definition = OrderPresenterFactory) bind TopUpView::class
    // TopUpViewModel resolves through this binding; the TopUpFragment definition below supplies
    // its only parameter, the redirect URL.
    factory(definition = ListingModule) bind TopUpViewModel::class
    // Both purchase screens resolve PromotionContract with four values: detail, fallback URL,
    // offer id and auto-redirect flag.
    factory(definition = PaymentDetailsFactory) bind PromotionContract::class
    // The caller's DeepLink is the single parameter, and it sits second among the presenter's
    // constructor arguments, between two injected dependencies.
    factory<DeeplinkContract> { (deepLink: DeepLink) -> DeeplinkPresenter(get(), deepLink, get()) }
    factory<PromotionProcessContract> { SwimLanePresenter(get(), get(), get(), get(), get()) }
    factory<ShoutoutContract> { ShoutoutPresenter(get(), get()) }
    factory<NotificationView> { NotificationPresenter(get(), get(), get()) }
    // The notification must come from the caller; NotificationDetailFragment's definition passes
    // on the one it receives.
    factory<NotificationContract> { (notification: Notification) -> NotificationViewModel(notification, get(), get()) }
    factory<TransactionContract> { TransactionPresenter(get(), get(), get()) }
    factory<AboutUsContract> { AboutUsViewModel() }
    // Asked for as PurchaseViewModel but built as PaymentStatusViewModel. The query can come from
    // the PaymentQueryParam builder in the deeplink presenter package, which maps payment id to
    // transaction id and heading to content title.
    factory<PurchaseViewModel> { (paymentQueryParam: PaymentQueryParam) ->
        PaymentStatusViewModel(paymentQueryParam, get(), get(), get(), get(), get())
    }

    // Start chain: landing, onboarding, smart-card login
    factory { LandingFragment().apply { viewModel = get<LaunchContract>() } }
    // The view model is resolved at build time, so each new fragment gets its own presenter.
    factory { OnboardingFragment().apply { viewModel = get<OnboardingContract>() } }
    factory { QuadaTraFragment().apply { viewModel = get<SmartCardContract>() } }

    // Home container and its tabs
    factory { params -> DetailScreenFactory(this, params) as HomeContainerFragment }
    // The caller's parameters reach the factory unchanged; if its result is not a HomeFragment,
    // the as-cast throws ClassCastException during resolution.
    factory { params -> SettingsScreenFactory2(this, params) as HomeFragment }
    factory { params -> DefaultScreenFactory(this, params) as AlraZoFragment }
    factory { params -> FilterScreenFactory(this, params) as SettingsFragment }

    // Screens opened from the home container
    factory { params -> SimpleScreenFactory(this, params) as MelneZaShoutOutFragment }
    factory { params -> ProfileFactory(this, params) as AboutUsFragment }
    factory { params -> AddOnListingFactory(this, params) as PaymentFragment }
    // It takes no parameters; its presenter is the TransactionContract definition above.
    factory { TransactionHistoryFragment().apply { viewModel = get<TransactionContract>() } }
    // The redirect URL is passed on as the single parameter of the TopUpViewModel binding.
    factory { (redirectUrl: String) ->
        TopUpFragment().apply { viewModel = get<TopUpViewModel> { parametersOf(redirectUrl) } }
    }

    // Notifications tab and a notification's detail
    factory { NotificationListingFragment().apply { viewModel = get<NotificationView>() } }
    // The notification given here is forwarded unchanged to the NotificationContract definition.
    factory { (notification: Notification) ->
        NotificationDetailFragment().apply { viewModel = get<NotificationContract> { parametersOf(notification) } }
    }

    // Short video player: video id, fallback title, analytics source
    factory<SfvContract> { (sfvId: String, fallbackTitle: String?, analyticsSource: String?) ->
        SfvViewModel(sfvId, fallbackTitle, analyticsSource, get(), get(), get())
    }
    // The three values are passed on in the same order the SfvContract definition destructures:
    // video id, fallback title, analytics source.
    factory { (sfvId: String, fallbackTitle: String?, analyticsSource: String?) ->
        VideoPlayerFragment().apply { viewModel = get<SfvContract> { parametersOf(sfvId, fallbackTitle, analyticsSource) } }
    }

    // Listings: each reads its title (and, for packages, the entitled promotion) from the caller
    // (the listing view models of the first commit, by qualifier)
    factory(named("channelListingViewModel")) { EntityFactory.FACTORY_0.invoke(this, it) as SwimLaneContract }
    // Each listing view model is built by invoking the factory with the current scope and the
    // caller's parameters (it), then cast to SwimLaneContract.
    factory(named("movieListingViewModel")) { EntityFactory.FACTORY_1.invoke(this, it) as SwimLaneContract }
    factory(named("dradeVanViewModel")) { EntityFactory.FACTORY_2.invoke(this, it) as SwimLaneContract }
    factory(named("bundleListingViewModel")) { EntityFactory.FACTORY_3.invoke(this, it) as SwimLaneContract }
    factory(named("promotionListingViewModel")) { EntityFactory.FACTORY_4.invoke(this, it) as SwimLaneContract }
    factory(named("customListingViewModel")) { EntityFactory.FACTORY_5.invoke(this, it) as SwimLaneContract }
    // The qualifier string must equal the one registered above, or Koin finds no definition; the
    // title is the only value passed on.
    factory { (title: String) ->
        ChannelListingFragment().apply { viewModel = get<SwimLaneContract>(named("channelListingViewModel")) { parametersOf(title) } }
    }
    factory { (title: String) ->
        MovieListingFragment().apply { viewModel = get<SwimLaneContract>(named("movieListingViewModel")) { parametersOf(title) } }
    }
    // SwimLaneFragment reads the promotion listing's view model.
    factory { (title: String) ->
        SwimLaneFragment().apply { viewModel = get<SwimLaneContract>(named("promotionListingViewModel")) { parametersOf(title) } }
    }
    // The factory is made with the qualifier of the dradeVan view model and invoked with the scope
    // and caller's parameters.
    factory { params -> DradeVanFactory("dradeVanViewModel")(this, params) as DradeVanFragment }
    // The string matches the bundle listing qualifier above; the result is cast to the header view
    // model of the melneza package.
    factory { params -> BundleListingFactory("bundleListingViewModel")(this, params) as app.melneza.header.HeaderViewModel }
    // Both texts may be null; they and the title are passed on in this order to the custom listing
    // view model.
    factory { (primaryText: String?, secondaryText: String?, title: String) ->
        app.landing.header.HeaderViewModel().apply {
            viewModel = get<SwimLaneContract>(named("customListingViewModel")) { parametersOf(primaryText, secondaryText, title) }
        }
    }

    // Detail pages: id, title, screen name, whether the page opened the app
    // (the page definitions of the first commit, by qualifier)
    factory(named("melneZaDetailViewModel")) { ModelFactory.FACTORY_0.invoke(this, it) as DetailPageView }
    // As with the listings, each detail view model is the factory's result for the scope and the
    // caller's parameters, cast to DetailPageView.
    factory(named("packDetailViewModel")) { ModelFactory.FACTORY_1.invoke(this, it) as DetailPageView }
    factory(named("bundleDetailViewModel")) { ModelFactory.FACTORY_2.invoke(this, it) as DetailPageView }
    factory(named("movieDetailViewModel")) { ModelFactory.FACTORY_3.invoke(this, it) as DetailPageView }
    factory(named("channelDetailViewModel")) { ModelFactory.FACTORY_4.invoke(this, it) as DetailPageView }
    factory(named("promotionDetailViewModel")) { ModelFactory.FACTORY_5.invoke(this, it) as DetailPageView }
    // The strings given to these two factories match the promotion and bundle detail qualifiers
    // registered just above.
    factory { params -> PromotionDetailScreenFactory("promotionDetailViewModel")(this, params) as PromotionDetailFragment }
    factory { params -> BundleDetailScreenFactory("bundleDetailViewModel")(this, params) as EvleToDetailFragment }
    // The package route passes itself; its key provider gives the five values the factory reads
    factory(named("EvleToDetailRoute")) { params ->
        PackDetailScreenFactory("packDetailViewModel")(this, BundleDetailKeyProvider(params.get())() as ParametersHolder) as EvleToDetailFragment2
    }
    // Unlike the other detail launchers it takes no id, only title, screen name and start-screen
    // flag, and passes all three to the melneZa detail view model.
    factory(named("NjoiDetailLauncher")) { (title: String?, screenName: String?, isStartScreen: Boolean?) ->
        EvleToDetailFragment2().apply {
            viewModel = get<DetailPageView>(named("melneZaDetailViewModel")) { parametersOf(title, screenName, isStartScreen) }
        }
    }
    // Id, title, screen name and start-screen flag are forwarded in this order to the channel
    // detail view model.
    factory { (id: String, title: String?, screenName: String?, isStartScreen: Boolean?) ->
        ChannelDetailFragment().apply {
            viewModel = get<DetailPageView>(named("channelDetailViewModel")) { parametersOf(id, title, screenName, isStartScreen) }
        }
    }
    // Same four values as the channel page, sent to the movie detail view model.
    factory { (id: String, title: String?, screenName: String?, isStartScreen: Boolean?) ->
        MovieDetailFragment().apply {
            viewModel = get<DetailPageView>(named("movieDetailViewModel")) { parametersOf(id, title, screenName, isStartScreen) }
        }
    }

    // Purchase: the content, the fallback link, the offer id (and for the sheet, auto-redirect)
    factory { (detail: ContentDetail, fallbackUrl: String, extraId: String?) ->
        PurchaseFragment().apply { viewModel = get<PromotionContract> { parametersOf(detail, fallbackUrl, extraId, false) } }
    }
    // The sheet takes auto-redirect from its caller, while the full-screen purchase fragment above
    // always passes false.
    factory { (detail: ContentDetail, fallbackUrl: String, extraId: String?, autoRedirect: Boolean) ->
        PurchaseDialogFragment().apply { viewModel = get<PromotionContract> { parametersOf(detail, fallbackUrl, extraId, autoRedirect) } }
    }

    // Web view screen (WebViewRootActivity, started with its URL and title): its view model, the
    // navigation manager of its fragments and its coordinator, from the activity's parameters
    factory { WebViewRootViewModel() }
    // Plain constructors; every request gets a new instance.
    factory { RequirementFactory() }
    factory { CoordinatorDependencies() }
    // The caller must pass the FragmentActivity; the router works on that activity's
    // supportFragmentManager.
    factory<NavigationManager>(named("webViewFragmentNavigationManager")) { (activity: FragmentActivity) ->
        FragmentRouter(activity.supportFragmentManager, activity)
    }
    // Four parameters are destructured but only the first and fourth are used; the middle two must
    // still be supplied so the activity arrives fourth. A new StateHolderImpl is made from that
    // activity on each request.
    factory<Coordinator>(named("nameWebViewRootCoordinator")) {
        (navigationManager: NavigationManager, _: ActivityNavigator, _: CoordinatorDependencies, activity: WebViewRootActivity) ->
        WebViewRootCoordinator(activity, navigationManager, StateHolderImpl(activity))
    }
}
