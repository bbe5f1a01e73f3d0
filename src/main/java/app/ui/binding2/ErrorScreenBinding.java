/*
 * Abstract binding for an error screen with an icon, a title, body and footer text, and an action
 * button. It holds four text values: button, body, title and subtitle. Applying these values to
 * the views is left to a subclass through the four abstract setters.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorScreenBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final AppCompatButton actionButton;

  public final LinearLayout contentLayout;

  public final ImageView iconImage;

  public final TextView bodyView;

  public final TextView footerView;

  public final TextView titleView;

  public String mButtonText;

  public String mBodyText;

  public String mTitleText;

  public String mSubtitleText;

  static {
    DEFAULT_VALUE = 0;
  }

  public ErrorScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, ConstraintLayout container, FrameLayout iconContainer,
      ImageView iconImage, LinearLayout contentLayout, ScrollView svRoot, TextView titleView,
      TextView bodyView, TextView footerView) {
    // The superclass keeps the binding component, root view and local field count. The fields
    // below hold only direct view references.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.bodyView = bodyView;
    this.footerView = footerView;
  }

  /**
   * Each of the four setters is paired with one of the string fields above.
   */
  public abstract void setButtonText(String buttonText);

  public abstract void setBodyText(String bodyText);

  public abstract void setTitleText(String titleText);

  public abstract void setSubtitleText(String subtitleText);
}
