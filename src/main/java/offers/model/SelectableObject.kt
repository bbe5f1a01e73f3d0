/*
 * Pairs any value with a selection flag, which defaults to unselected.
 */
package offers.model

data class SelectableObject<T>(val data:T,val isSelected:Boolean = false)
