/*
 * Adds to the base detail fragment: after the base setup it labels the purchase button from a
 * localized key, and on load it fixes two views to set width-to-height ratios. Both methods need
 * binding set first, since the !! cast throws otherwise.
 */
package app.evleto.route

import androidx.constraintlayout.widget.ConstraintSet
import my.com.fendavel.melneza.databinding.FragmentEvleToDetailBinding as PromotionDetailBinding
import my.com.fendavel.melneza.presentation.screen.bundlepackdetail.BaseEvleToDetailFragment

class EvleToDetailFragment2 : BaseEvleToDetailFragment() {

    override fun onSetupViews() {
        super.onSetupViews()
        (binding!! as PromotionDetailBinding).apply {
            headerBinding.tvDetailPurchase.text = localize("DETAIL_PAGE_BUTTON_BUY_TITLE")
        }
    }

    override fun loadContent() {
        (binding!! as PromotionDetailBinding).apply {
            statusBinding.apply {
                val cloneSet = ConstraintSet()
                cloneSet.clone(rootLayout)
                // Cloning first keeps the existing constraints so that applyTo changes only the
                // ratio. "H" derives height from width, so a view 1690px wide becomes 1000px tall.
                cloneSet.setDimensionRatio(coordinatorLayout.id, "H, 1.69 : 1")
                cloneSet.applyTo(rootLayout)
            }

            contentBinding.apply {
                val cloneSet = ConstraintSet()
                cloneSet.clone(loadingContainer)
                cloneSet.setDimensionRatio(loadingItem.id, "H, 1.55 : 1")
                cloneSet.applyTo(loadingContainer)
            }
        }
    }
}
