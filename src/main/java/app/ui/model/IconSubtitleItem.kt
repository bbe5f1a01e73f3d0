/*
 * Serializable UI item with a Drawable icon, a nullable title and a required subtitle.
 */
package app.ui.model

import android.graphics.drawable.Drawable
import java.io.Serializable

interface IconSubtitleItem : Serializable {
    val icon: Drawable
    val title: String?
    val subtitle: String
}
