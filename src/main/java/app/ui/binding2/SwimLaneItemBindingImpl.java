/*
 * Concrete swim-lane item binding. The constructor maps six slots, four by id and two by layout
 * tag, passes them to the base class by position and invalidates. setSwimLaneObject, reached
 * directly or through setVariable with id 6, sets bit 1 and requests a rebind. executeBindings
 * snapshots the bits under the lock and loads the summary's image URL through
 * PluginHelper.loadImage.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.model.ContentSummary;
import my.com.fendavel.melneza.R;

public class SwimLaneItemBindingImpl extends SwimLaneItemBinding2 {
   /**
    * Ids map to slots 2 to 5; slots 0 and 1 are filled from binding tags, giving the 6 slots
    * requested below.
    */
   public static final SparseIntArray VIEW_IDS;

   static {
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.clSwimLaneItemImageContainer, 2);
      VIEW_IDS.put(R.id.cvSwimLaneItemPreviewContainer, 3);
      VIEW_IDS.put(R.id.pbSwimLaneObjectLoaderContainer, 4);
      VIEW_IDS.put(R.id.ivPlayIcon, 5);
   }

   public long dirtyFlags;

   public SwimLaneItemBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, VIEW_IDS));
   }

   private SwimLaneItemBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] views) {
      // Arguments are positional: slot 0, the inflated root, becomes imageContainer; slot 1
      // becomes playIcon; slot 5 becomes previewImage. These are the two tagged views whose tags
      // are cleared below.
      super(component, view, 0, (ConstraintLayout)views[2], (MaterialCardView)views[3], (FrameLayout)views[0], (ImageView)views[5], (ImageView)views[1], (FrameLayout)views[4]);
      // Overwritten with 2 by invalidateAll at the end of this constructor.
      this.dirtyFlags = -1L;
      this.imageContainer.setTag(null);
      this.playIcon.setTag(null);
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ContentSummary content = this.swimLaneObject;
      String noUrl = null;
      // Mask 3 covers bit 1 (object set) and bit 2 (full rebind).
      long changed = flags & 3L;
      String imageUrl = noUrl;
      if (changed != 0L) {
         imageUrl = noUrl;
         if (content != null) {
            imageUrl = content.getImageUrl();
         }
      }

      if (changed != 0L) {
         // The image goes into playIcon, the view from slot 1, with loaderContainer passed
         // alongside; a null summary still calls loadImage with a null URL.
         app.util.PluginHelper.loadImage(this.playIcon, this.loaderContainer, imageUrl);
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
         // Plain assignment drops a pending bit 1, but bit 2 alone passes mask 3.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      // Only id 6 is handled; other ids return false, and a value of another type throws
      // ClassCastException.
      if (6 == variableId) {
         this.setSwimLaneObject((ContentSummary)value);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void setSwimLaneObject(ContentSummary swimLaneObject) {
      this.swimLaneObject = swimLaneObject;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      // The field is written before the bit is set, so a pass that snapshots in between still
      // reads the new object, and the leftover bit repeats the load.
      this.notifyPropertyChanged(6);
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
