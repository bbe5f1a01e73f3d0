/*
 * Serializable UI item with a Drawable icon, a required title and an optional subtitle.
 */
package app.ui.model

import android.graphics.drawable.Drawable
import java.io.Serializable

interface IconTitleItem : Serializable {
    val icon: Drawable
    val title: String
    val subtitle: String?
}
