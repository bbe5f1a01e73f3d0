/*
 * Serializable UI item carrying only a non-null title string.
 */
package app.ui.model

import java.io.Serializable

interface TextItem : Serializable {
    val title: String
}
