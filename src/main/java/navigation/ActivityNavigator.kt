package navigation

import android.app.Activity

/**
 * The activity a coordinator navigates from, given to it with its parameters; the web view's
 * coordinator doesn't use it.
 */
class ActivityNavigator(val activity: Activity)
