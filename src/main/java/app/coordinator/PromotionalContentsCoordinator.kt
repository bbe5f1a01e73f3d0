/*
 * Base fragment for detail pages that show a horizontal, snapping row of promotional contents and
 * an offers footer. onSetupViews only calls the subclass's loadContent. From there the subclass
 * calls setupPromotionalRecycler to get an empty adapter to fill, and bindOffersFooter to show
 * prices, validity and button text.
 */
package app.coordinator

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.detail.page.DetailPageView
import app.listing.adapter.SpaceItemDecoration
import offers.model.OffersFooter
import app.util.setVisible
import app.util.sp
import my.com.fendavel.melneza.presentation.common.adapter.DetailPromotionalContentsAdapter

abstract class PromotionalContentsCoordinator<T : DetailPageView, U : ViewBinding> :
    BaseFragment<T, U>() {


    override fun onSetupViews() {
        loadContent()
    }

    protected abstract fun loadContent()

    protected fun localizeTitle(title: String) = localize(title)

    protected fun setupPromotionalRecycler(
        recyclerView: RecyclerView,
        color: Int
    ): DetailPromotionalContentsAdapter {
        // Makes each fling come to rest with one item snapped into place.
        val snapHelper = PagerSnapHelper()

        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val detailPromotionalContentsAdapter: DetailPromotionalContentsAdapter =
            DetailPromotionalContentsAdapter(
                mutableListOf(),
                requireContext(),
                localizer
            )
        recyclerView.adapter = detailPromotionalContentsAdapter
        snapHelper.attachToRecyclerView(recyclerView)
        // Only the right side gets padding, 31 through the sp helper; the other sides are 0.
        recyclerView.setPadding(
            0.sp(context),
            0.sp(context),
            31.sp(context),
            0.sp(context)
        )
        recyclerView.addItemDecoration(
            SpaceItemDecoration(
                requireContext(),
                -4,
                color,
                -12
            )
        )

        // The adapter starts with an empty list, so subclasses must add the items themselves.
        return detailPromotionalContentsAdapter


    }

    protected fun bindOffersFooter(
        offersFooter: OffersFooter,
        tvPrice: TextView,
        tvOriginalPrice: TextView,
        tvValidity: TextView,
        button: TextView
    ) {
        // A blank originalPrice, including one made only of whitespace, hides its view, but the
        // text is still assigned.
        tvOriginalPrice.setVisible(isVisible = !offersFooter.originalPrice.isBlank())
        tvOriginalPrice.text = offersFooter.originalPrice
        tvPrice.text = offersFooter.price
        tvValidity.text = offersFooter.validity
        button.text = offersFooter.ctaButtonText
    }
}
