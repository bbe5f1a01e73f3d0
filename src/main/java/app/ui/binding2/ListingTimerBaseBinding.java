/*
 * Declares the data-binding contract for a row showing an EntitledPromotion: an optional included
 * timer layout, a deadline text and the promotion object. The setter is left to a subclass.
 * inflate builds the concrete binding for list_item_package_entitled_promotion through
 * DataBindingUtil.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.EntitledPromotion;

public abstract class ListingTimerBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Nullable because the subclass binds it only when the include's view is found, and passes
     * null otherwise.
     */
    @androidx.annotation.Nullable
    public final ListingTimerLayoutBinding timerLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView deadlineText;
    public EntitledPromotion mListingTimer;

    public ListingTimerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListingTimerLayoutBinding timerLayout
        , android.widget.TextView deadlineText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timerLayout = timerLayout;
        this.deadlineText = deadlineText;
    }

    /**
     * Implementations store the promotion and schedule a rebind; a null value sets the bound title
     * to null.
     */
    public abstract void setListingTimer(@androidx.annotation.Nullable EntitledPromotion ListingTimer);

    /**
     * Inflates list_item_package_entitled_promotion through data binding.
     */
    public static ListingTimerBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
        boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, my.com.fendavel.melneza.R.layout.list_item_package_entitled_promotion, parent, attachToParent);
    }
}
