/*
 * Serializable UI item with a required title, subtitle and Drawable icon.
 */
package app.ui.model

import android.graphics.drawable.Drawable
import java.io.Serializable

interface PlainIconItem : Serializable {
    val title: String
    val subtitle: String
    val icon: Drawable
}
