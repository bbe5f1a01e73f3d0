/*
 * Serializable UI item with a non-null title, subtitle, description and Drawable icon.
 */
package app.ui.model

import android.graphics.drawable.Drawable
import java.io.Serializable

interface DrawableItem : Serializable {
    val title: String
    val subtitle: String
    val description: String
    val icon: Drawable
}
