/*
 * Concrete channel-detail binding. The constructor finds one view by id and the root and icon by
 * layout tags, then invalidates. setChannel, reached directly or through setVariable with id 6,
 * sets bit 1 and requests a rebind. executeBindings snapshots the bits under the lock and loads
 * the channel's logo URL into the icon through PluginHelper.loadImage without a loader view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.ChannelInfo;
import my.com.fendavel.melneza.R;

public class ChannelDetailBindingImpl extends app.ui.binding2.ChannelDetailBinding2 {
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags;
   /**
    * Slot 0 of the mapped views, the root of the inflated layout.
    */
   public final ConstraintLayout rootLayout;

   static {
      VIEW_IDS = new SparseIntArray();
      // The one id-mapped view goes into slot 2, which the super call passes as title; slots 0 and
      // 1 come from binding tags.
      VIEW_IDS.put(R.id.tvDetailChannelsStbNumber, 2);
   }

   public ChannelDetailBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
      // 3 slots: the root, the icon and the id-mapped view.
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, VIEW_IDS));
   }

   private ChannelDetailBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] views) {
      super(component, view, 0, (ImageView)views[1], (TextView)views[2]);
      // Overwritten with 2 by invalidateAll at the end of this constructor.
      this.dirtyFlags = -1L;
      this.icon.setTag(null);
      this.rootLayout = (ConstraintLayout)views[0];
      this.rootLayout.setTag(null);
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

      ChannelInfo channelInfo = this.channel;
      String noUrl = null;
      long changed = flags & 3L;
      String imageUrl = noUrl;
      // Bit 1 (channel set) and bit 2 (full rebind) both reach here; a null channel leaves
      // imageUrl null, and loadImage is still called with that null.
      if (changed != 0L) {
         imageUrl = noUrl;
         if (channelInfo != null) {
            imageUrl = channelInfo.getLogoUrl();
         }
      }

      if (changed != 0L) {
         // null is passed for the second view argument, so no loader view is involved; how a null
         // URL is displayed is decided inside PluginHelper.
         app.util.PluginHelper.loadImage(this.icon, null, imageUrl);
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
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
         // Plain assignment clears a pending bit 1, but bit 2 still satisfies mask 3.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      boolean handled = true;
      // Only id 6 is handled; other ids return false, and a value of another type throws
      // ClassCastException.
      if (6 == variableId) {
         this.setChannel((ChannelInfo)value);
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void setChannel(ChannelInfo channel) {
      this.channel = channel;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      // Property id 6 matches the id accepted in setVariable.
      this.notifyPropertyChanged(6);
      this.requestRebind();
   }
}
