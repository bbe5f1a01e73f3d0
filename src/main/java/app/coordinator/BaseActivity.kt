package app.coordinator

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.badoo.reaktive.subject.Relay
import com.badoo.reaktive.subject.publish.PublishSubject
import handlers.ActivityResumeHandler

abstract class BaseActivity : AppCompatActivity() {

    /** Run on each resume by the activities that set it. */
    var resumeHandler: ActivityResumeHandler? = null

    /** The times of the back presses the activity hands on. */
    open val backPressedSubject: Relay<Long> = PublishSubject()

    /** Called once the content view is set; nothing to find by default. */
    open fun setupViews() {}

    /**
     * Sets or clears only the given bits, keeping the other flags. Attributes are reassigned so
     * the window applies the change.
     */
    fun setWindowFlag(bits: Int, on: Boolean) {
        val win = window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    protected fun setFullscreen() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // A translucent status bar would override statusBarColor, so the flag is cleared before
        // setting transparency.
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.statusBarColor = Color.TRANSPARENT
    }
}
