/*
 * Abstract base for data bindings of a content detail screen that holds the views and section
 * bindings a subclass extracts from the inflated layout. It also holds a bindable ContentDetail
 * item and declares setItem for subclasses to implement. ChannelDetailBinding passes its mapped
 * views through the constructor and implements setItem by storing the item and scheduling a
 * rebind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ContentDetail;

public abstract class EvleToDetailBindingBase extends ViewDataBinding {
    /**
     * Section bindings marked Nullable are null when the layout has no view in the corresponding
     * slot; the NonNull fields are taken as given from the subclass.
     */
    @Nullable
    public final PurchaseSectionBinding bottomBar;
    @NonNull
    public final CoordinatorLayout coordinatorRoot;
    @Nullable
    public final BannerLoadingBinding bannerSection;
    @Nullable
    public final PromotionalContentsBinding promoSection;
    @NonNull
    public final BannerImageBinding topBannerBinding;
    @NonNull
    public final LinearLayout contentLayout;
    @Nullable
    public final ToolbarBinding toolbarBinding;
    @NonNull
    public final TextView descriptionText;
    @Bindable
    public ContentDetail item;
    public static final int DEFAULT_FLAG = 0;
    /**
     * The flag argument is the local field count passed on to ViewDataBinding; every other
     * argument is stored as received.
     */
    public EvleToDetailBindingBase(Object component, View view, int flag, CoordinatorLayout coordinatorRoot, PurchaseSectionBinding purchaseBinding, BannerLoadingBinding bannerLoadingBinding, PromotionalContentsBinding promotionContentBinding, BannerImageBinding topBanner, LinearLayout contentLayout, NestedScrollView contentScroll, ToolbarBinding toolbarBinding, TextView descriptionText) {
        super(component, view, flag);
        this.coordinatorRoot = coordinatorRoot;
        this.bottomBar = purchaseBinding;
        this.bannerSection = bannerLoadingBinding;
        this.promoSection = promotionContentBinding;
        this.topBannerBinding = topBanner;
        this.contentLayout = contentLayout;
        this.toolbarBinding = toolbarBinding;
        this.descriptionText = descriptionText;
    }

    public abstract void setItem(@Nullable ContentDetail item);
}
