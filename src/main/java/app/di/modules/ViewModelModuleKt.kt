/*
 * Registers the app's view models and fragments with Koin so that screens can be built and given
 * their dependencies by the container. Each viewModel block builds its class from one dependency
 * resolved by get(), and each fragment block builds a fragment for Koin's fragment support. The
 * string values at the top serve two purposes: they are qualifiers for several definitions of
 * SwimLaneContract and DetailPageView, and they are constructor arguments of the listing and
 * detail fragments. A screen's view model definition and its fragment are therefore paired only by
 * equal text, so keep both uses in step when renaming.
 */
package app.di.modules

import app.aboutus.AboutUsFragment
import app.screen.bundlelisting.BundleListingFragment
import app.channel.detail.ChannelDetailFragment
import app.channel.listing.ChannelListingFragment
import app.screen.customlisting.CustomListingFragment
import app.screen.detail.BundleDetailFragment
import app.screen.detail.DetailFragment
import app.screen.detail.MelneZaDetailFragment
import app.screen.detail.PackDetailFragment
import app.evleto.route.PromotionDetailFragment
import app.home.HomeFragment
import app.home.coordinator.HomeContainerFragment
import app.landing.LandingFragment
import app.movielisting.MovieListingFragment
import app.alrazo.AlraZoFragment
import app.notification.NotificationDetailFragment
import app.notifications.listing.NotificationListingFragment
import app.events.OnboardingFragment
import app.dradevan.swimlane.DradeVanFragment
import app.payment.PaymentFragment
import app.player.listeners.VideoPlayerFragment
import app.screen.promotionlisting.PromotionListingFragment
import app.quarolin.detail.PurchaseDialogFragment
import app.quarolin.detail.PurchaseFragment
import app.settings.debug.SettingsFragment
import app.melneza.shoutout.MelneZaShoutOutFragment
import app.quadatra.QuadaTraFragment
import app.redirect.TopUpFragment
import app.login.TransactionHistoryFragment
import d.a.a.a.b.a.aboutus.AboutUsContract
import app.deeplink.presenter.DeeplinkContract
import app.detail.page.DetailPageView
import app.home.entitlements.HomeContract
import app.notification3.NotificationContract
import app.landing2.LaunchContract
import app.notification.feature.NotificationView
import app.onboarding.OnboardingContract
import app.promotion.state.PromotionContract
import app.home.swimlane.PromotionProcessContract
import app.payment.status.viewmodel.PurchaseViewModel
import app.push.notification.PushNotificationViewModel
import app.viewmodel.root.RootViewModel
import app.settings.feature.TopUpView
import app.sfv.player.SfvContract
import app.auth.presenter.SmartCardContract
import app.home.swimlane2.SwimLaneContract
import app.viewmodel.texts.TextsContract
import app.topup.state.TopUpViewModel
import app.transaction.TransactionContract
import my.com.fendavel.melneza.presentation.screen.moviedetail.MovieDetailFragment
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val viewModelModule = module {
    // Qualifier names shared by the view model definitions and the fragments that resolve them
    val channelListingViewModel = "channelListingViewModel"
    val movieListingViewModel = "movieListingViewModel"
    val dradeVanViewModel = "dradeVanViewModel"
    val bundleListingViewModel = "bundleListingViewModel"
    val promotionListingViewModel = "promotionListingViewModel"
    val customListingViewModel = "customListingViewModel"
    val melneZaDetailViewModel = "melneZaDetailViewModel"
    val packDetailViewModel = "packDetailViewModel"
    val bundleDetailViewModel = "bundleDetailViewModel"
    val movieDetailViewModel = "movieDetailViewModel"
    val channelDetailViewModel = "channelDetailViewModel"
    val promotionDetailViewModel = "promotionDetailViewModel"

    // Unqualified definitions like this one are keyed only by their class, so each of these
    // classes may appear once here without a name. get() takes its argument type from the
    // constructor.
    viewModel { RootViewModel(get()) }

    viewModel { DeeplinkContract(get()) }

    viewModel { PromotionProcessContract(get()) }

    viewModel { HomeContract(get()) }

    viewModel { TextsContract(get()) }

    viewModel { TopUpView(get()) }

    viewModel { LaunchContract(get()) }

    viewModel { OnboardingContract(get()) }

    viewModel { SmartCardContract(get()) }

    viewModel { TopUpViewModel(get()) }

    // The six SwimLaneContract definitions differ only by qualifier, because Koin tells
    // definitions apart by type plus qualifier. For example, resolving SwimLaneContract with
    // named("movieListingViewModel") selects the next block, not this one.
    viewModel(named(channelListingViewModel)) { SwimLaneContract(get()) }

    viewModel(named(movieListingViewModel)) { SwimLaneContract(get()) }

    viewModel(named(dradeVanViewModel)) { SwimLaneContract(get()) }

    viewModel(named(bundleListingViewModel)) { SwimLaneContract(get()) }

    viewModel(named(promotionListingViewModel)) { SwimLaneContract(get()) }

    viewModel(named(customListingViewModel)) { SwimLaneContract(get()) }

    // DetailPageView follows the same scheme as SwimLaneContract, with one qualifier per detail
    // screen, including promotionDetailViewModel further down.
    viewModel(named(melneZaDetailViewModel)) { DetailPageView(get()) }

    viewModel(named(packDetailViewModel)) { DetailPageView(get()) }

    viewModel(named(bundleDetailViewModel)) { DetailPageView(get()) }

    viewModel(named(movieDetailViewModel)) { DetailPageView(get()) }

    viewModel(named(channelDetailViewModel)) { DetailPageView(get()) }

    // PromotionContract is unqualified and is a separate definition from the DetailPageView
    // registered for promotion detail just below.
    viewModel { PromotionContract(get()) }

    viewModel(named(promotionDetailViewModel)) { DetailPageView(get()) }

    viewModel { PushNotificationViewModel(get()) }

    viewModel { NotificationView(get()) }

    viewModel { PurchaseViewModel(get()) }

    viewModel { AboutUsContract(get()) }

    viewModel { SfvContract(get()) }

    viewModel { NotificationContract(get()) }

    viewModel { TransactionContract(get()) }

    // Fragment definitions create a new instance each time Koin resolves them. Those without
    // arguments need nothing from the container.
    fragment { HomeContainerFragment() }

    fragment { HomeFragment() }

    fragment { AlraZoFragment() }

    fragment { MelneZaShoutOutFragment() }

    fragment { SettingsFragment() }

    fragment { LandingFragment() }

    fragment { OnboardingFragment() }

    fragment { QuadaTraFragment() }

    fragment { TopUpFragment() }

    // Each listing fragment receives the same string that names one SwimLaneContract definition
    // above. For example, ChannelListingFragment gets "channelListingViewModel", matching the
    // channel listing qualifier.
    fragment { ChannelListingFragment(channelListingViewModel) }

    fragment { BundleListingFragment(bundleListingViewModel) }

    fragment { DradeVanFragment(dradeVanViewModel) }

    fragment { PromotionListingFragment(promotionListingViewModel) }

    fragment { CustomListingFragment(customListingViewModel) }

    fragment { MovieListingFragment(movieListingViewModel) }

    // DetailFragment is declared twice, so each declaration takes a qualifier built from another
    // fragment's simple class name. Renaming MelneZaDetailFragment or PackDetailFragment changes
    // that qualifier string.
    fragment(named(MelneZaDetailFragment::class.simpleName ?: "")) { DetailFragment(melneZaDetailViewModel) }

    // The qualifier here is the text "PackDetailFragment", but the fragment built is
    // DetailFragment carrying packDetailViewModel. A lookup by named("PackDetailFragment") for the
    // DetailFragment type therefore yields this instance.
    fragment(named(PackDetailFragment::class.simpleName ?: "")) { DetailFragment(packDetailViewModel) }

    // Unlike the two DetailFragment entries, these detail fragments are distinct classes, so they
    // need no qualifier.
    fragment { BundleDetailFragment(bundleDetailViewModel) }

    fragment { PromotionDetailFragment(promotionDetailViewModel) }

    fragment { ChannelDetailFragment(channelDetailViewModel) }

    // MovieDetailFragment comes from a separate package but follows the same pairing, taking
    // movieDetailViewModel.
    fragment { MovieDetailFragment(movieDetailViewModel) }

    // The purchase, payment, about, player, notification and transaction fragments below are built
    // without constructor arguments or qualifiers.
    fragment { PurchaseDialogFragment() }

    fragment { PurchaseFragment() }

    fragment { PaymentFragment() }

    fragment { AboutUsFragment() }

    fragment { VideoPlayerFragment() }

    fragment { NotificationListingFragment() }

    fragment { NotificationDetailFragment() }

    fragment { TransactionHistoryFragment() }
}
