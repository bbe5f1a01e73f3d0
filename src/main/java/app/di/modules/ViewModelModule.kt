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
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The screens: each contract's view model, and each fragment built with its view model already
 * set, as the coordinators ask Koin for them.
 */
val ViewModelModule = module {

    // View models, by the contract their screens use
    factory(definition = UpdateModelFactory) bind RootContract::class
    factory(definition = ListPresenterFactory) bind LaunchContract::class
    factory(definition = PresenterWrapperFactory) bind OnboardingContract::class
    factory(definition = ReportPresenterFactory) bind SmartCardContract::class
    factory(definition = CartPresenterFactory) bind HomeContract::class
    factory(definition = OrderPresenterFactory) bind TopUpView::class
    factory(definition = ListingModule) bind TopUpViewModel::class
    factory(definition = PaymentDetailsFactory) bind PromotionContract::class
    factory<DeeplinkContract> { (deepLink: DeepLink) -> DeeplinkPresenter(get(), deepLink, get()) }
    factory<PromotionProcessContract> { SwimLanePresenter(get(), get(), get(), get(), get()) }
    factory<ShoutoutContract> { ShoutoutPresenter(get(), get()) }
    factory<NotificationView> { NotificationPresenter(get(), get(), get()) }
    factory<NotificationContract> { (notification: Notification) -> NotificationViewModel(notification, get(), get()) }
    factory<TransactionContract> { TransactionPresenter(get(), get(), get()) }
    factory<AboutUsContract> { AboutUsViewModel() }
    factory<PurchaseViewModel> { (paymentQueryParam: PaymentQueryParam) ->
        PaymentStatusViewModel(paymentQueryParam, get(), get(), get(), get(), get())
    }

    // Start chain: landing, onboarding, smart-card login
    factory { LandingFragment().apply { viewModel = get<LaunchContract>() } }
    factory { OnboardingFragment().apply { viewModel = get<OnboardingContract>() } }
    factory { QuadaTraFragment().apply { viewModel = get<SmartCardContract>() } }

    // Home container and its tabs
    factory { params -> DetailScreenFactory(this, params) as HomeContainerFragment }
    factory { params -> SettingsScreenFactory2(this, params) as HomeFragment }
    factory { params -> DefaultScreenFactory(this, params) as AlraZoFragment }
    factory { params -> FilterScreenFactory(this, params) as SettingsFragment }

    // Screens opened from the home container
    factory { params -> SimpleScreenFactory(this, params) as MelneZaShoutOutFragment }
    factory { params -> ProfileFactory(this, params) as AboutUsFragment }
    factory { params -> AddOnListingFactory(this, params) as PaymentFragment }
}
