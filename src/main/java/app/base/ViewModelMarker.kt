/*
 * Empty interface with no members; BaseViewModel implements it and AboutUsContract extends it.
 */
package app.base

interface ViewModelMarker
