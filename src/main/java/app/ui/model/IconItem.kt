/*
 * Serializable UI item pairing a non-null title with a Drawable icon.
 */
package app.ui.model

import android.graphics.drawable.Drawable
import java.io.Serializable

interface IconItem : Serializable {
    val title: String
    val icon: Drawable
}
