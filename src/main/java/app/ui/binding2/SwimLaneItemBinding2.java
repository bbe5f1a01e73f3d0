/*
 * Base binding for one swim-lane item. It exposes a card, an image container, two image views and
 * a loader container, plus the ContentSummary being shown. The implementation loads the summary's
 * image URL into one image view, with the loader container alongside, each time setSwimLaneObject
 * is called. Callers inflate, then set the object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.model.ContentSummary;
import my.com.fendavel.melneza.R;

public abstract class SwimLaneItemBinding2 extends ViewDataBinding {
   /**
    * Public and mutable, but only setSwimLaneObject sets the dirty bit that triggers an image
    * load; a direct write is not noticed.
    */
   public ContentSummary swimLaneObject;

   public final ConstraintLayout root;

   public final MaterialCardView previewCard;

   public final FrameLayout imageContainer;

   public final ImageView previewImage;

   public final ImageView playIcon;

   public final FrameLayout loaderContainer;

   public SwimLaneItemBinding2(Object component, View view, int localFieldCount, ConstraintLayout root, MaterialCardView previewCard,
      FrameLayout imageContainer, ImageView previewImage, ImageView playIcon, FrameLayout loaderContainer) {
      super(component, view, localFieldCount);
      this.root = root;
      this.previewCard = previewCard;
      this.imageContainer = imageContainer;
      this.previewImage = previewImage;
      this.playIcon = playIcon;
      this.loaderContainer = loaderContainer;
   }

   public static SwimLaneItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
      androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
      // inflateInternal with a null component inflates the layout and builds its generated
      // binding; the explicit cast throws ClassCastException if that binding is not a
      // SwimLaneItemBinding2.
      return (SwimLaneItemBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_swim_lane_object, parent, attachToParent, null);
   }

   /**
    * Implementations record the object, set a dirty bit and request a rebind.
    */
   public abstract void setSwimLaneObject(ContentSummary swimLaneObject);
}
