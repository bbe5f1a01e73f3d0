/*
 * Serializable UI item whose Drawable icon is required and whose title may be null.
 */
package app.ui.model

import android.graphics.drawable.Drawable
import java.io.Serializable

interface IconOnlyItem : Serializable {
    val icon: Drawable
    val title: String?
}
