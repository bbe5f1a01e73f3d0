package consumer

import events.OpenWebViewEvent
import viewmodel.WebViewRootViewModel

/**
 * Hands each web view event to the view model. The number is the index its caller was given.
 */
class ViewModelEventConsumer(
    private val viewModel: WebViewRootViewModel,
    private val index: Int
) : (OpenWebViewEvent) -> Unit {
    override fun invoke(event: OpenWebViewEvent) {
        viewModel.open(event)
    }
}
