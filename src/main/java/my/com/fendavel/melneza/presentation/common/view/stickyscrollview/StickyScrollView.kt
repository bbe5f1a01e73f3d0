package my.com.fendavel.melneza.presentation.common.view.stickyscrollview

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import layout.RootLayoutCallback
import my.com.fendavel.melneza.R
import provider.ContextProvider
import sticky.StickyAttributes
import sticky.StickyContainer
import stickyscroll.GlobalLayoutListener
import stickyscroll.ScrollViewListener
import stickyscroll.StickyScrollHelper
import stickyscroll.StickyViewLayoutCallback

/**
 * Custom sticky scroll view which sticks both a scrolling header and footer
 * Sticky header is the one which sticks as soon as its top reaches the user's view
 * Sticky footer is the one which sticks as soon as its top reaches the bottom of the screen when scrolled to the end
 */
class StickyScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs, 0) {

    companion object {
        const val DEFAULT_OFFSET = 0

        /**
         * Calculates total top position of provided view up to provided view's root
         */
        @JvmStatic
        fun computeTopInRoot(view: View): Int {
            val parent = view.parent
            // Recursion stops at the root's direct child, so the root's own top is never added.
            // Each ancestor below the root must be a View for the cast. Example: top 10 inside a
            // parent at top 30 gives 40.
            return if (parent == view.rootView) {
                view.top
            } else {
                computeTopInRoot(parent as View) + view.top
            }
        }
    }

    @JvmField
    var scrollListener: ScrollViewListener? = null

    @JvmField
    var footerView: View? = null

    @JvmField
    var headerView: View? = null

    @JvmField
    val stickyHelper = StickyScrollHelper(
        StickyContainer(this, 7),
        ContextProvider(context, DEFAULT_OFFSET),
        StickyAttributes(context, attrs, R.styleable.StickyScrollView)
    )

    init {
        viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(RootLayoutCallback(2, this, context), this))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        with(stickyHelper) {
            // Do not do any calculations if the flag for layout is updated because of inner content change
            if (!changed) {
                val footerTop = getFooterTop()
                if (isScrolling) {
                    // Once scrolling has happened, the footer position is recomputed instead.
                    // Example: scrollable height 2000, footer top 1500 and trigger distance 100
                    // give a sticky distance of 400.
                    footerTopPosition = footerTop - footerTopOffset
                    footerStickyDistance = scrollableHeight - footerTopPosition - sensorTriggerDistance
                } else {
                    updateSensorTriggerDistance(footerTop, sensorTriggerDistance)
                }

                // Update sticky footer calculation in-case size of footer changed
                val currentScrollY = (stickyContainer.view as StickyScrollView).scrollY
                this.checkScrollWithFooterSensor(currentScrollY)
            }

            headerView?.let {
                // The header uses its top within the scroll content, unlike the footer, which is
                // measured up to the root.
                this.scrollableTopPosition = computeTopInContent(it)
                this.checkScrollWithHeaderSensor((stickyContainer.view as StickyScrollView).scrollY)
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        when (state) {
            is Bundle -> {
                // These keys must match the ones written in onSaveInstanceState; any other state
                // type goes to super unchanged.
                stickyHelper.currentBottomInset = state.getInt("key_nav_bar_height_state")
                stickyHelper.isScrolling = state.getBoolean("key_scroll_state")
                super.onRestoreInstanceState(state.getParcelable("key_super_state"))
            }
            else -> {
                super.onRestoreInstanceState(state)
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            // The parent state is nested under its own key so that restore can unwrap it before
            // calling super.
            putParcelable("key_super_state", super.onSaveInstanceState())
            putBoolean("key_scroll_state", stickyHelper.isScrolling)
            putInt("key_nav_bar_height_state", stickyHelper.currentBottomInset)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        with(stickyHelper) {
            // Any scroll change marks the view as scrolling, which switches onLayout from updating
            // the trigger distance to recomputing the footer position.
            this.isScrolling = true
            this.checkScrollWithFooterSensor(t)
            this.checkScrollWithHeaderSensor(t)
        }

        scrollListener?.onScrollChanged(scrollY)
    }

    fun setFooterView(id: Int) {
        footerView = findViewById(id)
        // If the id is not found, no layout listener is added and the footer top falls back to
        // DEFAULT_OFFSET.
        footerView?.let { f ->
            f.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(StickyViewLayoutCallback(this, 0), f))
        }
    }

    fun setHeaderView(id: Int) {
        headerView = findViewById(id)
        headerView?.let { h ->
            h.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(StickyViewLayoutCallback(this, 1), h))
        }
    }

    fun setScrollViewListener(scrollViewListener: ScrollViewListener) {
        scrollListener = scrollViewListener
    }

    fun updateFooterPosition() {
        // The height is null when no footer view is set.
        val height = footerView?.measuredHeight
        val top = getFooterTop()
        stickyHelper.updateSensorTriggerDistance(top, height)
    }

    private fun computeTopInContent(view: View): Int {
        var top = view.top
        var parent = view.parent
        while (parent is View && parent != this && parent.parent != this) {
            top += parent.top
            parent = parent.parent
        }
        return top
    }

    private fun getFooterTop(): Int {
        return footerView?.let { f ->
            val top = computeTopInRoot(f)
            // Exclude the display cutout from the footer position
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                f.rootWindowInsets.displayCutout?.safeInsetTop ?: DEFAULT_OFFSET
            } else {
                // Before API 28 there is no cutout to subtract. Example: root top 1800 with an 80
                // px cutout inset gives 1720.
                DEFAULT_OFFSET
            }.let { offset ->
                top - offset
            }
        } ?: DEFAULT_OFFSET
    }
}
