/*
 * Pushes false into the presenter's loading subject each time it is invoked.
 */
package app.topup.state

class HideLoadingAction(
    val `this$0`: WalletPresenter,
) : Function0<Unit> {
    override operator fun invoke() {
        `this$0`.loading.onNext(false)
    }
}
