package my.com.fendavel.melneza.presentation.common.utility.keyboardvisibility

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.LifecycleOwner
import app.image.lifecycle.ConnectivityListener

/** A registration that can be undone. */
typealias Registration = app.image.lifecycle.Registration

/**
 * Tells a listener when the soft keyboard opens (true) or closes (false): the keyboard counts as
 * open while the window's visible frame is more than 15% shorter than its root view.
 */
object KeyboardVisibilityEvent {

    /** Listens until [lifecycleOwner] is destroyed. */
    fun setEventListener(activity: Activity, lifecycleOwner: LifecycleOwner, listener: ConnectivityListener) {
        val registration = registerEventListener(activity, listener)
        lifecycleOwner.lifecycle.addObserver(KeyboardVisibilityEventListener(lifecycleOwner, registration))
    }

    fun registerEventListener(activity: Activity, listener: ConnectivityListener): Registration {
        val content: View = activity.findViewById(android.R.id.content) ?: activity.window.decorView
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            private var wasOpen = false

            override fun onGlobalLayout() {
                val frame = Rect()
                content.getWindowVisibleDisplayFrame(frame)
                val rootHeight = content.rootView.height
                val isOpen = rootHeight - frame.height() > rootHeight * KEYBOARD_RATIO
                if (isOpen != wasOpen) {
                    wasOpen = isOpen
                    listener.onConnectivityChanged(isOpen)
                }
            }
        }
        content.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        return object : Registration {
            override fun unregister() {
                content.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        }
    }

    private const val KEYBOARD_RATIO = 0.15
}
