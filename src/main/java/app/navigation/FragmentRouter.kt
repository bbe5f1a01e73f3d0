package app.navigation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.domain.DeepLink
import my.com.fendavel.melneza.presentation.screen.root.RootActivity

/**
 * The screen stack of an activity (the root activity, the web view's): each screen is a fragment added over the previous ones
 * in the activity's content view, the last added is on top.
 */
class FragmentRouter(
    private val fragmentManager: FragmentManager,
    private val activity: FragmentActivity
) : NavigationManager {

    /** The screens shown and not yet dismissed, including those whose transaction is still pending. */
    private val screens = mutableListOf<Fragment>()

    /**
     * A link the app routes goes back to the root activity as a new intent; anything else, an app
     * link whose path no route takes included, opens in a browser.
     */
    override fun navigate(url: String, extra: Any?) {
        val uri = Uri.parse(url)
        val intent = if (DeepLink.parse(url).isRouted()) {
            Intent(Intent.ACTION_VIEW, uri, activity, RootActivity::class.java)
        } else {
            Intent(Intent.ACTION_VIEW, uri)
        }
        activity.startActivity(intent)
    }

    override fun showFragment(fragment: Fragment) {
        screens.add(fragment)
        fragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, fragment.javaClass.simpleName)
            .commit()
    }

    override fun showDialog(dialog: DialogFragment) {
        dialog.show(fragmentManager, dialog.javaClass.simpleName)
    }

    override fun dismiss(fragment: Fragment) {
        screens.remove(fragment)
        // A screen that is no longer added has nothing to remove.
        if (fragment.isAdded) {
            fragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        }
    }

    override fun show(fragment: Fragment) {
        dismiss(fragment)
    }

    override fun pushFragment(fragment: Fragment) {
        dismiss(fragment)
    }

    /**
     * With a single screen left, going back leaves the app; otherwise the screen on top goes, even
     * when the next one has been shown but not yet added.
     */
    override fun goBack() {
        val fragments = fragmentManager.fragments
        if (screens.size <= 1) {
            activity.finish()
        } else {
            fragments.lastOrNull()?.let { dismiss(it) }
        }
    }

    override fun navigateBack() {
        goBack()
    }

    /**
     * The screen on top is removed; a screen shown just before is added after it, since every
     * change is applied in order.
     */
    override fun finish() {
        fragmentManager.fragments.lastOrNull()?.let { dismiss(it) }
    }

    override fun reset() {
        val fragments = fragmentManager.fragments
        screens.clear()
        if (fragments.isNotEmpty()) {
            val transaction = fragmentManager.beginTransaction()
            fragments.forEach { transaction.remove(it) }
            transaction.commit()
        }
    }
}
