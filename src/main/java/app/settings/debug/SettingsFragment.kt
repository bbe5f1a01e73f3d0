/*
 * Connects a settings layout to SettingsViewModel in both directions. Switch changes feed two
 * relays, and those relays plus row click streams are bundled into an input object that
 * onSetupBindings hands to the view model. onBecomeActive subscribes to the view-state streams and
 * writes their values into text views, dialogs, visibility and switch states. Every subscription
 * is added to disposeBag.
 */
package app.settings.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.util.addTo
import app.common.extensions.safeClicks
import app.common.extensions.setVisible
import app.rx.bind
import app.rx.mapEach
import app.coordinator.BaseFragment
import app.ui.binding2.FragmentSettingsBinding
import app.viewmodel.SettingsViewModel
import com.badoo.reaktive.subject.publish.PublishSubject
import com.google.firebase.messaging.FirebaseMessaging

class SettingsFragment : BaseFragment<SettingsViewModel, ViewBinding>() {

    companion object {
        /**
         * Uses !! and then an unchecked cast, so it throws if binding is null or is not a
         * FragmentSettingsBinding.
         */
        fun getBinding(fragment: SettingsFragment): FragmentSettingsBinding {
            return fragment.binding!! as FragmentSettingsBinding
        }
    }

    /**
     * Emits Unit on any change of the production-API switch and drops the checked value;
     * toggleRelay, by contrast, carries the content-preview switch's new checked state.
     */
    val tapRelay: PublishSubject<Unit> = PublishSubject()
    val toggleRelay: PublishSubject<Boolean> = PublishSubject()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentSettingsBinding.inflate(inflater, container, false)

    override fun onSetupViews() {
        getBinding(this).swUseProductionApi.setOnCheckedChangeListener { _, _ -> tapRelay.onNext(Unit) }
        getBinding(this).swSettingsContentPreview.setOnCheckedChangeListener { _, isChecked -> toggleRelay.onNext(isChecked) }
    }

    override fun onSetupBindings() {
        val binding = getBinding(this)
        // Builds a fresh ObservableBindings on each call; when viewModel is null nothing is wired
        // and nothing is added to disposeBag.
        viewModel?.observeInput(ObservableBindings(binding, this))?.addTo(disposeBag)
    }

    override fun onBecomeActive() {
        viewModel?.viewState?.let { viewState ->

            viewState.price.bind { getBinding(this).tvSettingsSmartCardNumber.text = it }.addTo(disposeBag)

            viewState.ctaText.bind { getBinding(this).toolbar.tvToolbarTitle.text = localize(it) }.addTo(disposeBag)
            viewState.hint.bind { getBinding(this).tvSettingsBottomText.text = it }.addTo(disposeBag)
            viewState.message.bind { getBinding(this).tvSettingsSmartCardTitle.text = localize(it) }.addTo(disposeBag)
            viewState.title.bind { getBinding(this).tvSettingsTermsTitle.text = localize(it) }.addTo(disposeBag)
            viewState.subtitle.bind { getBinding(this).tvSettingsPrivacyTitle.text = localize(it) }.addTo(disposeBag)
            viewState.label.bind { getBinding(this).tvSettingsFaqTitle.text = localize(it) }.addTo(disposeBag)
            viewState.footer.bind { getBinding(this).tvSettingsContactUsTitle.text = localize(it) }.addTo(disposeBag)
            viewState.errorText.bind { getBinding(this).tvSettingsAboutUsTitle.text = localize(it) }.addTo(disposeBag)
            viewState.code.bind { getBinding(this).tvSettingsWhatsappTitle.text = localize(it) }.addTo(disposeBag)
            // Both target here and navigation further down open an alert dialog with the emitted
            // value.
            viewState.target.bind { showAlertDialog((it)) }.addTo(disposeBag)
            viewState.isVisible.bind {
                getBinding(this).llSettingsBackdoorContainer.setVisible(it)
                // Each true emission starts another token request and installs a new click
                // listener, so repeated true values repeat both.
                if (it) {
                    FirebaseMessaging.getInstance().token.addOnCompleteListener(
                        DeviceTokenListener(this)
                    )
                    getBinding(this).tvSettingsBackdoorDeviceToken.setOnClickListener(
                        CopyTokenClickListener(this)
                    )
                }
            }.addTo(disposeBag)
            viewState.isEnabled.bind {
                getBinding(this).llSettingsContentPreview.setVisible(it)
            }.addTo(disposeBag)
            viewState.isVerified.bind {
                with(getBinding(this).swUseProductionApi) {
                    // Update the switch without firing its listener
                    val listener = onCheckedChangeListener
                    // Without detaching, assigning isChecked would fire the listener and push a
                    // tapRelay event back to the view model, turning a state update into fresh
                    // input.
                    setOnCheckedChangeListener(null)
                    isChecked = it
                    setOnCheckedChangeListener(listener)
                }
            }.addTo(disposeBag)
            viewState.isLoading.bind {
                with(getBinding(this).swSettingsContentPreview) {
                    // Update the switch without firing its listener
                    val listener = onCheckedChangeListener
                    // Same detach pattern; otherwise a state-driven change would echo the value
                    // into toggleRelay.
                    setOnCheckedChangeListener(null)
                    isChecked = it
                    setOnCheckedChangeListener(listener)
                }
            }.addTo(disposeBag)
            viewState.navigation.bind {
                showAlertDialog(it)
            }.addTo(disposeBag)
        }
    }

    /**
     * Inner class so it can read the outer fragment's tapRelay and toggleRelay directly.
     */
    private inner class ObservableBindings(
        binding: FragmentSettingsBinding,
        private val fragment: SettingsFragment
    ) : SettingsViewModel.SettingsInput {

        /**
         * Each emission of the fragment's observeTimeout stream becomes a plain Unit event.
         */
        override val backPressedEvents = fragment.observeTimeout().mapEach { Unit }
        override val deviceTokenState = fragment.getRootState()
        /**
         * observableOf emits one Unit and then completes.
         */
        override val openRelay = com.badoo.reaktive.observable.observableOf(Unit)
        override val smartCardClicks = binding.rlSettingsSmartCard.safeClicks()
        override val termsClicks = binding.rlSettingsTerms.safeClicks()
        override val privacyClicks = binding.rlSettingsPrivacy.safeClicks()
        override val faqClicks = binding.rlSettingsFaq.safeClicks()
        override val contactUsClicks = binding.rlSettingsContactUs.safeClicks()
        override val whatsappClicks = binding.rlSettingsWhatsapp.safeClicks()
        override val aboutUsClicks = binding.rlSettingsAboutUs.safeClicks()
        override val productionApiState = fragment.positiveClicks
        override val contentPreviewState = fragment.negativeClicks
        /**
         * Passes 0L to safeClicks, where the other rows use its default argument.
         */
        override val bottomTextClicks = binding.tvSettingsBottomText.safeClicks(0L)
        /**
         * These are the same relay instances the switch listeners in onSetupViews push into.
         */
        override val tapRelayEvents = tapRelay
        override val toggleRelayEvents = toggleRelay
    }
}
