/*
 * Single-method callback receiving the video width and height as integers.
 */
package app.di.dsl

fun interface VideoSizeChangedListener     { fun onVideoSizeChanged(width: Int, height: Int) }
