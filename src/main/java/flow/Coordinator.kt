package flow

/**
 * A screen flow that an activity starts once its views are set.
 */
interface Coordinator {
    fun start()
}
