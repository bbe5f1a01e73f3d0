/*
 * Single-method callback receiving a caption list whose element type is unconstrained.
 */
package app.di.dsl

fun interface CaptionsListListener         { fun onCaptionsList(captions: List<Any?>) }
