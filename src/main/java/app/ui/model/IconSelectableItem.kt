/*
 * Serializable UI item with a Drawable icon, a subtitle and an optional status text.
 */
package app.ui.model

import android.graphics.drawable.Drawable
import java.io.Serializable

interface IconSelectableItem : Serializable {
    val icon: Drawable
    val subtitle: String
    val status: String?
}
