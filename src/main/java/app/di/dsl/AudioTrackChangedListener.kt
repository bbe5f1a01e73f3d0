/*
 * Single-method callback receiving an audio track index when the track changes.
 */
package app.di.dsl

fun interface AudioTrackChangedListener    { fun onAudioTrackChanged(index: Int) }
