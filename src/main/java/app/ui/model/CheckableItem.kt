/*
 * Serializable UI item contract exposing a title and a checked flag.
 */
package app.ui.model

import java.io.Serializable

interface CheckableItem : Serializable {
    val title: String
    val isChecked: Boolean
}
