package app.tv.core.ui.shared.screen.launch

import android.net.Uri

/**
 * Launch-intent links that are not passed on to the root screen.
 */
object LaunchUris {
    /**
     * The empty link some launchers put on the intent.
     */
    val IGNORED: Uri = Uri.EMPTY
}
