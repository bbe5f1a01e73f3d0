package dependencies

/**
 * What Koin gives a coordinator besides its parameters; the web view's coordinator takes nothing
 * from it.
 */
class CoordinatorDependencies
