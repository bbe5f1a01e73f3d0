package app.coordinator.manager

import d.a.a.a.a.b.state.DataSource

/**
 * A coordinator's output: its items and the events that release it.
 */
typealias Ravelin<T> = DataSource<T>
