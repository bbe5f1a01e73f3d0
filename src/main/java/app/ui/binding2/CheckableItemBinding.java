/*
 * Abstract binding for an offer list row. It holds a check box, its container, two text views and
 * the current selection. Storing the selection and refreshing the views are left to the subclass.
 * The static inflate call builds a row from its layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.PurchaseOffer;

import offers.model.SelectableObject;

public abstract class CheckableItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final CheckBox checkBox;

  public final ConstraintLayout container;

  public final TextView durationText;

  public final TextView priceText;

  /**
   * Holds the selection given to setSelection. The subclass reads it during a binding pass, and it
   * may be null.
   */
  public SelectableObject<PurchaseOffer> mSelection;

  static {
    DEFAULT_VALUE = 0;
  }

  public CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ConstraintLayout container, TextView durationText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.container = container;
    this.durationText = durationText;
    this.priceText = priceText;
  }

  /**
   * The subclass must store the value and schedule a rebind.
   */
  public abstract void setSelection(SelectableObject<PurchaseOffer> selection);

  /**
   * Inflates list_item_offer through data binding.
   */
  public static CheckableItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
    boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent. The returned object is the
    // binding for that row.
    return androidx.databinding.DataBindingUtil.inflate(inflater, my.com.fendavel.melneza.R.layout.list_item_offer, parent, attachToParent);
  }
}
