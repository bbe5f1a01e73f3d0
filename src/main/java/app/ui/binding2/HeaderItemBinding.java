/*
 * Abstract binding for a header row that shows an icon next to a title and a subtitle. It also has
 * a field for the onboarding item being displayed. How setItem stores the item and fills the views
 * is left to a subclass.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.OnboardingContent;

public abstract class HeaderItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView icon;

  public final TextView subtitleText;

  public final TextView titleText;

  public OnboardingContent mItem;

  static {
    DEFAULT_VALUE = 0;
  }

  public HeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RelativeLayout root, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setItem(OnboardingContent item);
}
