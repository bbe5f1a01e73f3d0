/*
 * Makes the edit text's background switch between a default drawable and an error drawable, and
 * restyles the error message. Both drawables can come from the NjoiTextInputLayout styleable or
 * from the setters. setError, setErrorEnabled and drawableStateChanged each lead to the background
 * swap or to styleErrorView. drawableStateChanged chooses by whether the error view shows text.
 */
package my.com.fendavel.melneza.presentation.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.textfield.TextInputLayout
import my.com.fendavel.melneza.R
import util.dpToPx

class NjoiTextInputLayout(context: Context, attributes: AttributeSet?) : TextInputLayout(context, attributes, 0) {

    private var defaultBackground: Drawable? = null
    private var errorBackground: Drawable? = null
    private var errorView: AppCompatTextView? = null

    init {
        // Index 0 holds the default background and index 1 the error background. recycle sits in
        // finally, so the typed array is released even if reading a drawable throws.
        context.obtainStyledAttributes(attributes, R.styleable.NjoiTextInputLayout).apply {
            try {
                getDrawable(0)?.let {
                    setDefaultBackgroundDrawable(drawable= it)
                }
                getDrawable(1)?.let {
                    setErrorBackgroundDrawable(drawable= it)
                }
            } finally {
                recycle()
            }
        }
    }

    private fun styleErrorView() {
        // If the error view is absent, every step below is skipped through safe calls.
        errorView = findViewById<AppCompatTextView>(R.id.textinput_error)
        val errorContainer = errorView?.parent as? FrameLayout
        val errorParams = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = 0
            leftMargin = 0
            topMargin = dpToPx(8, context)
            gravity = Gravity.CENTER
        }
        errorView?.apply {
            layoutParams = errorParams
            errorContainer?.setPadding(0, 0, 0, 0)
            setTextColor(ContextCompat.getColor(context, R.color.error_red))
            textSize = 12f
            includeFontPadding = true
            TextViewCompat.setTextAppearance(this, R.style.AppTheme_TextView_FontRegular)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
    }

    private fun showDefaultBackground() {
        editText?.background = defaultBackground
        // Clearing the colour filter removes any filter on the drawable, so the chosen drawable
        // shows as is.
        editText?.background?.clearColorFilter()
    }

    private fun showErrorBackground() {
        editText?.background = errorBackground
        editText?.background?.clearColorFilter()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val error = findViewById<TextView>(R.id.textinput_error)
        // A missing error view or blank error text falls back to the default background.
        if (error != null && error.text.isNotEmpty()) {
            showErrorBackground()
        } else {
            showDefaultBackground()
        }
    }

    fun setDefaultBackgroundDrawable(@DrawableRes drawableRes: Int) {
        defaultBackground = ContextCompat.getDrawable(context, drawableRes)
        defaultBackground?.let {
            setDefaultBackgroundDrawable(it)
        }
    }

    override fun setError(sequence: CharSequence?) {
        super.setError(sequence)
        // Null or empty text turns error display off before the default background returns.
        // Otherwise the message is styled before display is switched on, and setErrorEnabled
        // styles it again.
        if (sequence.isNullOrEmpty()) {
            isErrorEnabled = false
            showDefaultBackground()
        } else {
            showErrorBackground()
            styleErrorView()
            isErrorEnabled = true
        }
    }

    fun setErrorBackgroundDrawable(@DrawableRes drawableRes: Int) {
        // Only stores the drawable, which appears on the next error or drawable-state change.
        errorBackground = ContextCompat.getDrawable(context, drawableRes)
    }

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        styleErrorView()
    }

    fun setErrorBackgroundDrawable(drawable: Drawable) {
        errorBackground = drawable
    }

    fun setDefaultBackgroundDrawable(drawable: Drawable) {
        defaultBackground = drawable
        // Unlike the error setter, this applies the drawable at once when an edit text is
        // attached.
        editText?.background = defaultBackground
    }
}
