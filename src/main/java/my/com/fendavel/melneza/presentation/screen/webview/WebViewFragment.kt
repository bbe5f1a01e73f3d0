package my.com.fendavel.melneza.presentation.screen.webview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.coordinator.BaseActivity
import app.coordinator.BaseFragment
import app.util.addTo
import com.badoo.reaktive.observable.subscribe
import my.com.fendavel.melneza.R
import viewmodel.WebViewRootViewModel

/**
 * The web view screen's page: the title and the page of the view model's latest event.
 */
class WebViewFragment : BaseFragment<WebViewRootViewModel, ViewBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.web_view_fragment, parent, false)
        return ViewBinding { root }
    }

    override fun onSetupViews() {
        // Links followed in the page open in the web view too.
        binding.root.findViewById<WebView>(R.id.wvWebView)!!.webViewClient = WebViewClient()
    }

    override fun onSetupBindings() {
        // The activity hands its back presses on instead of finishing: they go to the view model,
        // whose coordinator takes the screen back.
        (activity as? BaseActivity)?.backPressedSubject
            ?.subscribe { viewModel.backPresses.onNext(Unit) }
            ?.addTo(disposeBag)
    }

    override fun onBecomeActive() {
        viewModel.page.subscribe { event ->
            binding.root.findViewById<TextView>(R.id.tvWebViewTitle)!!.text = event.title.orEmpty()
            binding.root.findViewById<WebView>(R.id.wvWebView)!!.loadUrl(event.url)
        }.addTo(disposeBag)
    }
}
