/*
 * Declares the data-binding contract for a promotional content tile. It holds an image container,
 * a preview card, the preview frame, a play icon, a thumbnail and a loader container, plus the
 * PromotionalContent being shown. The subclass implements setSwimLaneItem and loads the item's
 * image into the thumbnail, passing the loader container along. inflate creates the subclass for
 * list_item_bundle_pack_detail_promotional_contents through DataBindingUtil.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.PromotionalContent;

public abstract class SwimLaneItemBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout imageContainer;
    @androidx.annotation.NonNull
    public final com.google.android.material.card.MaterialCardView previewCard;
    /**
     * In the subclass this is the layout's root view, taken from slot 0.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout previewFrame;
    @androidx.annotation.NonNull
    public final android.widget.ImageView playIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView thumbnail;
    /**
     * Handed to PluginHelper.loadImage together with the thumbnail on each rebind.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout loaderContainer;
    public PromotionalContent mSwimLaneItem;

    public SwimLaneItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout imageContainer
        , com.google.android.material.card.MaterialCardView previewCard
        , android.widget.FrameLayout previewFrame
        , android.widget.ImageView playIcon
        , android.widget.ImageView thumbnail
        , android.widget.FrameLayout loaderContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageContainer = imageContainer;
        this.previewCard = previewCard;
        this.previewFrame = previewFrame;
        this.playIcon = playIcon;
        this.thumbnail = thumbnail;
        this.loaderContainer = loaderContainer;
    }

    /**
     * Implementations store the item and schedule a rebind; a null item passes a null URL to the
     * image loader.
     */
    public abstract void setSwimLaneItem(@androidx.annotation.Nullable PromotionalContent SwimLaneItem);

    /**
     * Inflates list_item_bundle_pack_detail_promotional_contents through data binding.
     */
    public static SwimLaneItemBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
        boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, my.com.fendavel.melneza.R.layout.list_item_bundle_pack_detail_promotional_contents, parent, attachToParent);
    }
}
