/*
 * Shows a mixed list of entitlement rows in a RecyclerView, picking one of four layouts for each
 * row from the item's itemType string. getItemViewType turns that string into a numeric view type,
 * onCreateViewHolder inflates the matching binding, and each inner holder's bindItem fills the row
 * and turns taps into mapped events passed to a click handler. The adapter-wide flags
 * rebindPending and progressAnimationPending are shared by every infographic holder. updateItems
 * raises rebindPending, and the next full infographic bind clears both flags. All fixed labels
 * come from the adapter's localizationService.
 */
package my.com.fendavel.melneza.presentation.common.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.Observable
import my.com.fendavel.melneza.R
import app.model.EntitledPromotion
import my.com.fendavel.melneza.core.data.entity.Entitlement
import app.model.ItemTypeProvider
import app.localization2.Localizer
import app.ui.binding2.AlraZoTimerBinding as ListItemEntitledPromotionBinding
import app.ui.binding2.PackageDetailBinding as ListItemEntitlementBinding
import app.ui.binding2.InfographicBinding as ListItemEntitlementInfographicBinding
import app.ui.binding2.PackageItemBindingBase as ListItemEntitlementNoHdSubscriptionBinding
import my.com.fendavel.melneza.presentation.common.adapter.base.BaseAdapter
import my.com.fendavel.melneza.presentation.common.adapter.base.EventSink
import my.com.fendavel.melneza.presentation.common.view.customcircleindicator.CircleSegmentBar
import app.rx.bindCommand
import app.rx.mapEvents
import app.listing.adapter.PackageItemClickHandler as AdapterItemClickHandler
import app.listing.adapter.CircleBarPreDrawListener
import app.listing.adapter.EntitledPromotionClickHandler
import app.listing.adapter.InfographicClickHandler
import app.listing.adapter.NoSubscriptionClickHandler
import unnamed.IndexedItemMapper
import util.view.android.functions.colorize
import util.view.android.functions.dpToPx
import util.view.android.functions.setVisible
import util.view.android.functions.show
import util.view.android.functions.viewClicks

/**
 * context may be null here, but a package or notification-style row that reads it with !! can only
 * bind when it is non-null.
 */
class AlraZoAdapter (
    items: ArrayList<ItemTypeProvider>,
    context: Context?,
    val localizationService: Localizer
) : BaseAdapter<ItemTypeProvider, BaseAdapter.BaseViewHolder<ItemTypeProvider>>(items, context) {

    /**
     * Raised by updateItems and cleared after a full infographic bind. While it is set, an
     * infographic holder that has already drawn does a full redraw instead of taking its early
     * return. Because the flag belongs to the adapter, one holder's full bind clears it for every
     * holder.
     */
    var rebindPending : Boolean = false
    /**
     * Read and reset only by InfographicViewHolder. When it is true, the next early-return bind of
     * a drawn infographic replays animateProgress once.
     */
    var progressAnimationPending : Boolean = false

    /**
     * Set once the HD subscription has loaded; the infographic row is then redrawn.
     */
    var isHdSubscriptionLoaded : Boolean = false

    /**
     * Marks a rebind before handing the list to BaseAdapter, so infographic holders already on
     * screen redraw with the new data instead of returning early.
     */
    override fun updateItems(items: List<ItemTypeProvider>) {
        rebindPending = true
        super.updateItems(items)
    }

    /**
     * Maps itemType to the view type numbers that onCreateViewHolder switches on, so the two lists
     * must stay in step. For example, "hdInfographic" gives 101 and an InfographicViewHolder,
     * while any other string, such as "firstPackage" or "noPackage", falls to 103 and a
     * PackageViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].itemType) {
            "brownfieldHdNotSubscribed" -> 102
            "hdInfographic" -> 101
            "entitledPromotion" -> 104
            else -> 103
        }
    }

    /**
     * Each binding is inflated with attachToRoot false, since RecyclerView attaches the row
     * itself. Every view type other than 101, 102 and 104 builds a PackageViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            102 ->
                NoSubscriptionViewHolder(
                    ListItemEntitlementNoHdSubscriptionBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            104 -> EntitledPromotionViewHolder(
                ListItemEntitledPromotionBinding.inflate(inflater, parent, false)
            )
            101 ->
                InfographicViewHolder(
                    ListItemEntitlementInfographicBinding.inflate(inflater, parent, false)
                )
            else ->
                PackageViewHolder(
                    ListItemEntitlementBinding.inflate(inflater, parent, false)
                )
        }
    }

    /**
     * Common parent of the four row holders. Each read of adapter builds a new EventSink over the
     * same eventSource.
     */
    abstract inner class BaseEntitlementViewHolder(binding: ViewDataBinding) :
        BaseViewHolder<ItemTypeProvider>(binding) {

        /**
         * The adapter's event source, taking the events this holder forwards.
         */
        val adapter: EventSink
            get() = EventSink(eventSource)
    }

    inner class EntitledPromotionViewHolder(binding: ViewDataBinding) :
        BaseEntitlementViewHolder(binding) {

        /**
         * The item is stored even when it is not an EntitledPromotion, but only an
         * EntitledPromotion fills the row. Any other item leaves the recycled views as the
         * previous bind set them.
         */
        override fun bindItem(item: ItemTypeProvider) {
            this.item = item
            if (item is EntitledPromotion) {
                val entitledPromotionBinding = binding as ListItemEntitledPromotionBinding

                entitledPromotionBinding.timerModel = item
                entitledPromotionBinding.btnAlraZoEntitledPromotionSeeMore.text =
                    localizationService.localize("ENTITLED_PROMOTION_BUTTON_SEE_MORE")
                entitledPromotionBinding.tvAlraZoEntitledPromotionDeadline.text =
                    localizationService.localize("ENTITLED_PROMOTION_ALRAZO_DEADLINE")

                // Splits the remaining seconds into hours, minutes and seconds. For 3725 this
                // gives 1 hour, (3725 - 3600) / 60 = 2 minutes and 3725 % 60 = 5 seconds, shown as
                // 01, 02 and 05. Hours are not wrapped at 24, so 90000 shows 25, and padStart only
                // pads, so it never shortens a value of three or more digits.
                val calculatedTime = item.secondsUntilExpired

                val hours = (calculatedTime / 3600).toInt()
                val minutes = ((calculatedTime - hours * 3600) / 60).toInt()
                val seconds = (calculatedTime % 60).toInt()

                entitledPromotionBinding.seeMoreContainer.tvEntitledPromotionHours.text =
                    hours.toString().padStart(2, '0')
                entitledPromotionBinding.seeMoreContainer.tvEntitledPromotionMinutes.text =
                    minutes.toString().padStart(2, '0')
                entitledPromotionBinding.seeMoreContainer.tvEntitledPromotionSeconds.text =
                    seconds.toString().padStart(2, '0')

                entitledPromotionBinding.seeMoreContainer.tvEntitledPromotionHoursUnit.text =
                    localizationService.localize("HOURS")
                entitledPromotionBinding.seeMoreContainer.tvEntitledPromotionMinutesUnit.text =
                    localizationService.localize("MINUTES")
                entitledPromotionBinding.seeMoreContainer.tvEntitledPromotionSecondsUnit.text =
                    localizationService.localize("SECONDS")

                // A new click stream is built on every bind. Each tap becomes an
                // EntitledPromotionItemMapper event for this item and goes to an
                // EntitledPromotionClickHandler that holds this holder.
                entitledPromotionBinding.btnAlraZoEntitledPromotionSeeMore.viewClicks()
                    .mapEvents(EntitledPromotionItemMapper(item))
                    .bindCommand(onNext = EntitledPromotionClickHandler(this))
            }
        }
    }

    inner class InfographicViewHolder(binding: ViewDataBinding) :
        BaseEntitlementViewHolder(binding) {

        /**
         * Per-holder flag that stays false until this holder completes one full bind. After that,
         * later binds may take the early return below.
         */
        var infographicShown = false

        /**
         * Only an Entitlement.Package is drawn. Unlike the other holders, this one sets this.item
         * only on a full bind, so the early-return path keeps the item stored before.
         */
        override fun bindItem(item: ItemTypeProvider) {
            if (item is Entitlement.Package) {
                val infographicBinding = binding as ListItemEntitlementInfographicBinding

                // Already drawn: only replay the progress animation when one is pending
                if (infographicShown && !rebindPending) {
                    // The flag is reset straight after the call, so each request replays the
                    // animation once.
                    if (progressAnimationPending) {
                        infographicBinding.progressIndicator.animateProgress(
                            750,
                            true
                        )
                        progressAnimationPending = false
                    }
                    return
                }

                // From here on is the full bind, reached on a holder's first bind or whenever
                // rebindPending is set.
                this.item = item
                infographicBinding.tvInfographicTitle.text =
                    localizationService.localize("INFOGRAPHIC_MELNEZA")
                infographicBinding.btInfographicExtend.text = item.buttonText
                infographicBinding.btInfographicExtend.viewClicks()
                    .mapEvents(InfographicItemMapper(item))
                    .bindCommand(onNext = InfographicClickHandler(this))

                val progressBar = infographicBinding.progressIndicator
                progressBar.setBackgroundColor(
                    ResourcesCompat.getColor(
                        progressBar.resources,
                        R.color.dark_green_blue,
                        null
                    )
                )

                // The ring takes its threshold, maximum and current value from the item, and the
                // current progress also becomes its top text.
                progressBar.setSegmentedProgressThresholdValue(item.threshold)
                progressBar.setReverseProgressDirection(true)
                progressBar.maximumProgress = item.maximum
                progressBar.setProgress(item.progress)

                val resources = progressBar.resources

                val gradientColors = intArrayOf(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.pea_green,
                        null
                    ),
                    ResourcesCompat.getColor(
                        resources,
                        R.color.tealish,
                        null
                    )
                )

                progressBar.linearGradient = true
                progressBar.gradientColors = gradientColors
                progressBar.gradientMode = CircleSegmentBar.GradientMode.LINEAR
                progressBar.gradientPositions = null

                progressBar.setTopText(item.progress.toString())
                progressBar.setBottomText(localizationService.localize("INFOGRAPHIC_DAYS"))

                // Screens at density 1.5 or lower, for example 1.0 or 1.5, get the normal stroke
                // widths and the hdpi counter font size. Denser screens, such as 2.0 or 3.0, get
                // the large variants.
                if (resources.displayMetrics.density <= 1.5) {
                    progressBar.setWidthProgressBackground(
                        progressBar.context.resources.getDimension(R.dimen.default_background_stroke_width)
                    )
                    progressBar.setWidthProgressBarLine(
                        progressBar.context.resources.getDimension(R.dimen.default_stroke_width)
                    )
                    progressBar.setTextSize(
                        progressBar.context.resources.getDimensionPixelSize(R.dimen.font_size_njoi_counter_hdpi)
                    )
                } else {
                    progressBar.setWidthProgressBackground(
                        progressBar.context.resources.getDimension(R.dimen.default_background_stroke_width_large)
                    )
                    progressBar.setWidthProgressBarLine(
                        progressBar.context.resources.getDimension(R.dimen.default_stroke_width_large)
                    )
                    progressBar.setTextSize(
                        progressBar.context.resources.getDimensionPixelSize(R.dimen.font_size_njoi_counter)
                    )
                }

                progressBar.setCircleViewRightPadding(6.dpToPx(progressBar.context))
                progressBar.setTextColor(
                    ResourcesCompat.getColor(
                        progressBar.resources,
                        R.color.dark_green_blue,
                        null
                    )
                )
                progressBar.setTypefaceTopText(
                    ResourcesCompat.getFont(
                        progressBar.context!!,
                        R.font.poppins_bold
                    )
                )
                progressBar.setTypefaceBottomText(
                    ResourcesCompat.getFont(
                        progressBar.context!!,
                        R.font.poppins_regular
                    )
                )

                // The bar is hidden, then a new CircleBarPreDrawListener for it is added to the
                // root's view tree observer before the animation starts. A further listener is
                // added on every full bind of this holder.
                progressBar.show(false)
                val preDrawListener = CircleBarPreDrawListener(
                    progressBar,
                    infographicBinding
                )
                infographicBinding.root.viewTreeObserver.addOnPreDrawListener(preDrawListener)
                progressBar.animateProgress(750, true)

                // Marks this holder as drawn and clears both adapter-wide flags. Any other drawn
                // infographic holder bound after this takes the early return until updateItems
                // runs again.
                infographicShown = true
                rebindPending = false
                progressAnimationPending = false
            }
        }
    }

    inner class NoSubscriptionViewHolder(binding: ViewDataBinding) :
        BaseEntitlementViewHolder(binding) {
        /**
         * The package is set on the binding as its package variable, and taps on the placeholder
         * image become NoSubscriptionItemMapper events for this item.
         */
        override fun bindItem(item: ItemTypeProvider) {
            this.item = item
            if (item is Entitlement.Package) {
                val noSubscriptionBinding = binding as ListItemEntitlementNoHdSubscriptionBinding
                noSubscriptionBinding.`package` = item

                noSubscriptionBinding.ivNoSubscriptionPlaceholder.viewClicks()
                    .mapEvents(NoSubscriptionItemMapper(item))
                    .bindCommand(onNext = NoSubscriptionClickHandler(this))
            }
        }
    }

    inner class PackageViewHolder(binding: ViewDataBinding) :
        BaseEntitlementViewHolder(binding) {

        override fun bindItem(item: ItemTypeProvider) {
            this.item = item
            if (item is Entitlement.Package) {
                val detailBinding = binding as ListItemEntitlementBinding
                detailBinding.entitlement = item
                // The purchase container shows only when a purchase listing exists and the package
                // is not subscribed, and the image shows only when imageUrl is non-null.
                detailBinding.flPurchaseButtonContainer.show(item.purchaseListing != null && !item.isSubscribed)
                detailBinding.ivPackageImage.show((item.imageUrl != null))

                // A package with progress 0 gets the grey bar drawable, and any other value gets
                // the green gradient. context must be non-null here.
                detailBinding.pbPackageDuration.progressDrawable = context!!.getDrawable(
                    if (item.progress == 0) R.drawable.progress_bar_grey
                    else R.drawable.progress_bar_green_gradient
                )
                // Every branch sets both the text and the visibility of each label, because
                // holders are reused and a row must not keep state from its previous item.
                // firstPackage shows the labels and the package layout. noPackage shows the labels
                // with the coloured not-found text in place of the layout. Any other type hides
                // the labels and shows only the layout.
                when (item.itemType) {
                    "firstPackage" -> {
                        detailBinding.tvSubscriptionTypeLabel.text =
                            localizationService.localize("ALRAZO_PACKAGE_TITLE")
                        detailBinding.tvAlraZoTransactionHistory.text =
                            localizationService.localize("TRANSACTION_HISTORY")

                        detailBinding.tvSubscriptionTypeLabel.setVisible(true)
                        detailBinding.tvAlraZoTransactionHistory.setVisible(true)

                        detailBinding.clPackageLayout.setVisible(true)
                        detailBinding.tvNoPackageText.setVisible(false)
                        detailBinding.tvNoPackageText.text = ""
                    }
                    "noPackage" -> {
                        detailBinding.tvSubscriptionTypeLabel.text =
                            localizationService.localize("ALRAZO_PACKAGE_TITLE")
                        detailBinding.tvAlraZoTransactionHistory.text =
                            localizationService.localize("TRANSACTION_HISTORY")

                        detailBinding.tvSubscriptionTypeLabel.setVisible(true)
                        detailBinding.tvAlraZoTransactionHistory.setVisible(true)

                        detailBinding.clPackageLayout.setVisible(false)
                        detailBinding.tvNoPackageText.setVisible(true)
                        detailBinding.tvNoPackageText.text =
                            localizationService.localize("ALRAZO_PACKAGE_NOT_FOUND_CLICK_HERE")
                                .colorize(context!!, R.color.dark_pastel_green)
                    }
                    else -> {
                        detailBinding.tvSubscriptionTypeLabel.text = ""
                        detailBinding.tvAlraZoTransactionHistory.text = ""

                        detailBinding.tvSubscriptionTypeLabel.setVisible(false)
                        detailBinding.tvAlraZoTransactionHistory.setVisible(false)

                        detailBinding.clPackageLayout.setVisible(true)
                        detailBinding.tvNoPackageText.setVisible(false)
                        detailBinding.tvNoPackageText.text = ""
                    }
                }
                // Taps on the purchase button and on the not-found text are merged under index 0,
                // so their events carry the same index. Transaction history taps below use index
                // 1.
                Observable.mergeArray(
                    detailBinding.btnPurchase.viewClicks(),
                    detailBinding.tvNoPackageText.viewClicks()
                )
                    .mapEvents(
                        IndexedItemMapper(
                            index = 0,
                            item = item
                        )
                    )
                    .bindCommand(
                        onNext = AdapterItemClickHandler(
                            index = 0,
                            holder = this
                        )
                    )
                detailBinding.tvAlraZoTransactionHistory.viewClicks()
                    .mapEvents(
                        IndexedItemMapper(
                            index = 1,
                            item = item
                        )
                    )
                    .bindCommand(
                        onNext = AdapterItemClickHandler(
                            index = 1,
                            holder = this
                        )
                    )
            }
        }
    }
}
