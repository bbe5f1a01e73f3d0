package app.ui.orientation

/**
 * Orientation controller that is used in a ui activity
 */
interface OrientationController {

    /**
     * Takes a Configuration.ORIENTATION_* value; implementations may ignore it.
     */
    fun setOrientation(orientation: Int)

    fun enable()

    fun disable()

}
