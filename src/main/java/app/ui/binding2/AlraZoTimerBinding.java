/*
 * Declares the typed views and the single bound promotion for the entitled-promotion list item. A
 * concrete subclass fills the final view fields once at construction and implements setTimerModel
 * to push the promotion's text into the layout. Callers inflate through the static method and then
 * set the model. timerModel is the only state that changes after construction.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.EntitledPromotion;

public abstract class AlraZoTimerBinding extends ViewDataBinding {
   public final TextView seeMoreButton;
   public final ConstraintLayout rootLayout;
   public final ListingTimerLayoutBinding seeMoreContainer;
   public final TextView deadlineText;
   /**
    * Public and mutable, but assigning it directly sets no dirty bit and requests no rebind, so
    * the views keep the old promotion; go through setTimerModel instead.
    */
   public EntitledPromotion timerModel;
   public static final int NO_FLAGS = 0;

   public AlraZoTimerBinding(Object component, View view, int localFieldCount, TextView seeMoreButton, ConstraintLayout rootLayout, ListingTimerLayoutBinding seeMoreContainer, FrameLayout buttonContainer, TextView deadlineText) {
      super(component, view, localFieldCount);
      this.seeMoreButton = seeMoreButton;
      this.rootLayout = rootLayout;
      this.seeMoreContainer = seeMoreContainer;
      this.deadlineText = deadlineText;
   }

   /**
    * The implementation stores the model, sets dirty bit 1 and requests a rebind, so the title and
    * message are refreshed on the next binding pass.
    */
   public abstract void setTimerModel(EntitledPromotion timerModel);

   /**
    * Inflates list_item_entitled_promotion through data binding.
    */
   public static AlraZoTimerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
      boolean attachToParent) {
      // The generic return of DataBindingUtil.inflate is cast to AlraZoTimerBinding at this
      // return, so a layout whose generated binding is a different type fails here with
      // ClassCastException.
      return androidx.databinding.DataBindingUtil.inflate(inflater, my.com.fendavel.melneza.R.layout.list_item_entitled_promotion, parent, attachToParent);
   }
}
