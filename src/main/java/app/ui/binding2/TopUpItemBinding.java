/*
 * Declares the data-binding view holder for one top-up option: a checkbox, a container layout and
 * two text views, plus the bound selectable top-up value in topUp. setTopUp is abstract so a
 * subclass can flag and apply changes, and inflate builds an instance from list_item_topup through
 * DataBindingUtil.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import offers.model.SelectableObject;
import my.com.fendavel.melneza.core.data.entity.FeatureTopUp;

public abstract class TopUpItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull public final CheckBox cskInstallVasTrajectory;

  @NonNull public final ConstraintLayout clUsageTrajectory;

  /**
   * The selectable wrapper last given to setTopUp; its selected state drives the checkbox and its
   * data the label.
   */
  public SelectableObject<FeatureTopUp.TopUpValue> topUp;

  @NonNull public final TextView valueText;

  @NonNull public final TextView labelText;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Each view argument is stored as given; the two TextViews must not be swapped, since that still
   * compiles.
   */
  public TopUpItemBinding(
      @Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
      @NonNull CheckBox cskInstallVasTrajectory, @NonNull ConstraintLayout clUsageTrajectory,
      @NonNull TextView valueText, @NonNull TextView labelText) {
    super(bindingComponent, root, localFieldCount);
    this.cskInstallVasTrajectory = cskInstallVasTrajectory;
    this.clUsageTrajectory = clUsageTrajectory;
    this.valueText = valueText;
    this.labelText = labelText;
  }

  public abstract void setTopUp(@Nullable SelectableObject<FeatureTopUp.TopUpValue> topUp);

  /**
   * Inflates list_item_topup through data binding.
   */
  public static TopUpItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
    boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, my.com.fendavel.melneza.R.layout.list_item_topup, parent, attachToParent);
  }
}
