package app.base

/**
 * A view model contract (a ViewModelMarker).
 */
interface ViewModelContract : ViewModelMarker
