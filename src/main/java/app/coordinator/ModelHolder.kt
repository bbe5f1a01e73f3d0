/*
 * Gives its holder a mutable viewModel of a ViewModelMarker type.
 */
package app.coordinator

import app.base.ViewModelMarker

interface ModelHolder<T: ViewModelMarker> {
    var viewModel: T
}
