/*
 * Single-method callback receiving a playback speed together with an index.
 */
package app.di.dsl

fun interface PlaybackSpeedListener        { fun onPlaybackSpeedChanged(speed: Float, index: Int) }
