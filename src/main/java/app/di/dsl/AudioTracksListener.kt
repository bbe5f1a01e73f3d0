/*
 * Single-method callback receiving the list of audio tracks as AudioTrackInfo.
 */
package app.di.dsl

import app.di.dsl.model.AudioTrackInfo

fun interface AudioTracksListener          { fun onAudioTracks(tracks: List<AudioTrackInfo>) }
