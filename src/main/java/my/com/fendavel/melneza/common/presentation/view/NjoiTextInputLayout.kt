/*
 * Makes a Material text input swap its edit text between a default and an error background, and
 * restyles and centers its error label. setError and setErrorEnabled both run updateErrorView,
 * which finds the label by id and rewrites its layout and styling. drawableStateChanged picks the
 * background again from whether that label holds text.
 */
package my.com.fendavel.melneza.common.presentation.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.google.android.material.textfield.TextInputLayout

import my.com.fendavel.melneza.R

import util.dpToPx

class NjoiTextInputLayout(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs, 0) {
    var errorView: AppCompatTextView? = null
    var defaultBackground: Drawable? = null
    var errorBackground: Drawable? = null
    /**
     * Setting this only invalidates the view; the new visibility reaches the error label the next
     * time updateErrorView runs.
     */
    var errorTextVisibility = View.VISIBLE
        set(value) {
            field = value
            invalidate()
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NjoiTextInputLayout, 0, 0)
        try {
            typedArray.getDrawable(0)?.let { setDefaultBackgroundDrawable(it) }
            typedArray.getDrawable(1)?.let { setErrorBackgroundDrawable(it) }
            // Attribute value 1 hides the error text; 0, a missing attribute or any other value
            // keeps it visible.
            errorTextVisibility = when (typedArray.getInt(2, 0)) {
                0 -> View.VISIBLE
                1 -> View.GONE
                else -> View.VISIBLE
            }
        } finally {
            typedArray.recycle()
        }
    }

    fun updateErrorView() {
        errorView = findViewById(R.id.textinput_error)
        val errorViewContentParent = errorView?.parent as? FrameLayout

        val errorViewParams = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        with(errorViewParams) {
            // Drops any start offset, adds an 8 dp top gap and centers the label in its parent
            // FrameLayout.
            marginStart = 0
            leftMargin = 0
            topMargin = dpToPx(8, context)
            gravity = Gravity.CENTER
        }

        errorView?.apply {
            layoutParams = errorViewParams
            errorViewContentParent?.setPadding(0, 0, 0, 0)
            setTextColor(ContextCompat.getColor(context, R.color.red))
            textSize = 12f
            includeFontPadding = true
            visibility = errorTextVisibility
            TextViewCompat.setTextAppearance(this, R.style.ErrorTextLayout)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
    }

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)

        when {
            // A null or empty message counts as clearing the error: error display is turned off
            // and the default background returns.
            errorText != null && errorText.isNotEmpty() -> {
                editText?.background = errorBackground
                editText?.background?.clearColorFilter()
                updateErrorView()
                // This goes through the setErrorEnabled override, so updateErrorView runs a second
                // time.
                isErrorEnabled = true
            }

            else -> {
                isErrorEnabled = false
                editText?.background = defaultBackground
                editText?.background?.clearColorFilter()
            }
        }
    }

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        updateErrorView()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        val errorTextView: TextView? = findViewById(R.id.textinput_error)

        when {
            errorTextView != null && errorTextView.text.isNotEmpty() -> {
                editText?.background = errorBackground
                editText?.background?.clearColorFilter()
            }

            else -> {
                editText?.background = defaultBackground
                editText?.background?.clearColorFilter()
            }
        }
    }

    fun setErrorBackgroundDrawable(@DrawableRes backgroundRes: Int) {
        errorBackground = ContextCompat.getDrawable(context, backgroundRes)
    }

    fun setDefaultBackgroundDrawable(@DrawableRes backgroundRes: Int) {
        defaultBackground = ContextCompat.getDrawable(context, backgroundRes)

        // Delegates to the Drawable overload so the edit text is updated too; a resource that
        // resolves to null leaves the edit text untouched.
        defaultBackground?.let { setDefaultBackgroundDrawable(it) }
    }

    fun setDefaultBackgroundDrawable(drawable: Drawable) {
        defaultBackground = drawable
        editText?.background = defaultBackground
    }

    /**
     * Only stores the drawable; it reaches the edit text on the next setError with a message, or
     * on a drawable state change while error text is shown.
     */
    fun setErrorBackgroundDrawable(drawable: Drawable) {
        errorBackground = drawable
    }
}
