/*
 * Concrete binding for the offer row that drives only the check box. setSelection stores the
 * selection and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings later takes and
 * clears the bits, then sets the box when either bit is in mask 3. All dirty-flag reads and writes
 * happen under the instance lock, while the view update runs outside it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.model.PurchaseOffer;

import my.com.fendavel.melneza.R;

import offers.model.SelectableObject;

public class CheckableItemBindingImpl extends CheckableItemBinding {
  /**
   * Maps the duration and price text view ids to slots 2 and 3 of the four-slot bindings array.
   * Slots 0 and 1 hold the container and the check box.
   */
  public static final SparseIntArray viewsWithIds;
  public long dirtyFlags;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tvDuration, 2);
    viewsWithIds.put(R.id.tvOfferPrice, 3);
  }

  public CheckableItemBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, viewsWithIds));
  }

  // Views are mapped once and then handed to the superclass constructor.
  private CheckableItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, ((CheckBox)bindings[1]), ((ConstraintLayout)bindings[0]), ((TextView)bindings[2]), ((TextView)bindings[3]));
    // Starts with every bit set. The invalidateAll call below then replaces this with 2, so the
    // first pass binds.
    this.dirtyFlags = -1L;
    // Clears the tag the layout left on the views mapped without an id, so it is not mistaken for
    // app data later.
    this.checkBox.setTag(null);
    this.container.setTag(null);
    view.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public void executeBindings() {
    long flags = 0L;
    synchronized(this) {
      // Copies and zeroes the flags in one locked step. A setter that runs after this sets its bit
      // again and requests another pass, so no change is lost.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    SelectableObject selection = this.mSelection;
    // Example: after invalidateAll, flags is 2 and 2 & 3 = 2, so the box is set. With a null
    // selection it is unchecked.
    boolean value = (flags & 3L) == 0L || selection == null ? false : selection.isSelected();
    if((flags & 3L) != 0L) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, value);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.dirtyFlags == 0L ? false : true;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 lies inside mask 3, so a full invalidate rebinds the check box even if no selection
      // was ever set.
      this.dirtyFlags = 2L;
    }

    this.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 6 is handled. False tells the caller this binding has no such variable.
    if(6 != variableId) {
      return false;
    }

    this.setSelection(((SelectableObject)variable));
    return true;
  }

  @Override
  public void setSelection(SelectableObject<PurchaseOffer> selection) {
    this.mSelection = selection;
    synchronized(this) {
      // OR keeps any bit still pending from invalidateAll.
      this.dirtyFlags |= 1L;
    }

    // Uses the same id that setVariable accepts, so property observers hear of the change before
    // the rebind is scheduled.
    this.notifyPropertyChanged(6);
    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
