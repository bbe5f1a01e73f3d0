/*
 * Implements FullscreenListener with no members of its own, so the interface's defaults apply.
 */
package app.player.listeners

import app.di.dsl.FullscreenListener

object NoOpPlayerListener : FullscreenListener
