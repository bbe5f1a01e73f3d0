/*
 * Adapter for onboarding pages that makes a list of more than one page look endless. It reports
 * Integer.MAX_VALUE items and maps each adapter position onto the real list with modulo. Holders
 * are inflated from item_onboarding_settings_view, filled in onBindViewHolder, and filled again on
 * attach if they still lack content. Two ObserverRegistry instances are exposed, one for content
 * listeners and one for selection listeners.
 */
package my.com.fendavel.melneza.onboarding

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import my.com.fendavel.melneza.R
import my.com.fendavel.melneza.common.adapter.BaseAdapter
import observers.ObserverRegistry
import onboardingbinding.OnboardingContentItemBinding
import onboardingholder.OnboardingContentViewHolder
import onboardingmodel.OnboardingContent
import recycler.ItemHolder

class OnboardingContentAdapter(
    list: ArrayList<OnboardingContent>,
    context: Context
) : BaseAdapter<OnboardingContent, OnboardingContentViewHolder>(context, list) {

    val contentObserver = ObserverRegistry()
    val selectionObserver = ObserverRegistry()

    // Binds a holder that was attached to the window without any content yet.
    override fun onViewAttachedToWindow(viewHolder: OnboardingContentViewHolder) {
        // Skips a holder whose position() is -1, and the emptiness check keeps the modulo below
        // from dividing by zero.
        if (viewHolder.boundItem == null && viewHolder.position() != -1 && items.isNotEmpty()) {
            viewHolder.restoreItem(items[viewHolder.position() % items.size])
        }
    }

    // With more than one page the list wraps around endlessly.
    override fun getItemCount() = if (items.size > 1) Integer.MAX_VALUE else items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = DataBindingUtil.inflate<OnboardingContentItemBinding>(inflater, R.layout.item_onboarding_settings_view, parent, false)
        return OnboardingContentViewHolder(this, binding)
    }

    override fun onBindViewHolder(viewHolder: OnboardingContentViewHolder, position: Int) {
        if (items.isNotEmpty()) {
            // With 3 pages, position 7 maps to items[7 % 3], which is items[1].
            viewHolder.setItem(items[position % items.size])
        }
    }
}
