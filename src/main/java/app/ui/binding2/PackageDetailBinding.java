/*
 * Declares the data-binding view holder for one entitlement package item: an image, progress bar,
 * several text views and a purchase button container. The bound Entitlement.Package is kept in
 * mEntitlement and changed only through the abstract setEntitlement, which a subclass implements
 * along with the binding pass. inflate builds an instance from list_item_entitlement through
 * DataBindingUtil.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.melneza.core.data.entity.Entitlement;

public abstract class PackageDetailBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Last value given to setEntitlement; the binding pass reads it, and null leaves the bound views
   * at their defaults.
   */
  public Entitlement.Package mEntitlement;

  @NonNull public final TextView pkg1TextSubscriptionTypeLabel1;

  @NonNull public final TextView tvAlraZoTransactionHistory;

  @NonNull public final ConstraintLayout clPackageLayout;

  @NonNull public final FrameLayout flPurchaseButtonContainer;

  @NonNull public final ImageView ivPackageImage;

  @NonNull public final ProgressBar packageProgressBar;

  @NonNull public final TextView tvNoPackageText;

  @NonNull public final TextView tvPackageDetails;

  @NonNull public final TextView tvPackageExpiry;

  @NonNull public final TextView tvSubscriptionTypeLabel;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Each view argument is stored as given; callers must keep this exact order, since many
   * arguments share the TextView type and a swap would still compile.
   */
  public PackageDetailBinding(
      @Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      @NonNull TextView pkg1TextSubscriptionTypeLabel1, @NonNull ConstraintLayout clPackageLayout,
      @NonNull FrameLayout flPurchaseButtonContainer, @NonNull Guideline purchaseButtonGuideline,
      @NonNull ImageView ivPackageImage, @NonNull ProgressBar packageProgressBar,
      @NonNull TextView tvAlraZoTransactionHistory, @NonNull TextView tvNoPackageText,
      @NonNull TextView tvPackageDetails, @NonNull TextView tvPackageExpiry,
      @NonNull TextView tvSubscriptionTypeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pkg1TextSubscriptionTypeLabel1 = pkg1TextSubscriptionTypeLabel1;
    this.tvAlraZoTransactionHistory = tvAlraZoTransactionHistory;
    this.clPackageLayout = clPackageLayout;
    this.flPurchaseButtonContainer = flPurchaseButtonContainer;
    this.ivPackageImage = ivPackageImage;
    this.packageProgressBar = packageProgressBar;
    this.tvNoPackageText = tvNoPackageText;
    this.tvPackageDetails = tvPackageDetails;
    this.tvPackageExpiry = tvPackageExpiry;
    this.tvSubscriptionTypeLabel = tvSubscriptionTypeLabel;
  }

  /**
   * In PackageDetailBindingImpl this stores the package, sets dirty bit 0x1 and schedules a
   * rebind.
   */
  public abstract void setEntitlement(@Nullable Entitlement.Package entitlement);

  /**
   * Inflates list_item_entitlement through data binding.
   */
  public static PackageDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
    boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, my.com.fendavel.melneza.R.layout.list_item_entitlement, parent, attachToParent);
  }
}
