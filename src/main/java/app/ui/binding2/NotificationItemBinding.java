/*
 * Abstract binding for a notification list row. The row has a thumbnail, a title, detail text, a
 * check icon and a next arrow, plus the notification shown. Subclasses implement setNotification
 * to store the value and refresh the views. The static inflate call builds a row from its layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.melneza.core.data.entity.Notification;

public abstract class NotificationItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView checkIcon;

  public final TextView detailText;

  public final ImageView nextIcon;

  public final ImageView thumbnail;

  public final TextView titleText;

  public final ConstraintLayout root;

  /**
   * Notification given to setNotification, or null until one is set.
   */
  public Notification mNotification;

  static {
    DEFAULT_VALUE = 0;
  }

  public NotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView nextIcon, ImageView checkIcon, ImageView thumbnail,
      TextView titleText, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.nextIcon = nextIcon;
    this.checkIcon = checkIcon;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.detailText = detailText;
  }

  public abstract void setNotification(Notification notification);

  /**
   * Inflates list_item_notification through data binding.
   */
  public static NotificationItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true the new row is added to parent right away. The returned object
    // is the row's binding.
    return androidx.databinding.DataBindingUtil.inflate(inflater, my.com.fendavel.melneza.R.layout.list_item_notification, parent, attachToParent);
  }
}
