package app.notification.feature

class ResetLoadingAction(val viewModel: r.c.a.g.d.a<Boolean>?)
    : Function0<Unit> {
    /**
     * Does nothing when no viewModel was given.
     */
    override fun invoke() {
        viewModel?.e(false)
    }

}
