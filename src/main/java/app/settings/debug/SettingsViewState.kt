/*
 * Extension properties that expose the settings view model's state streams under property names.
 * Each getter forwards to the matching get call and returns its Observable unchanged, so reading a
 * property is the same as calling that method. They add no mapping, caching or combining.
 */
package app.settings.debug

import android.widget.CompoundButton
import app.domain.DeepLink
import app.model.ErrorType
import app.viewmodel.SettingsViewModel
import app.settings.feature.TopUpView
import com.badoo.reaktive.observable.Observable
import my.com.fendavel.melneza.presentation.common.view.CustomEventSwitch

// The view model's state read as properties.

val SettingsViewModel.viewState: TopUpView.ViewState get() = getViewState()

/**
 * These are get() properties, so every read calls the underlying getter again rather than keeping
 * the first result. Subscribers therefore see whatever that getter's stream emits.
 */
val TopUpView.ViewState.price: Observable<String> get() = getPrice()
val TopUpView.ViewState.ctaText: Observable<String> get() = getCtaText()
val TopUpView.ViewState.hint: Observable<String> get() = getHint()
val TopUpView.ViewState.message: Observable<String> get() = getMessage()
val TopUpView.ViewState.title: Observable<String> get() = getTitle()
val TopUpView.ViewState.subtitle: Observable<String> get() = getSubtitle()
val TopUpView.ViewState.label: Observable<String> get() = getLabel()
val TopUpView.ViewState.footer: Observable<String> get() = getFooter()
val TopUpView.ViewState.errorText: Observable<String> get() = getErrorText()
val TopUpView.ViewState.code: Observable<String> get() = getCode()
/**
 * target and navigation carry ErrorType values rather than text or flags, so they can be matched
 * on directly.
 */
val TopUpView.ViewState.target: Observable<ErrorType> get() = getTarget()
/**
 * The four Boolean streams (visible, enabled, verified and loading) are separate, so a view that
 * needs more than one of them must combine them itself.
 */
val TopUpView.ViewState.isVisible: Observable<Boolean> get() = getIsVisible()
val TopUpView.ViewState.isEnabled: Observable<Boolean> get() = getIsEnabled()
val TopUpView.ViewState.isVerified: Observable<Boolean> get() = getIsVerified()
val TopUpView.ViewState.isLoading: Observable<Boolean> get() = getIsLoading()
val TopUpView.ViewState.navigation: Observable<ErrorType> get() = getNavigation()

/** The links the app is asked to open. */
fun SettingsFragment.getRootState(): Observable<DeepLink> = rootState

/** The switch's current checked-change listener. */
val CustomEventSwitch.onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? get() = checkedChangeListener
