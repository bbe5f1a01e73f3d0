/*
 * Concrete binding for the entitlement package item. Setting the entitlement stores it, raises a
 * dirty bit and schedules a rebind; executeBindings later snapshots and clears the flags, reads
 * the package's getters and pushes their results into the text views, image and progress bar. Both
 * the entitlement bit and the full-rebind bit set by invalidateAll lead to the same full update.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.melneza.R;
import my.com.fendavel.melneza.core.data.entity.Entitlement;

public class PackageDetailBindingImpl extends PackageDetailBinding  {

  /**
   * Slots 6 to 11 come from these ids; slots 0 to 5 come from binding tags, which is why those
   * views have their tags cleared below.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvSubscriptionTypeLabel, 6);
    sViewsWithIds.put(R.id.tvAlraZoTransactionHistory, 7);
    sViewsWithIds.put(R.id.clPackageLayout, 8);
    sViewsWithIds.put(R.id.guidelinePurchaseButtonContainer, 9);
    sViewsWithIds.put(R.id.flPurchaseButtonContainer, 10);
    sViewsWithIds.put(R.id.tvNoPackageText, 11);
  }
  @NonNull
  public final ConstraintLayout mboundView0;
  // bit 0x1: entitlement changed, bit 0x2: full rebind requested
  public long mDirtyFlags = -1L;

  public PackageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the array size, slots 0 to 11.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private PackageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type found at that slot, or construction fails with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    this.pkg1TextSubscriptionTypeLabel1.setTag(null);
    this.ivPackageImage.setTag(null);
    // The root ConstraintLayout at slot 0 gets a field of its own here, outside the base class.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.packageProgressBar.setTag(null);
    this.tvPackageDetails.setTag(null);
    this.tvPackageExpiry.setTag(null);
    // Lets DataBindingUtil.getBinding(root) find this instance later.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    boolean variableSet = true;
    // 6 is this binding's id for the entitlement; any other id returns false.
    if (6 == variableId) {
      setEntitlement((Entitlement.Package) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEntitlement(@Nullable Entitlement.Package Entitlement) {
    // The field is written before the flag is set under the lock, so a pass that reads bit 0x1
    // also sees the new value.
    this.mEntitlement = Entitlement;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Uses the same id that setVariable dispatches on.
    notifyPropertyChanged(6);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copies and clears the flags under the lock, so a change arriving during this pass raises
    // fresh bits for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String entitlementSubType = null;
    java.lang.String entitlementExpiryDate = null;
    // Defaults for a null entitlement: null texts, a null image url and a progress bar of 0 out of
    // 0.
    int entitlementMaxQuota = 0;
    java.lang.String entitlementImageUrl = null;
    int entitlementUsedQuota = 0;
    java.lang.String entitlementDisplayStatus = null;

    Entitlement.Package mEntitlement1 = mEntitlement;
    // 0x3 covers the entitlement bit and the full-rebind bit; after construction the flags are 0x2
    // and after setEntitlement they include 0x1, so both pass.
    if ((dirtyFlags & 0x3L) != 0) {
        if (mEntitlement1 != null) {
          entitlementImageUrl = mEntitlement1.getImageUrl();
          entitlementDisplayStatus = mEntitlement1.getDisplayRemainingDuration();
          entitlementSubType = mEntitlement1.getDisplayCtaName();
          // Progress comes from the validity getters, with used progress and maximum taken
          // separately.
          entitlementUsedQuota = mEntitlement1.getProgressValidity();
          entitlementExpiryDate = mEntitlement1.getExpiryDate();
          entitlementMaxQuota = mEntitlement1.getMaxValidity();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // TextViewBindingAdapter.setText skips the update when the text is unchanged.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pkg1TextSubscriptionTypeLabel1, entitlementSubType);
      // The second argument is null here, where the swim-lane binding passes a loader container.
      app.util.PluginHelper.loadImage(this.ivPackageImage, null, entitlementImageUrl);
      // Max is set before progress because ProgressBar clamps progress to its max: with an old max
      // of 30, setting progress 40 first would leave 30 even after the max rises to 100.
      this.packageProgressBar.setMax(entitlementMaxQuota);
      this.packageProgressBar.setProgress(entitlementUsedQuota);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPackageDetails, entitlementDisplayStatus);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPackageExpiry, entitlementExpiryDate);
    }
  }
}
