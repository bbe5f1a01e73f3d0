package app.listing.adapter

import android.graphics.Typeface
import app.ui.text.TypefaceSpan

/**
 * A span setting the typeface; a font that failed to load falls back to the default bold.
 */
internal fun CustomTypefaceSpan(typeface: Typeface?) = TypefaceSpan(typeface ?: Typeface.DEFAULT_BOLD)
