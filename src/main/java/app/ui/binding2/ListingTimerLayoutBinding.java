/*
 * Holds the views of a countdown block under a LinearLayout root: number texts for hours, minutes
 * and seconds, each with a unit text beside it. bind finds all six by id and passes them to the
 * private constructor, which only stores them. The fields are final, so a binding keeps the views
 * found at bind time.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import my.com.fendavel.melneza.R;

/**
 * View binding for include_entitled_promotion_timer: the hours, minutes and seconds left, each
 * with its unit.
 */
public final class ListingTimerLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvEntitledPromotionHours;

  public final TextView tvEntitledPromotionHoursUnit;

  public final TextView tvEntitledPromotionMinutes;

  public final TextView tvEntitledPromotionMinutesUnit;

  public final TextView tvEntitledPromotionSeconds;

  public final TextView tvEntitledPromotionSecondsUnit;

  private ListingTimerLayoutBinding(LinearLayout rootView, TextView tvEntitledPromotionHours,
      TextView tvEntitledPromotionHoursUnit, TextView tvEntitledPromotionMinutes,
      TextView tvEntitledPromotionMinutesUnit, TextView tvEntitledPromotionSeconds,
      TextView tvEntitledPromotionSecondsUnit) {
    this.rootView = rootView;
    this.tvEntitledPromotionHours = tvEntitledPromotionHours;
    this.tvEntitledPromotionHoursUnit = tvEntitledPromotionHoursUnit;
    this.tvEntitledPromotionMinutes = tvEntitledPromotionMinutes;
    this.tvEntitledPromotionMinutesUnit = tvEntitledPromotionMinutesUnit;
    this.tvEntitledPromotionSeconds = tvEntitledPromotionSeconds;
    this.tvEntitledPromotionSecondsUnit = tvEntitledPromotionSecondsUnit;
  }

  @Override
  public View getRoot() {
    return this.rootView;
  }

  /**
   * There is no inflate here, so the caller inflates or includes the layout and passes its root
   * in. A root of another type throws ClassCastException. An id missing from the tree leaves the
   * matching field null, because findViewById returns null.
   */
  public static ListingTimerLayoutBinding bind(View rootView) {
    return new ListingTimerLayoutBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.tvEntitledPromotionHours),
        (TextView) rootView.findViewById(R.id.tvEntitledPromotionHoursUnit),
        (TextView) rootView.findViewById(R.id.tvEntitledPromotionMinutes),
        (TextView) rootView.findViewById(R.id.tvEntitledPromotionMinutesUnit),
        (TextView) rootView.findViewById(R.id.tvEntitledPromotionSeconds),
        (TextView) rootView.findViewById(R.id.tvEntitledPromotionSecondsUnit));
  }
}
