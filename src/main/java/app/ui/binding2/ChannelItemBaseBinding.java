/*
 * Declares the data-binding contract for a channel list row. It holds the row's container, preview
 * card, logo image, preview frame and title views, plus the ContentSummary being shown, and leaves
 * the setter for that item to a subclass. The static inflate call is the entry point. It inflates
 * list_item_channel through DataBindingUtil, which builds the concrete binding registered for that
 * layout, so callers hold this type and never construct the subclass directly.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.ContentSummary;

public abstract class ChannelItemBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @androidx.annotation.NonNull
    public final com.google.android.material.card.MaterialCardView previewCard;
    @androidx.annotation.NonNull
    public final com.google.android.material.imageview.ShapeableImageView logoImage;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout previewFrame;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    /**
     * The item read by the subclass's executeBindings; while it is null, a null image URL is
     * passed to the loader.
     */
    public ContentSummary mChannelItem;

    public ChannelItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , com.google.android.material.card.MaterialCardView previewCard
        , android.widget.FrameLayout previewCardFrame
        , com.google.android.material.imageview.ShapeableImageView logoImage
        , android.widget.FrameLayout previewFrame
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.previewCard = previewCard;
        this.logoImage = logoImage;
        this.previewFrame = previewFrame;
        this.titleText = titleText;
    }

    /**
     * Implementations store the item, mark it dirty and schedule a rebind rather than updating
     * views at once.
     */
    public abstract void setChannelItem(@androidx.annotation.Nullable ContentSummary ChannelItem);

    /**
     * Inflates list_item_channel through data binding.
     */
    public static ChannelItemBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
        boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, my.com.fendavel.melneza.R.layout.list_item_channel, parent, attachToParent);
    }
}
