/*
 * Shows onboarding content pages in a RecyclerView. onCreateViewHolder inflates the onboarding
 * item binding into an OnboardingViewHolder, and bindItem gives the content to the binding's item
 * variable, where the layout's data binding expressions fill the view.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.OnboardingItemBaseBinding as ListItemOnboardingBinding
import app.model.OnboardingContent
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter

class OnboardingContentAdapter(
    items: List<OnboardingContent>,
    context: Context) : BaseAdapter<OnboardingContent, BaseAdapter.BaseViewHolder<OnboardingContent>>(items, context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OnboardingViewHolder(ListItemOnboardingBinding.inflate(inflater, parent, false))
    }

    inner class OnboardingViewHolder(binding: ViewDataBinding) : BaseViewHolder<OnboardingContent>(binding) {
        /**
         * The cast holds because onCreateViewHolder only builds these holders from this binding
         * class.
         */
        override fun bindItem(o: OnboardingContent) {
            item = o
            (binding as ListItemOnboardingBinding).item = o
        }
    }
}
