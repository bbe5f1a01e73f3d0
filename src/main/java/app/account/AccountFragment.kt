package app.account

/**
 * The account tab of the home container is the AlraZo (my account) screen.
 */
typealias AccountFragment = app.alrazo.AlraZoFragment
