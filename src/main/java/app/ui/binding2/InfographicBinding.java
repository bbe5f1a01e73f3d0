/*
 * Declares the data-binding view holder for the entitlement infographic item, exposing its extend
 * button, card frame, circular segment indicator and title as non-null fields. The constructor
 * hands the standard binding arguments to ViewDataBinding and stores the views, and a subclass
 * supplies the binding pass.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.melneza.presentation.common.view.customcircleindicator.CircleSegmentBar;

public abstract class InfographicBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull public final TextView btInfographicExtend;

  @NonNull public final FrameLayout infographicCardFlFrame;

  @NonNull public final CircleSegmentBar infographicCustomProgressIndicator;

  @NonNull public final TextView tvInfographicTitle;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * localFieldCount is the number of observable slots ViewDataBinding reserves; the concrete
   * subclass passes 0.
   */
  public InfographicBinding(
      @Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
      @NonNull TextView btInfographicExtend, @NonNull FrameLayout flInfographicProgressContainer,
      @NonNull FrameLayout infographicCardFlFrame,
      @NonNull CircleSegmentBar infographicCustomProgressIndicator,
      @NonNull TextView tvInfographicTitle) {
    super(bindingComponent, root, localFieldCount);
    this.btInfographicExtend = btInfographicExtend;
    this.infographicCardFlFrame = infographicCardFlFrame;
    this.infographicCustomProgressIndicator = infographicCustomProgressIndicator;
    this.tvInfographicTitle = tvInfographicTitle;
  }

  /**
   * Inflates list_item_entitlement_infographic through data binding.
   */
  public static InfographicBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
    boolean attachToParent) {
    // attachToParent is forwarded to DataBindingUtil, so unlike a view binding no manual addView
    // is needed; the generic return is cast to this type.
    return androidx.databinding.DataBindingUtil.inflate(inflater, my.com.fendavel.melneza.R.layout.list_item_entitlement_infographic, parent, attachToParent);
  }
}
