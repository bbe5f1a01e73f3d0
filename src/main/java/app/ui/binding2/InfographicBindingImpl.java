/*
 * Concrete binding for the infographic item, which binds no variables. The constructor lets
 * mapBindings collect tagged and id-mapped views into an index array, passes them to the base
 * class, registers itself on the root and schedules a first pass. The dirty flag only tracks a
 * full rebind, and executeBindings just clears it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.melneza.R;

public class InfographicBindingImpl extends InfographicBinding  {

  /**
   * Maps view ids to fixed slots in the array mapBindings fills; slot 0 is the card frame, found
   * by its binding tag, so it has no entry here.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flInfographicProgressContainer, 1);
    sViewsWithIds.put(R.id.infographicCustomProgressIndicator, 2);
    sViewsWithIds.put(R.id.tvInfographicTitle, 3);
    sViewsWithIds.put(R.id.btInfographicExtend, 4);
  }
  // bit 0x1: full rebind requested
  public long mDirtyFlags = -1L;

  public InfographicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array size, slots 0 to 4, matching the highest index in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private InfographicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[0]
        , (my.com.fendavel.melneza.presentation.common.view.customcircleindicator.CircleSegmentBar) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tag data binding used to locate this view, so app code reading getTag sees null.
    this.infographicCardFlFrame.setTag(null);
    // Lets DataBindingUtil.getBinding(root) find this instance later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing replaces the all-bits -1 start value with the single
        // full-rebind bit.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes never trigger a rebind.
    return false;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored; every id is reported as set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No views take bound values, so a pass only clears the pending flag that hasPendingBindings
      // reads.
      mDirtyFlags = 0;
    }
  }
}
