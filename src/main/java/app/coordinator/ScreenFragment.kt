package app.coordinator

/**
 * Any screen fragment, whatever its view model and binding; the Koin screen definitions return it.
 */
typealias ScreenFragment = BaseFragment<*, *>
