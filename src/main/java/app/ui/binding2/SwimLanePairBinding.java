/*
 * Declares the data-binding view holder for a swim-lane item that shows two content summaries side
 * by side. It exposes each slot's card, preview image, loader container and price text, and keeps
 * the two bound items in mItemOne and mItemTwo. Items change only through the abstract setters,
 * which a subclass implements together with the binding pass; inflate builds an instance from
 * list_item_swim_lane_pair.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.ContentSummary;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class SwimLanePairBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Content for the first slot; read during the binding pass, where null loads the first image
   * with a null url.
   */
  public ContentSummary mItemOne;

  /**
   * Content for the second slot; in SwimLanePairBindingImpl, null here hides
   * swimLaneContainerFrameDisabled and tvHomePairPrice2.
   */
  public ContentSummary mItemTwo;

  @NonNull public final MaterialCardView cvHomePairImageContainer1;

  @NonNull public final MaterialCardView cvHomePairImageContainer2;

  @NonNull public final ShapeableImageView ivContentPreview1;

  @NonNull public final ShapeableImageView ivContentPreview2;

  @NonNull public final FrameLayout pbSwimLaneObjectLoaderContainer1;

  @NonNull public final FrameLayout pbSwimLaneObjectLoaderContainer2;

  @NonNull public final ConstraintLayout swimLaneContainerFrame;

  @NonNull public final ConstraintLayout clHomePairWrapper1;

  @NonNull public final ConstraintLayout swimLaneContainerFrameDisabled;

  @NonNull public final TextView tvHomePairPrice1;

  @NonNull public final TextView tvHomePairPrice2;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Each view argument is stored as given; the many same-typed pairs (containers, cards, images,
   * prices) mean a swap compiles but binds the wrong slot.
   */
  public SwimLanePairBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull ConstraintLayout swimLaneContainerFrame,
      @NonNull ConstraintLayout clHomePairWrapper1,
      @NonNull ConstraintLayout swimLaneContainerFrameDisabled,
      @NonNull MaterialCardView cvHomePairImageContainer1,
      @NonNull MaterialCardView cvHomePairImageContainer2,
      @NonNull FrameLayout flSwimLaneItemPreviewContainer1,
      @NonNull ShapeableImageView ivContentPreview1,
      @NonNull ShapeableImageView ivContentPreview2,
      @NonNull FrameLayout pbSwimLaneObjectLoaderContainer1,
      @NonNull FrameLayout pbSwimLaneObjectLoaderContainer2,
      @NonNull TextView tvHomePairPrice1,
      @NonNull TextView tvHomePairPrice2) {
    super(bindingComponent, root, localFieldCount);
    this.swimLaneContainerFrame = swimLaneContainerFrame;
    this.clHomePairWrapper1 = clHomePairWrapper1;
    this.swimLaneContainerFrameDisabled = swimLaneContainerFrameDisabled;
    this.cvHomePairImageContainer1 = cvHomePairImageContainer1;
    this.cvHomePairImageContainer2 = cvHomePairImageContainer2;
    this.ivContentPreview1 = ivContentPreview1;
    this.ivContentPreview2 = ivContentPreview2;
    this.pbSwimLaneObjectLoaderContainer1 = pbSwimLaneObjectLoaderContainer1;
    this.pbSwimLaneObjectLoaderContainer2 = pbSwimLaneObjectLoaderContainer2;
    this.tvHomePairPrice1 = tvHomePairPrice1;
    this.tvHomePairPrice2 = tvHomePairPrice2;
  }

  public abstract void setItemOne(@Nullable ContentSummary itemOne);

  /**
   * In the implementation each setter raises only its own dirty bit, so changing one item leaves
   * the other slot's views untouched.
   */
  public abstract void setItemTwo(@Nullable ContentSummary itemTwo);

  /**
   * Inflates list_item_swim_lane_pair through data binding.
   */
  public static SwimLanePairBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
      boolean attachToParent) {
      return androidx.databinding.DataBindingUtil.inflate(inflater, my.com.fendavel.melneza.R.layout.list_item_swim_lane_pair, parent, attachToParent);
  }
}
