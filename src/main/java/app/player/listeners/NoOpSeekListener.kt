/*
 * Implements SurfaceDestroyedListener with an empty body, so surface destruction gets only the
 * interface's defaults.
 */
package app.player.listeners

import app.di.dsl.SurfaceDestroyedListener

object NoOpSeekListener : SurfaceDestroyedListener {

}
