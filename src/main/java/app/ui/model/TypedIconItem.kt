/*
 * Serializable UI item holding an optional Serializable value, covariant in Type, plus a subtitle
 * and an icon.
 */
package app.ui.model

import android.graphics.drawable.Drawable
import java.io.Serializable

interface TypedIconItem<out Type : Serializable> : Serializable {
    val value: Type?
    val subtitle: String
    val icon: Drawable
}
