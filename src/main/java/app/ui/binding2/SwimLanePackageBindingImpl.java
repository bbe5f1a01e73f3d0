/*
 * Concrete package-card binding. The constructor maps ten slots, five by id and five by layout
 * tag, passes them to the base class by position and invalidates. Each setter stores its value,
 * ORs in its own dirty bit, notifies its property id and requests a rebind. executeBindings
 * snapshots and clears the bits under the lock, then updates only the views whose masks match the
 * snapshot.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.model.OfferSummary;
import my.com.fendavel.melneza.R;

public class SwimLanePackageBindingImpl extends SwimLanePackageBinding {
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags;

   static {
      // Ids fill slots 5 to 9; slots 0 to 4 come from binding tags, giving the 10 slots requested
      // below.
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.cvSwimLanePackageContainer, 5);
      VIEW_IDS.put(R.id.clSwimLaneItemImageContainer, 6);
      VIEW_IDS.put(R.id.flSwimLaneItemPreviewContainer, 7);
      VIEW_IDS.put(R.id.pbSwimLaneObjectLoaderContainer, 8);
      VIEW_IDS.put(R.id.llSwimLanePackageMetaDataRoot, 9);
   }

   public SwimLanePackageBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, VIEW_IDS));
   }

   private SwimLanePackageBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] views) {
      // Positional: slot 0, the inflated root, becomes previewContainer; slot 1 becomes
      // packageImage; slots 2, 4 and 3 become labelView, captionView and subtitleView.
      super(component, view, 0, (ConstraintLayout)views[6], (MaterialCardView)views[5], (FrameLayout)views[7], (FrameLayout)views[0], (ShapeableImageView)views[1], (LinearLayout)views[9], (FrameLayout)views[8], (TextView)views[2], (TextView)views[4], (TextView)views[3]);
      // Overwritten with 8 by invalidateAll at the end of this constructor.
      this.dirtyFlags = -1L;
      this.previewContainer.setTag(null);
      this.packageImage.setTag(null);
      this.labelView.setTag(null);
      this.captionView.setTag(null);
      this.subtitleView.setTag(null);
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   // Dirty bits: 1 package, 2 caption, 4 label, 8 full rebind.
   @Override
   public void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Fields are read after the snapshot, outside the lock; a setter that runs after the
      // snapshot leaves its bit set, so its value is applied again on the next pass.
      OfferSummary offer = this.swimLanePackage;
      String caption = this.caption;
      String label = this.label;
      String imageUrl = null;
      // Mask 9 is package bit 1 plus full-rebind bit 8.
      long packageChanged = 9L & flags;
      String title;
      // A null offer leaves imageUrl and title null, and those nulls are still written below when
      // the mask matches.
      if (packageChanged != 0L && offer != null) {
         imageUrl = offer.getImageUrl();
         title = offer.getTitle();
      } else {
         title = null;
      }

      // Masks 10 and 12 add bit 8 to caption bit 2 and label bit 4. After only setCaption, flags
      // is 2: 2 & 9 and 2 & 12 are 0, so only captionView is updated and no image is loaded.
      long captionChanged = 10L & flags;
      long labelChanged = flags & 12L;
      if (packageChanged != 0L) {
         app.util.PluginHelper.loadImage(this.packageImage, this.loaderContainer, imageUrl);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, title);
      }

      if (labelChanged != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, label);
      }

      if (captionChanged != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, caption);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         boolean pending;
         if (this.dirtyFlags != 0L) {
            pending = true;
         } else {
            pending = false;
         }

         return pending;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // 8 alone matches all three masks (9, 10 and 12), so every view is refreshed.
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      // Variable ids 6, 10 and 2 select offer, caption and label; any other id returns false, and
      // a value of the wrong type throws ClassCastException.
      if (6 == variableId) {
         this.setSwimLanePackage((OfferSummary)value);
      } else if (10 == variableId) {
         this.setCaption((String)value);
      } else {
         if (2 != variableId) {
            return false;
         }

         this.setLabel((String)value);
      }

      return true;
   }

   @Override
   public void setSwimLanePackage(OfferSummary swimLanePackage) {
      this.swimLanePackage = swimLanePackage;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      // Property id 6, like 10 and 2 in the other setters, matches the id accepted in setVariable.
      this.notifyPropertyChanged(6);
      this.requestRebind();
   }

   @Override
   public void setCaption(String caption) {
      this.caption = caption;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(10);
      this.requestRebind();
   }

   @Override
   public void setLabel(String label) {
      this.label = label;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(2);
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
