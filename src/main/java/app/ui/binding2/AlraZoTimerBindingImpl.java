/*
 * Concrete binding for the entitled-promotion item. The constructor maps the inflated hierarchy
 * into eight slots, hands them to the base class and invalidates everything. setTimerModel,
 * reached directly or through setVariable with id 6, sets a dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the bits under the instance lock and copies the
 * promotion's title and message into two text views. dirtyFlags is the state shared between the
 * setter and the binding pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.EntitledPromotion;
import my.com.fendavel.melneza.R;

public class AlraZoTimerBindingImpl extends AlraZoTimerBinding {
   /**
    * Maps layout view ids to slots 4 to 7 of the views array; mapBindings fills slots 0 to 3 from
    * the layout's binding tags.
    */
   public static final SparseIntArray VIEW_IDS;
   /**
    * Bit 1 means the model was set and bit 2 means a full rebind; executeBindings tests flags & 3,
    * so either one refreshes both text views.
    */
   public long dirtyFlags;
   public final TextView titleText;
   public final TextView subtitleText;
   public final LinearLayout detailsLayout;

   static {
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.clAlraZoTimerRootLayout, 4);
      VIEW_IDS.put(R.id.tvAlraZoEntitledPromotionDeadline, 5);
      VIEW_IDS.put(R.id.flAlraZoEntitledPromotionSeeMoreButtonContainer, 6);
      VIEW_IDS.put(R.id.btnAlraZoEntitledPromotionSeeMore, 7);
   }

   public AlraZoTimerBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
      // 8 is the slot count: four tagged views plus the four ids in VIEW_IDS.
      this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, VIEW_IDS));
   }

   private AlraZoTimerBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] views) {
      super(component, view, 0, (TextView)views[7], (ConstraintLayout)views[0], views[4] != null ? ListingTimerLayoutBinding.bind((View)views[4]) : null, (FrameLayout)views[6], (TextView)views[5]);
      // -1 marks every bit, but invalidateAll at the end of the constructor overwrites it with 2.
      this.dirtyFlags = -1L;
      // Clears the layout tag that mapBindings used to locate this view, as is also done for the
      // three tagged views below.
      this.rootLayout.setTag(null);
      this.titleText = (TextView)views[1];
      this.titleText.setTag(null);
      this.subtitleText = (TextView)views[2];
      this.subtitleText.setTag(null);
      this.detailsLayout = (LinearLayout)views[3];
      this.detailsLayout.setTag(null);
      // Registers this binding on the root under R.id.dataBinding, so DataBindingUtil.getBinding
      // on that view returns it.
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long flags;
      // Reading and clearing under the lock means a concurrent setter's bit either lands in this
      // snapshot or stays set for the next pass, so no update is lost.
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      EntitledPromotion promotion = this.timerModel;
      String title = null;
      String message = null;
      long changed = flags & 3L;
      // With a null model, title and message stay null, and those nulls are still written below
      // whenever a bit in mask 3 is set.
      if (changed != 0L && promotion != null) {
         title = promotion.getPromotionTitle();
         message = promotion.getPromotionMessage();
      }

      if (changed != 0L) {
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, message);
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldCount is 0, so there are no observable fields, and a field change is never
      // handled.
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
         // Assigning instead of OR-ing drops a pending bit 1; bit 2 alone still passes the flags &
         // 3 test, so nothing is skipped.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      boolean handled = true;
      // Only variable id 6 is accepted; any other id returns false so the caller knows the value
      // was not applied, and a non-EntitledPromotion value throws ClassCastException.
      if (6 == variableId) {
         this.setTimerModel((EntitledPromotion)value);
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void setTimerModel(EntitledPromotion timerModel) {
      this.timerModel = timerModel;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      // The model field is written before the bit is set under the lock; observers are then told
      // that property 6 changed, and requestRebind schedules executeBindings.
      this.notifyPropertyChanged(6);
      this.requestRebind();
   }
}
