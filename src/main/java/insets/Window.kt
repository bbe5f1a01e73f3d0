package insets

import android.graphics.Color
import android.view.Window

/**
 * Android 11 and later: the screen is laid out behind a transparent status bar; views that fit the
 * system windows keep clear of it.
 */
fun configureWindow(window: Window) {
    window.setDecorFitsSystemWindows(false)
    window.statusBarColor = Color.TRANSPARENT
}
