/*
 * Abstract data binding that holds an onboarding page's four views and its current content item.
 * The constructor hands the component and local field count to ViewDataBinding, then stores the
 * views. getItem returns mItem as the subclass left it. inflate goes through DataBindingUtil, so
 * the result is the binding class generated for the layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.OnboardingContent;

/**
 * Base for an onboarding page: its image, title and description. The subclass implements setItem
 * and binds the item's texts and image.
 */
public abstract class OnboardingItemBaseBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final RelativeLayout containerLayout;

    public final TextView descriptionText;

    public final TextView titleText;

    /**
     * Null until setItem is called.
     */
    @Bindable
    protected OnboardingContent mItem;

    public OnboardingItemBaseBinding(Object component, View view, int localFieldCount,
            ImageView imageView, RelativeLayout containerLayout, TextView descriptionText,
            TextView titleText) {
        super(component, view, localFieldCount);
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Nullable
    public OnboardingContent getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable OnboardingContent item);

    /**
     * Inflates list_item_onboarding through data binding.
     */
    public static OnboardingItemBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        // The generic return type is inferred as this class. If the layout's generated binding
        // does not extend it, the cast fails with ClassCastException on return.
        return androidx.databinding.DataBindingUtil.inflate(inflater, my.com.fendavel.melneza.R.layout.list_item_onboarding, parent, attachToParent);
    }
}
