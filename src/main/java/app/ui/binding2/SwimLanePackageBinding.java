/*
 * Base binding for a package card in a swim lane, exposing the card, the image and loader views
 * and three text views. It holds three bound variables: an OfferSummary and separate caption and
 * label strings. Each variable has its own setter, so the implementation can refresh only the
 * views that depend on it. The offer drives the image and subtitle, while caption and label each
 * drive one text view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.model.OfferSummary;

public abstract class SwimLanePackageBinding extends ViewDataBinding {
   public final ConstraintLayout root;
   public final MaterialCardView card;
   public final FrameLayout imageContainer;
   public final FrameLayout previewContainer;
   public final ShapeableImageView packageImage;
   public final FrameLayout loaderContainer;
   public final TextView labelView;
   public final TextView captionView;
   public final TextView subtitleView;
   /**
    * These three fields are public and mutable; write them through their setters, because a direct
    * write sets no dirty bit and the views keep their old content.
    */
   public OfferSummary swimLanePackage;
   public String caption;
   public String label;
   public static final int NO_FLAGS = 0;

   /**
    * Fields are stored as given; the implementation supplies them by slot position, so the
    * argument order must match its super call.
    */
   public SwimLanePackageBinding(Object component, View view, int localFieldCount, ConstraintLayout root, MaterialCardView card, FrameLayout imageContainer, FrameLayout previewContainer, ShapeableImageView packageImage, LinearLayout metaDataLayout, FrameLayout loaderContainer, TextView labelView, TextView captionView, TextView subtitleView) {
      super(component, view, localFieldCount);
      this.root = root;
      this.card = card;
      this.imageContainer = imageContainer;
      this.previewContainer = previewContainer;
      this.packageImage = packageImage;
      this.loaderContainer = loaderContainer;
      this.labelView = labelView;
      this.captionView = captionView;
      this.subtitleView = subtitleView;
   }

   /**
    * Setting the offer reloads the package image and subtitle but leaves the caption and label
    * views untouched.
    */
   public abstract void setSwimLanePackage(OfferSummary swimLanePackage);

   /**
    * Independent of the offer; it only updates captionView on the next pass.
    */
   public abstract void setCaption(String caption);

   /**
    * Independent of the offer; it only updates labelView on the next pass.
    */
   public abstract void setLabel(String label);

   /**
    * Inflates list_item_swim_lane_package through data binding.
    */
   public static SwimLanePackageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
       boolean attachToParent) {
       // The generic result is cast to SwimLanePackageBinding on return and throws
       // ClassCastException if the layout's binding is another type.
       return androidx.databinding.DataBindingUtil.inflate(inflater, my.com.fendavel.melneza.R.layout.list_item_swim_lane_package, parent, attachToParent);
   }
}
