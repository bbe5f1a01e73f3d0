/*
 * Concrete binding for the two-item swim lane. Each setter stores its item, raises its own dirty
 * bit and schedules a rebind; executeBindings snapshots and clears the flags, then updates only
 * the slots whose bit, or the full-rebind bit, is set. Item two also drives visibility, so an
 * absent second item hides its views.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.ContentSummary;
import my.com.fendavel.melneza.R;

public class SwimLanePairBindingImpl extends SwimLanePairBinding  {

  /**
   * Slots 5 to 11 come from these ids; slots 0 to 4 come from binding tags, which is why those
   * five views have their tags cleared below.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clHomePairWrapper1, 5);
    sViewsWithIds.put(R.id.cvHomePairImageContainer1, 6);
    sViewsWithIds.put(R.id.flSwimLaneItemPreviewContainer1, 7);
    sViewsWithIds.put(R.id.pbSwimLaneObjectLoaderContainer1, 8);
    sViewsWithIds.put(R.id.tvHomePairPrice1, 9);
    sViewsWithIds.put(R.id.cvHomePairImageContainer2, 10);
    sViewsWithIds.put(R.id.pbSwimLaneObjectLoaderContainer2, 11);
  }
  // bit 0x1: item one changed, bit 0x2: item two changed, bit 0x4: full rebind requested
  public long mDirtyFlags = -1L;

  public SwimLanePairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the array size, slots 0 to 11.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private SwimLanePairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type found at that slot, or construction fails with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.google.android.material.card.MaterialCardView) bindings[6]
        , (com.google.android.material.card.MaterialCardView) bindings[10]
        , (android.widget.FrameLayout) bindings[7]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        );
    this.swimLaneContainerFrame.setTag(null);
    this.swimLaneContainerFrameDisabled.setTag(null);
    this.ivContentPreview1.setTag(null);
    this.ivContentPreview2.setTag(null);
    this.tvHomePairPrice2.setTag(null);
    // Lets DataBindingUtil.getBinding(root) find this instance later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-bits -1 start value with the full-rebind bit alone.
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 7 and 8 are this binding's ids for the two items; the setters pass the same ids to
    // notifyPropertyChanged.
    if (7 == variableId) {
      setItemOne((ContentSummary) variable);
    }
    else if (8 == variableId) {
      setItemTwo((ContentSummary) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemOne(@Nullable ContentSummary ItemOne) {
    this.mItemOne = ItemOne;
    // The field is written before the flag is set under the lock, so a pass that reads the bit
    // also sees the new item.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }
  @Override
  public void setItemTwo(@Nullable ContentSummary ItemTwo) {
    this.mItemTwo = ItemTwo;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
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
    java.lang.String itemOneGetImageUrl = null;
    java.lang.String itemTwoGetImageUrl = null;
    boolean itemTwoBoolean = false;

    ContentSummary itemOne1 = mItemOne;
    ContentSummary itemTwo1 = mItemTwo;

    // 0x5 is item one's bit plus the full-rebind bit, so a change to item two alone skips this.
    if ((dirtyFlags & 0x5L) != 0 && itemOne1 != null) {
        itemOneGetImageUrl = itemOne1.getImageUrl();
    }
    // 0x6 is item two's bit plus the full-rebind bit.
    if ((dirtyFlags & 0x6L) != 0) {
        if (itemTwo1 != null) {
          itemTwoGetImageUrl = itemTwo1.getImageUrl();
        }
        // the second item's views are only shown when there is a second item
        itemTwoBoolean = itemTwo1 != null;
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // Example: setItemTwo(null) leaves flags at 0x2, which passes 0x6; the url stays null and
        // itemTwoBoolean false, so the disabled frame and second price are hidden and the second
        // image loads with a null url.
        app.util.PluginHelper.setShown(this.swimLaneContainerFrameDisabled, itemTwoBoolean);
        app.util.PluginHelper.loadImage(this.ivContentPreview2, this.pbSwimLaneObjectLoaderContainer2, itemTwoGetImageUrl);
        app.util.PluginHelper.setShown(this.tvHomePairPrice2, itemTwoBoolean);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // Item one has no visibility toggle: only its image is reloaded, and a null item passes a
        // null url.
        app.util.PluginHelper.loadImage(this.ivContentPreview1, this.pbSwimLaneObjectLoaderContainer1, itemOneGetImageUrl);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes never trigger a rebind.
    return false;
  }
}
