package app.aboutus

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import d.a.a.a.b.a.aboutus.AboutUsContract
import app.coordinator.BaseFragment
import app.databinding.FragmentAboutUsBinding
import q.n
import q.x
import r.c.a.d.g0
import r.c.a.d.j2
import com.badoo.reaktive.observable.Observable
import r.g.a.f.L0
import r.g.a.f.Z

class AboutUsFragment : BaseFragment() {

    /**
     * Throws if _binding is null, so read it only while a binding exists.
     */
    private val binding: FragmentAboutUsBinding
        get() = _binding!! as FragmentAboutUsBinding

    /**
     * A null viewModel binds nothing; a non-null one of another type throws ClassCastException.
     */
    override fun bindState() {
        (viewModel as AboutUsContract?)?.content?.run {
            title.x { binding.toolbar.tvToolbarTitle.text = localize(it) }.L0(disposeBag)
            description.x { binding.tvAboutUsDescription.text = localize(it) }.L0(disposeBag)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // False: the container only supplies layout params, and the fragment host attaches the
        // view itself.
        return FragmentAboutUsBinding.inflate(inflater, container, false)
    }

    override fun onSetupBindings() {
        (viewModel as AboutUsContract?)?.handleEvent(object : AboutUsContract.ViewEvent {
            // Back button clicks merged with the screen timeout
            override val backOrTimeout: Observable<Unit> =
                g0.a(binding.toolbar.ibToolbarBack.Z(), observeTimeout().n { })
            override val viewReady: Observable<Unit> = j2(Unit)
        })?.L0(disposeBag)
    }
}
