/*
 * Serializable UI item with a title, subtitle, description, Drawable icon and an integer count.
 */
package app.ui.model

import android.graphics.drawable.Drawable
import java.io.Serializable

interface IconDetailItem : Serializable {
    val title: String
    val subtitle: String
    val description: String
    val icon: Drawable
    val count: Int
}
