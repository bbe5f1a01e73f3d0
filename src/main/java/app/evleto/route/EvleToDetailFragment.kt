/*
 * Detail fragment that fixes the aspect ratios of its preview container and loading banner when
 * content loads, and labels the purchase button with localized subscribe text after the base
 * setup.
 */
package app.evleto.route

import androidx.constraintlayout.widget.ConstraintSet
import my.com.fendavel.melneza.databinding.FragmentEvleToDetailBinding as PromotionDetailBinding
import my.com.fendavel.melneza.presentation.screen.bundlepackdetail.BaseEvleToDetailFragment

class EvleToDetailFragment : BaseEvleToDetailFragment() {

    override fun loadContent() {
        // Display image with proper aspect-ratio
        (binding as PromotionDetailBinding).statusBinding.apply {
            val set = ConstraintSet()
            set.clone(rootLayout)
            // "H, 1.95 : 1" constrains the height from the width. A 390 px wide container becomes
            // 200 px tall. The clone copies current constraints, and applyTo is needed for the
            // change to take effect.
            set.setDimensionRatio(cvDetailPreviewContainer.id, "H, 1.95 : 1")
            set.applyTo(rootLayout)
        }
        // Set loading image with specific ratio
        (binding as PromotionDetailBinding).contentBinding.apply {
            val set = ConstraintSet()
            set.clone(bannerLayout)
            // Same height-from-width rule with a 1.8 ratio: a 360 px wide banner placeholder is
            // 200 px tall.
            set.setDimensionRatio(flDetailBannerLoadingItem.id, "H, 1.8 : 1")
            set.applyTo(bannerLayout)
        }
    }

    override fun onSetupViews() {
        // The base setup runs first, so the label set below is not overwritten by it.
        super.onSetupViews()
        (binding as PromotionDetailBinding).headerBinding.tvDetailPurchase.text =
            localize("DETAIL_PAGE_BUTTON_SUBSCRIBE_TITLE")
    }
}
