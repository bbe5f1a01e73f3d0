/*
 * Abstract data binding base for a home screen row of items. It stores the header, content and
 * footer layouts, the list with its page indicator, the loading overlay and the text views that a
 * subclass extracts from the inflated layout. It holds two bindable values, a SwimLaneConfig and a
 * subtitle string, and declares abstract setters setBannerItem and setTitleText. The static
 * inflate helper produces the binding registered for list_item_home_items.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SwimLaneConfig;
import my.com.fendavel.melneza.presentation.common.view.scrollingpagerindicator.IndefinitePagerIndicator;

public abstract class ScrollingPageBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonRow;
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final IndefinitePagerIndicator pageIndicator;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RelativeLayout actionBar;
    @NonNull
    public final LinearLayout sectionLayout;
    @NonNull
    public final FrameLayout loadingOverlay;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView moreText;
    @Bindable
    public SwimLaneConfig bannerItem;
    @Bindable
    public String subtitle;

    public static final int DEFAULT_FLAG = 0;

    /**
     * tableLayout is stored as contentLayout and indicatorLayout as footerLayout; callers must
     * follow this parameter order, which differs from the field order, and indexFlag goes to
     * ViewDataBinding as its local field count.
     */
    public ScrollingPageBindingBase(Object component, View view, int indexFlag, ConstraintLayout headerLayout, ConstraintLayout tableLayout, ConstraintLayout indicatorLayout,
                                      FrameLayout loadingOverlay, FrameLayout bannerContainer, LinearLayout sectionLayout, LinearLayout buttonRow, RelativeLayout actionBar,
                                      RecyclerView itemList, IndefinitePagerIndicator pageIndicator, TextView titleText,
                                      TextView subtitleText, TextView countText, TextView moreText) {
        // The superclass constructor runs first, before any of the view fields are assigned.
        super(component, view, indexFlag);
        this.headerLayout = headerLayout;
        this.contentLayout = tableLayout;
        this.footerLayout = indicatorLayout;
        this.loadingOverlay = loadingOverlay;
        this.bannerContainer = bannerContainer;
        this.sectionLayout = sectionLayout;
        this.buttonRow = buttonRow;
        this.actionBar = actionBar;
        this.itemList = itemList;
        this.pageIndicator = pageIndicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.moreText = moreText;
    }

    public abstract void setTitleText(@Nullable String subtitle);

    public abstract void setBannerItem(@Nullable SwimLaneConfig bannerItem);

    /**
     * Inflates list_item_home_items through data binding.
     */
    public static ScrollingPageBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
        boolean attachToParent) {
        // DataBindingUtil.inflate returns the binding registered for list_item_home_items, and
        // attachToParent has the same meaning as in LayoutInflater.inflate.
        return androidx.databinding.DataBindingUtil.inflate(inflater, my.com.fendavel.melneza.R.layout.list_item_home_items, parent, attachToParent);
    }
}
