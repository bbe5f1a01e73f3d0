/*
 * Concrete binding for the top-up item. setTopUp stores the wrapper, raises a dirty bit and
 * schedules a rebind; executeBindings snapshots and clears the flags, then sets the checkbox from
 * the selected state and the label from the wrapped value's info. The full-rebind bit from
 * invalidateAll leads to the same update.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import offers.model.SelectableObject;
import my.com.fendavel.melneza.R;
import my.com.fendavel.melneza.core.data.entity.FeatureTopUp;

public class TopUpItemBindingImpl extends TopUpItemBinding  {

  /**
   * Only the value text has an id mapping, at slot 3; slots 0 to 2 come from binding tags, which
   * is why those three views have their tags cleared below.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvDisplayText, 3);
  }
  // bit 0x1: topUp changed, bit 0x2: full rebind requested
  public long mDirtyFlags = -1L;

  public TopUpItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the array size, slots 0 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private TopUpItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3, the id-mapped view, becomes valueText, and slot 2 becomes labelText.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.cskInstallVasTrajectory.setTag(null);
    this.clUsageTrajectory.setTag(null);
    this.labelText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-bits -1 start value with the full-rebind bit alone.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      // The generic cast is unchecked: only SelectableObject is verified at runtime, so a wrong
      // type parameter surfaces later when getData's result is used.
      setTopUp((SelectableObject<FeatureTopUp.TopUpValue>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTopUp(@Nullable SelectableObject<FeatureTopUp.TopUpValue> TopUp) {
    // The field is written before the flag is set under the lock, so a pass that reads bit 0x1
    // also sees the new value.
    this.topUp = TopUp;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a change arriving during this pass raises
    // fresh bits for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Defaults for a null topUp: an unchecked box and null label text.
    boolean topUpIsSelected = false;
    FeatureTopUp.TopUpValue topUpData = null;
    java.lang.String topUpDataInfo = null;
    SelectableObject<FeatureTopUp.TopUpValue> topUp1 = topUp;

    // 0x3 covers the topUp bit and the full-rebind bit.
    if ((dirtyFlags & 0x3L) != 0) {
        if (topUp1 != null) {
          topUpIsSelected = topUp1.isSelected();
          topUpData = topUp1.getData();
        }

        // Checked separately because a non-null wrapper may still hold null data, in which case
        // the label gets null text.
        if (topUpData != null) {
          topUpDataInfo = topUpData.getInfo();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // CompoundButtonBindingAdapter.setChecked only changes the box when its state differs, so
      // rebinding an unchanged item leaves the checkbox alone.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cskInstallVasTrajectory, topUpIsSelected);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, topUpDataInfo);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
