package app.listing.scroll

/**
 * Told the adapter position a snapping list has settled on.
 */
interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
