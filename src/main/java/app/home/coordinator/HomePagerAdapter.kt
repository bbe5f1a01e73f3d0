package app.home.coordinator

/**
 * The container's pager adapter: the coordinator set as adapterFactory builds it, so each tab's
 * fragment comes from the coordinator.
 */
fun HomePagerAdapter(fragment: HomeContainerFragment): HomeContainerCoordinator.HomePagerAdapter =
    requireNotNull(fragment.adapterFactory).HomePagerAdapter(fragment)
