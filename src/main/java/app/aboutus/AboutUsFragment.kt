/*
 * Shows the about-us screen: it inflates FragmentAboutUsBinding, and once active it subscribes to
 * the view model's content title and description streams. It writes their localized text into the
 * toolbar title and the description view. During binding setup it hands the view model an event
 * object whose streams report back-or-timeout and readiness. Every subscription goes into
 * disposeBag, so its lifetime follows the base fragment's.
 */
package app.aboutus

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import d.a.a.a.b.a.aboutus.AboutUsContract
import app.coordinator.BaseFragment
import app.databinding.FragmentAboutUsBinding
import app.ui.binding.clicks
import com.badoo.reaktive.observable.map
import com.badoo.reaktive.observable.merge
import com.badoo.reaktive.observable.observableOf
import com.badoo.reaktive.observable.subscribe
import com.badoo.reaktive.observable.Observable
import app.util.addTo

class AboutUsFragment : BaseFragment<AboutUsContract, ViewBinding>() {

    override fun onBecomeActive() {
        // The cast relies on createBinding having produced a FragmentAboutUsBinding; any other
        // binding type throws ClassCastException.
        val binding = binding as FragmentAboutUsBinding
        (viewModel as AboutUsContract?)?.content?.run {
            title.subscribe { binding.toolbar.tvToolbarTitle.text = localize(it) }.addTo(disposeBag)
            description.subscribe { binding.tvAboutUsDescription.text = localize(it) }.addTo(disposeBag)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentAboutUsBinding.inflate(inflater, container, false)
    }

    override fun onSetupBindings() {
        val binding = binding as FragmentAboutUsBinding
        (viewModel as AboutUsContract?)?.handleEvent(object : AboutUsContract.ViewEvent {
            // Back button clicks merged with the screen timeout
            override val backOrTimeout: Observable<Unit> =
                merge(binding.toolbar.ibToolbarBack.clicks(), observeTimeout().map { })
            override val viewReady: Observable<Unit> = observableOf(Unit)
        })?.addTo(disposeBag)
    }
}
