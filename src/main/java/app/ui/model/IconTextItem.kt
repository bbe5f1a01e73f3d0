/*
 * Serializable UI item with a title, subtitle, description and icon, the same members as
 * DrawableItem.
 */
package app.ui.model

import android.graphics.drawable.Drawable
import java.io.Serializable

interface IconTextItem : Serializable {
    val title: String
    val subtitle: String
    val description: String
    val icon: Drawable
}
