/*
 * Handles HomeFragment's toolbar menu: the top-up item emits on scrollToTopTrigger and reports the
 * click as consumed, and other items return false.
 */
package app.home

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import my.com.fendavel.melneza.R

class HomeToolbarMenuListener(val view: HomeFragment) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_topup -> {
                view.scrollToTopTrigger.onNext(Unit)
                true
            }
            else -> false
        }
    }
}
