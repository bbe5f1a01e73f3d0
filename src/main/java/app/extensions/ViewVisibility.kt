package app.extensions

import app.util.PluginHelper
import android.view.View

/** VISIBLE when [visible], else GONE. */
fun View.setVisible(visible: Boolean) = PluginHelper.setVisible(this, visible)
