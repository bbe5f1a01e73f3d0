package app.coordinator.manager

import d.a.a.a.a.b.state.DataSource

/**
 * A coordinator's data source under the name some coordinators give it.
 */
typealias Ravelin<T> = DataSource<T>
