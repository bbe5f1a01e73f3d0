package app.redirect

import app.topup.state.TopUpViewModel

/**
 * The top-up page's inputs as the wallet view model reads them.
 */
typealias RedirectViewEvent = TopUpViewModel.ViewEvent
