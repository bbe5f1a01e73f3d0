package compat

import android.graphics.Color
import android.view.View
import android.view.Window

/**
 * Before Android 11: the screen is laid out behind a transparent status bar, through the system UI
 * flags.
 */
fun configureLegacyWindow(window: Window) {
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    window.statusBarColor = Color.TRANSPARENT
}
