/*
 * Abstract data binding that keeps a movie detail layout's views in final fields, set once by the
 * constructor. It also holds the bound movie in a mutable field. Setting the movie goes through
 * setDetail, which a generated subclass implements. The three included sections are held as their
 * own bindings, so their inner views are reached through them.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.model.AFABDetail;

/**
 * Base of the movie detail data binding: its views, in the order the subclass passes them, and
 * the movie it shows.
 */
public abstract class BaseDetailBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorRoot;
    /**
     * bottomBar, bannerSection and topBannerBinding are bindings of included layouts, not views,
     * so their views are read from these objects.
     */
    public final PurchaseSectionBinding bottomBar;
    public final BannerLoadingBinding bannerSection;
    public final BannerImageBinding topBannerBinding;
    public final LinearLayout contentLayout;
    public final ToolbarBinding toolbarBinding;
    public final TextView descriptionText;
    public final TextView tvCast;
    /**
     * Not final and not set by the constructor, so it is null until a movie is bound.
     */
    public AFABDetail detail;

    /**
     * The argument order is fixed. Many parameters share the TextView type, so passing two of them
     * in swapped order still compiles but binds the wrong view.
     */
    public BaseDetailBinding(Object component, View view, int localFieldCount, CoordinatorLayout coordinatorRoot, PurchaseSectionBinding bottomBar, BannerLoadingBinding bannerSection, BannerImageBinding topBannerBinding, LinearLayout contentLayout, NestedScrollView contentScroll, ToolbarBinding toolbarBinding, TextView descriptionText, TextView actorsTitle, TextView tvCast, TextView durationTitle, TextView durationValue, TextView languageTitle, TextView languageValue, TextView subtitlesTitle, TextView subtitlesValue) {
        // Java requires the super call to come first; the data-binding base gets the component,
        // root view and local field count before any field is assigned.
        super(component, view, localFieldCount);
        this.coordinatorRoot = coordinatorRoot;
        this.bottomBar = bottomBar;
        this.bannerSection = bannerSection;
        this.topBannerBinding = topBannerBinding;
        this.contentLayout = contentLayout;
        this.toolbarBinding = toolbarBinding;
        this.descriptionText = descriptionText;
        this.tvCast = tvCast;
    }

    /**
     * Implementations store the movie, mark it dirty and schedule a rebind.
     */
    public abstract void setDetail(AFABDetail detail);
}
